/*
 * Converts InlineObject6 to and from JSON. fromJson streams the object's keys and matches each one
 * against the options table. It decodes each value with one of three shared nullable adapters and
 * records which fields were present in a bit mask. It then builds the instance through the data
 * class's default-arguments constructor, which is found by reflection once and cached. toJson
 * writes every property back under the same keys and in the same order. The order of names in
 * options, the when branches, the mask bits and the constructor arguments must all agree.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InlineObject6JsonAdapter(moshi: Moshi) : JsonAdapter<InlineObject6>() {
  /**
   * selectName returns a name's position in this list, so index 0 is token and index 16 is source.
   * Adding, removing or reordering a key means changing the matching branch, mask bit and
   * constructor argument together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "token",
      "idfa",
      "idfv",
      "android_id",
      "channel",
      "gaid",
      "oaid",
      "pasteboard",
      "category",
      "android_version",
      "mac",
      "attribution_id",
      "imei_encrypted",
      "ruleId",
      "after_register",
      "acct_group_id",
      "source")

  /**
   * This one String? adapter serves all fifteen string properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "token")

  /**
   * javaObjectType asks for the boxed Integer, so an absent or null ruleId can be held as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "ruleId")

  /**
   * The boxed Boolean is needed for the same reason, so afterRegister can stay null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "afterRegister")

  @Volatile
  private var constructorRef: Constructor<InlineObject6>? = null

  /**
   * A capacity of 35 is exactly the length of "GeneratedJsonAdapter(InlineObject6)", which is 21 +
   * 13 + 1 characters.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("InlineObject6").append(')')
  }

  override fun fromJson(reader: JsonReader): InlineObject6 {
    var token: String? = null
    var idfa: String? = null
    var idfv: String? = null
    var androidId: String? = null
    var channel: String? = null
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
    // Bit i stands for option i. All 32 bits start set (-1), and reading a field clears its bit.
    // For example, reading only token and ruleId leaves -1 and not 1 and not (1 shl 13), which is
    // 0xffffdffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one and its bit is simply
      // cleared again.
      when (reader.selectName(options)) {
        0 -> {
          token = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {

          idfa = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {

          idfv = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {

          androidId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {

          channel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {

          gaid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {

          oaid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {

          pasteboard = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {

          category = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {

          androidVersion = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {

          mac = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {

          attributionId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {

          imeiEncrypted = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {

          // A value that is not an integer makes the Int adapter throw rather than being skipped.
          ruleId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {

          afterRegister = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {

          acctGroupId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {

          source = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        -1 -> {
          // Unknown keys are dropped along with their values, so extra fields in the input do not
          // break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields never read keep their bit set in mask0, so the synthetic constructor applies their defaults
    val localConstructorRef = constructorRef
    val _constructor = if (localConstructorRef != null) {
      localConstructorRef
    } else {
      // The parameters are the 17 property types in declaration order, followed by the Int mask
      // and the marker type of Kotlin's default-arguments constructor. This list must change
      // whenever a property is added, removed or retyped.
      constructorRef = InlineObject6::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, Int::class.javaObjectType,
            Boolean::class.javaObjectType, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef!!
    }
    // mask0 tells the constructor which arguments to replace with their defaults. Because every
    // default here is null, an absent key and an explicit JSON null give the same property value.
    // The trailing null fills the marker parameter.
    return _constructor.newInstance(
        token,
        idfa,
        idfv,
        androidId,
        channel,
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
        null)
  }

  /**
   * Writes all 17 keys in declaration order, each through the same adapter used for reading.
   */
  override fun toJson(writer: JsonWriter, value: InlineObject6?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties are written as JSON null, which Moshi's writer leaves out unless
    // serializeNulls is on. Only a null top-level value is rejected.
    writer.beginObject()
    writer.name("token")
    nullableStringAdapter.toJson(writer, value.token)
    writer.name("idfa")
    nullableStringAdapter.toJson(writer, value.idfa)
    writer.name("idfv")
    nullableStringAdapter.toJson(writer, value.idfv)
    writer.name("android_id")
    nullableStringAdapter.toJson(writer, value.androidId)
    writer.name("channel")
    nullableStringAdapter.toJson(writer, value.channel)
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
