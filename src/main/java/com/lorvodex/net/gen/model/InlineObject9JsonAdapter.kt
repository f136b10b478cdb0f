/*
 * Converts JSON objects to and from InlineObject9 values with nineteen optional fields, where
 * every local starts as null. fromJson reads keys in any order and matches each against a fixed
 * option table. It stores each value in a local and clears one bit of a mask per key seen. It then
 * calls InlineObject9's default-argument constructor through reflection, so keys left out fall
 * back to whatever defaults that constructor declares. toJson writes all nineteen keys in one
 * fixed order, and the three value adapters come from the Moshi instance once, at construction.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The generated JsonAdapter for Moshi for [InlineObject9].
 */
@Suppress("OPT_IN_USAGE")
internal class InlineObject9JsonAdapter(moshi: Moshi) : JsonAdapter<InlineObject9>() {
  /**
   * A key's position in this list is the index selectName returns, so it must stay aligned with
   * the when branches in fromJson and with the bit each branch clears. Index 15 is the camelCase
   * key ruleId, unlike the others.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mobile_token", "zone", "phone",
      "idfa", "idfv", "android_id", "channel", "gaid", "oaid", "pasteboard", "category",
      "android_version", "mac", "attribution_id", "imei_encrypted", "ruleId", "after_register",
      "acct_group_id", "source")

  /**
   * This single String adapter serves all seventeen string fields, not only mobileToken.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "mobileToken")

  /**
   * It is requested with Int's boxed class, so the adapter yields Int? and a JSON null reads as a
   * null ruleId.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "ruleId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "afterRegister")

  /**
   * The constructor is looked up on the first fromJson and cached here, and Volatile makes the
   * stored reference visible to other threads. Concurrent first calls may each look it up, and
   * either result is kept.
   */
  @Volatile
  @Suppress("VAL_REASSIGNMENT_BEFORE_DEF")
  private var constructorRef: Constructor<InlineObject9>? = null

  /**
   * The capacity 35 equals the text length: "GeneratedJsonAdapter(" is 21 characters,
   * "InlineObject9" is 13 and ")" is 1.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("InlineObject9").append(')')
    }

  override fun fromJson(reader: JsonReader): InlineObject9 {
    var mobileToken: String? = null
    var zone: String? = null
    var phone: String? = null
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
    // All bits start set, meaning "use the default". Each key read clears its own bit, so bit n
    // ends up set only if option n never appeared. Example: input with only zone gives -1 and ~2 =
    // -3.
    var mask0 = -1
    // The input must be a JSON object; beginObject fails on anything else, including a top-level
    // null.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          mobileToken = nullableStringAdapter.fromJson(reader)
          // 0.inv() xor 1 is ~1, so the and clears bit 0. A key present with a null value still
          // clears its bit, so an explicit null replaces the default instead of counting as
          // absent. A repeated key overwrites the local and clears the same bit again.
          mask0 = mask0 and (0.inv() xor 1)
        }
        1 -> {
          zone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0.inv() xor 2)
        }
        2 -> {
          phone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0.inv() xor 4)
        }
        3 -> {
          idfa = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0.inv() xor 8)
        }
        4 -> {
          idfv = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0.inv() xor 16)
        }
        5 -> {
          androidId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0.inv() xor 32)
        }
        6 -> {
          channel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0.inv() xor 64)
        }
        7 -> {
          gaid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0.inv() xor 128)
        }
        8 -> {
          oaid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0.inv() xor 256)
        }
        9 -> {
          pasteboard = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0.inv() xor 512)
        }
        10 -> {
          category = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0.inv() xor 1024)
        }
        11 -> {
          androidVersion = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0.inv() xor 2048)
        }
        12 -> {
          mac = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0.inv() xor 4096)
        }
        13 -> {
          attributionId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0.inv() xor 8192)
        }
        14 -> {
          imeiEncrypted = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0.inv() xor 16384)
        }
        15 -> {
          // Bit 15 is 32768, or 2^15, matching ruleId's parameter position.
          ruleId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (0.inv() xor 32768)
        }
        16 -> {
          afterRegister = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (0.inv() xor 65536)
        }
        17 -> {
          acctGroupId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0.inv() xor 131072)
        }
        18 -> {
          source = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0.inv() xor 262144)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested arrays and objects included, and leaves the
          // mask untouched.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Looks up the constructor with twenty-one parameters: the nineteen properties, an int mask
    // and the default-constructor marker. Int and Boolean use their boxed classes to match
    // nullable parameters, while the mask uses primitive int.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<InlineObject9> = this.constructorRef ?:
        InlineObject9::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The arguments must follow the constructor's parameter order. The trailing null fills the
    // marker slot. Any property whose mask bit is still set gets its default instead of the null
    // local passed here.
    return localConstructor.newInstance(
        mobileToken,
        zone,
        phone,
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
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: InlineObject9?) {
    // A null value is rejected outright; nullSafe() wraps this adapter to write JSON null instead.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out in this fixed order, and every value is handed to the writer even when null. The
    // writer's null-serialization setting decides whether a null pair appears.
    writer.beginObject()
    writer.name("mobile_token")
    nullableStringAdapter.toJson(writer, value.mobileToken)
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
    // Written as ruleId to match option index 15 on reading, so a round trip keeps the value.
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
