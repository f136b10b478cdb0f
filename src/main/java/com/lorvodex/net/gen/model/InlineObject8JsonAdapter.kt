/*
 * Converts InlineObject8 values to and from JSON objects with Moshi, mapping their JSON keys onto
 * its eighteen properties. Reading fills one local per known key and records in a bit mask which
 * keys appeared. It then builds the object through the Kotlin defaults constructor, so absent keys
 * take the class's own defaults. Writing emits every property in a fixed order through the same
 * three nullable delegate adapters. The reflected constructor is looked up on first use and cached
 * in a volatile field shared across calls and threads.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class InlineObject8JsonAdapter(moshi: Moshi) : JsonAdapter<InlineObject8>() {
  /**
   * The position of each name is the index that selectName returns in fromJson. The when branches
   * 0 to 17 and the bit cleared in mask0 both depend on this order, so inserting or reordering a
   * name shifts all of them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("password", "zone", "phone",
      "idfa", "idfv", "android_id", "gaid", "oaid", "pasteboard", "category", "android_version",
      "mac", "attribution_id", "imei_encrypted", "ruleId", "after_register", "acct_group_id",
      "source")

  /**
   * One delegate serves all sixteen String properties; the trailing name only labels the lookup
   * and does not tie the delegate to that property.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "password")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "ruleId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "afterRegister")

  /**
   * Two threads may both reflect the constructor and store equal results; volatile makes the
   * stored reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<InlineObject8>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("InlineObject8").append(')') }

  override fun fromJson(reader: JsonReader): InlineObject8? {
    var result: InlineObject8? = null
    // Every bit starts set, meaning "use the default", and each recognised key clears its own bit.
    // Bit i therefore ends clear exactly when key i was present, even if its value was JSON null.
    // For example, an object holding only phone (index 2) leaves -1 and -5, binary ...11111011.
    var mask0 = -1
    reader.beginObject()
    var password: String? = null
    var zone: String? = null
    var phone: String? = null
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
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated key overwrites the earlier value and simply clears the same bit again.
          password = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and -2
        }
        1 -> {
          zone = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and -3
        }
        2 -> {
          phone = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and -5
        }
        3 -> {
          idfa = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and -9
        }
        4 -> {
          idfv = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 4).inv()
          mask0 = mask0 and -17
        }
        5 -> {
          androidId = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 5).inv()
          mask0 = mask0 and -33
        }
        6 -> {
          gaid = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 6).inv()
          mask0 = mask0 and -65
        }
        7 -> {
          oaid = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 7).inv()
          mask0 = mask0 and -129
        }
        8 -> {
          pasteboard = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 8).inv()
          mask0 = mask0 and -257
        }
        9 -> {
          category = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 9).inv()
          mask0 = mask0 and -513
        }
        10 -> {
          androidVersion = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 10).inv()
          mask0 = mask0 and -1025
        }
        11 -> {
          mac = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 11).inv()
          mask0 = mask0 and -2049
        }
        12 -> {
          attributionId = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 12).inv()
          mask0 = mask0 and -4097
        }
        13 -> {
          imeiEncrypted = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 13).inv()
          mask0 = mask0 and -8193
        }
        14 -> {
          // A JSON null here stores null and still clears bit 14, so the constructor receives null
          // rather than the property's default.
          ruleId = nullableIntAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 14).inv()
          mask0 = mask0 and -16385
        }
        15 -> {
          afterRegister = nullableBooleanAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 15).inv()
          mask0 = mask0 and -32769
        }
        16 -> {
          acctGroupId = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 16).inv()
          mask0 = mask0 and -65537
        }
        17 -> {
          source = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 17).inv()
          mask0 = mask0 and -131073
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys leave mask0 untouched, and skipValue consumes their value however deeply
          // nested, so the loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter list is the 18 properties in declaration order, then the Int mask and the
    // marker type, which together select Kotlin's synthetic defaults constructor rather than the
    // primary one.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<InlineObject8> = this.constructorRef ?:
        InlineObject8::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Int::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
        String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // Passing mask0 lets the class apply its declared default for each bit still set, and the
    // trailing null fills the marker slot, which carries no value. Constructor.newInstance wraps
    // any exception thrown during construction in InvocationTargetException.
    result = localConstructor.newInstance(
    password,
    zone,
    phone,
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
    mask0,
    null
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: InlineObject8?) {
    // A null value throws instead of writing JSON null; an adapter wrapped with nullSafe() handles
    // nulls before this method is reached.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every property is written, null or not; whether a null one appears in the output depends on
    // the writer's serializeNulls setting.
    writer.name("password")
    nullableStringAdapter.toJson(writer, value.password)
    writer.name("zone")
    nullableStringAdapter.toJson(writer, value.zone)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value.phone)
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
    // For a round trip, these key spellings must match options exactly: ruleId stays camelCase
    // while after_register and the others use snake_case.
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
