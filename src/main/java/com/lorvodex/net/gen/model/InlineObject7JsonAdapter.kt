/*
 * Converts InlineObject7 to and from a JSON object with Moshi, mapping twenty keys onto its
 * properties. Reading fills one local per key and records in a bit mask which keys appeared. It
 * then builds the object through the class's defaults constructor, so absent keys take the class's
 * declared defaults. Writing emits every property in a fixed order through three shared per-type
 * adapters. The only state kept between calls is the cached constructor.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InlineObject7JsonAdapter(moshi: Moshi) : JsonAdapter<InlineObject7>() {
  /**
   * Key order here fixes the indices that selectName returns in fromJson, so index 0 is "token"
   * and 19 is "source". Inserting or reordering a key means renumbering the when branches and
   * their mask bits to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "openid", "code",
      "type", "last_login", "idfa", "idfv", "android_id", "gaid", "oaid", "pasteboard",
      "category", "android_version", "mac", "attribution_id", "imei_encrypted", "ruleId",
      "after_register", "acct_group_id", "source")

  /**
   * Moshi uses the last argument only as a name in error messages; this one adapter serves all
   * eighteen String keys, not just token.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "token")

  /**
   * The boxed Int type lets a JSON null read as null instead of failing; only ruleId uses this
   * adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "ruleId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "afterRegister")

  @Volatile
  private var constructorRef: Constructor<InlineObject7>? = null

  /**
   * Gives debugging output such as GeneratedJsonAdapter(InlineObject7).
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("InlineObject7").append(')')
  }

  override fun fromJson(reader: JsonReader): InlineObject7 {
    var token: String? = null
    var openid: String? = null
    var code: String? = null
    var type: String? = null
    var lastLogin: String? = null
    var idfa: String? = null
    var idfv: String? = null
    var androidId: String? = null
    var gaid: String? = null
    var oaid: String? = null
    var pasteboard: String? = null
    var category: String? = null
    var androidVersion: String? = null
    var mac: String? = null
    var attributionId: String? = null
    var imeiEncrypted: String? = null
    var ruleId: Int? = null
    var afterRegister: Boolean? = null
    var acctGroupId: String? = null
    var source: String? = null
    // Starts with all 32 bits set, and each key found clears bit i for option index i, so set bits
    // among 0–19 mark absent keys. A key present with JSON null still clears its bit, so the null
    // replaces the default. A repeated key overwrites the earlier value and clears the same bit
    // again.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          token = nullableStringAdapter.fromJson(reader)
          // Clears bit 0: -1 and 0xfffffffe leaves 0xfffffffe. If only token and ruleId were
          // present, the mask ends as 0xfffefffe, with bits 0 and 16 clear.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          openid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          lastLogin = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          idfa = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          idfv = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          androidId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          gaid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          oaid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          pasteboard = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          category = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          androidVersion = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          mac = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          attributionId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          imeiEncrypted = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          ruleId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          afterRegister = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          acctGroupId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          source = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its whole value, including any nested object or array, must be
          // consumed so the reader is left at the next key.
          reader.skipValue()
        }
      }
    }
    // Runs only once hasNext is false, so every pair has been read before the object is built.
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<InlineObject7> = this.constructorRef ?:
        InlineObject7::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java,
            Int::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
            String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments must line up with the parameter types looked up above: twenty values, then the
    // mask as a primitive int, then null for the marker parameter. Bits 20–31 stay set but belong
    // to none of the twenty parameters. An exception thrown inside the constructor arrives wrapped
    // in InvocationTargetException.
    return localConstructor.newInstance(
        token,
        openid,
        code,
        type,
        lastLogin,
        idfa,
        idfv,
        androidId,
        gaid,
        oaid,
        pasteboard,
        category,
        androidVersion,
        mac,
        attributionId,
        imeiEncrypted,
        ruleId,
        afterRegister,
        acctGroupId,
        source,
        mask0, // Bits still set mark parameters that take their defaults
        null // DefaultConstructorMarker
    )
  }

  override fun toJson(writer: JsonWriter, value: InlineObject7?) {
    // A null value is rejected rather than written as JSON null; wrapping the adapter with
    // nullSafe() handles null before it reaches here.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, including nulls; with Moshi's default writer settings a null
    // value drops its key unless serializeNulls is on. Keys and their order match the options list
    // used for reading.
    writer.beginObject()
    writer.name("token")
    nullableStringAdapter.toJson(writer, value.token)
    writer.name("openid")
    nullableStringAdapter.toJson(writer, value.openid)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value.code)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("last_login")
    nullableStringAdapter.toJson(writer, value.lastLogin)
    writer.name("idfa")
    nullableStringAdapter.toJson(writer, value.idfa)
    writer.name("idfv")
    nullableStringAdapter.toJson(writer, value.idfv)
    writer.name("android_id")
    nullableStringAdapter.toJson(writer, value.androidId)
    writer.name("gaid")
    nullableStringAdapter.toJson(writer, value.gaid)
    writer.name("oaid")
    nullableStringAdapter.toJson(writer, value.oaid)
    writer.name("pasteboard")
    nullableStringAdapter.toJson(writer, value.pasteboard)
    writer.name("category")
    nullableStringAdapter.toJson(writer, value.category)
    writer.name("android_version")
    nullableStringAdapter.toJson(writer, value.androidVersion)
    writer.name("mac")
    nullableStringAdapter.toJson(writer, value.mac)
    writer.name("attribution_id")
    nullableStringAdapter.toJson(writer, value.attributionId)
    writer.name("imei_encrypted")
    nullableStringAdapter.toJson(writer, value.imeiEncrypted)
    // "ruleId" is the one camelCase key here and in options; both sides must keep the same
    // spelling or written JSON will not read back.
    writer.name("ruleId")
    nullableIntAdapter.toJson(writer, value.ruleId)
    writer.name("after_register")
    nullableBooleanAdapter.toJson(writer, value.afterRegister)
    writer.name("acct_group_id")
    nullableStringAdapter.toJson(writer, value.acctGroupId)
    writer.name("source")
    nullableStringAdapter.toJson(writer, value.source)
    writer.endObject()
  }
}
