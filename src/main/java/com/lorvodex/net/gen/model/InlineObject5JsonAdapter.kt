/*
 * Converts InlineObject5 to and from a JSON object for Moshi. fromJson matches each key to an
 * index in options and decodes its value with one of three shared nullable adapters. It records
 * which properties appeared in a bit mask, then builds the instance through a reflected
 * constructor cached in constructorRef. toJson writes the properties back in a fixed order under
 * the same names. The options order, the when branches, the mask bits and the constructor
 * arguments must stay aligned.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated Moshi JsonAdapter for [InlineObject5].
 */
public class InlineObject5JsonAdapter(
  moshi: Moshi
) : JsonAdapter<InlineObject5>() {
  /**
   * The capacity of 35 is the exact result length: 21 characters for the prefix, 13 for the class
   * name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("InlineObject5").append(')')
  }

  /**
   * selectName returns a key's position in this list, so "token" is 0 and "source" is 16. Adding
   * or reordering names needs matching changes to the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "token", "idfa", "idfv", "android_id", "channel", "gaid", "oaid", "pasteboard", "category",
      "android_version", "mac", "attribution_id", "imei_encrypted", "ruleId", "after_register",
      "acct_group_id", "source")

  /**
   * One adapter serves all fifteen String properties. The "token" argument labels the property in
   * Moshi's error reporting and is not a JSON key.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "token")

  /**
   * javaObjectType requests java.lang.Integer rather than primitive int, so a JSON null decodes to
   * null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "ruleId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "afterRegister")

  /**
   * Filled on the first fromJson call. Two threads racing on that call each look the constructor
   * up and store an equivalent reference.
   */
  @Volatile
  private var constructorRef: Constructor<InlineObject5>? = null

  public override fun fromJson(reader: JsonReader): InlineObject5 {
    // All 32 bits start set, meaning every property takes its default; reading the key at index i
    // clears bit i. For a body holding only "ruleId" and "source", the mask becomes -1 and
    // 0xffffdfff and 0xfffeffff, with bits 13 and 16 cleared.
    var mask0 = -1
    var tokenValue: String? = null
    var idfaValue: String? = null
    var idfvValue: String? = null
    var androidIdValue: String? = null
    var channelValue: String? = null
    var gaidValue: String? = null
    var oaidValue: String? = null
    var pasteboardValue: String? = null
    var categoryValue: String? = null
    var androidVersionValue: String? = null
    var macValue: String? = null
    var attributionIdValue: String? = null
    var imeiEncryptedValue: String? = null
    var ruleIdValue: Int? = null
    var afterRegisterValue: Boolean? = null
    var acctGroupIdValue: String? = null
    var sourceValue: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Duplicate keys are accepted: the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          tokenValue = this.nullableStringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit. Because every default is null, the result
          // is the same as when the key is absent.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          idfaValue = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          idfvValue = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          androidIdValue = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          channelValue = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          gaidValue = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          oaidValue = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          pasteboardValue = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          categoryValue = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          androidVersionValue = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          macValue = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          attributionIdValue = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          imeiEncryptedValue = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          // A value the reader cannot read as an int makes Moshi throw a JsonDataException.
          ruleIdValue = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          afterRegisterValue = this.nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          acctGroupIdValue = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          sourceValue = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        -1 -> {
          // A key not in options is discarded together with its value, whatever its JSON type, so
          // extra keys do not fail decoding.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Always built through the synthetic default-arguments constructor; mask0 marks the fields not read
    val localConstructor: Constructor<InlineObject5> = this.constructorRef ?:
        InlineObject5::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
        Boolean::class.javaObjectType, String::class.java, String::class.java, Int::class.java,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The arguments follow the data class parameter order, then mask0, then null for the marker
    // parameter. For each set bit in mask0, the constructor uses that parameter's default and
    // ignores the value passed.
    return localConstructor.newInstance(
        tokenValue,
        idfaValue,
        idfvValue,
        androidIdValue,
        channelValue,
        gaidValue,
        oaidValue,
        pasteboardValue,
        categoryValue,
        androidVersionValue,
        macValue,
        attributionIdValue,
        imeiEncryptedValue,
        ruleIdValue,
        afterRegisterValue,
        acctGroupIdValue,
        sourceValue,
        mask0,
        null
    )
  }

  /**
   * Writes all seventeen names in a fixed order. When the writer's serializeNulls is off, Moshi
   * drops the name of any property whose value is null, so unset properties are left out.
   */
  public override fun toJson(writer: JsonWriter, value: InlineObject5?) {
    // Wrapping this adapter with nullSafe() writes a JSON null in this case instead of throwing.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    this.nullableStringAdapter.toJson(writer, value.token)
    writer.name("idfa")
    this.nullableStringAdapter.toJson(writer, value.idfa)
    writer.name("idfv")
    this.nullableStringAdapter.toJson(writer, value.idfv)
    writer.name("android_id")
    this.nullableStringAdapter.toJson(writer, value.androidId)
    writer.name("channel")
    this.nullableStringAdapter.toJson(writer, value.channel)
    writer.name("gaid")
    this.nullableStringAdapter.toJson(writer, value.gaid)
    writer.name("oaid")
    this.nullableStringAdapter.toJson(writer, value.oaid)
    writer.name("pasteboard")
    this.nullableStringAdapter.toJson(writer, value.pasteboard)
    writer.name("category")
    this.nullableStringAdapter.toJson(writer, value.category)
    writer.name("android_version")
    this.nullableStringAdapter.toJson(writer, value.androidVersion)
    writer.name("mac")
    this.nullableStringAdapter.toJson(writer, value.mac)
    writer.name("attribution_id")
    this.nullableStringAdapter.toJson(writer, value.attributionId)
    writer.name("imei_encrypted")
    this.nullableStringAdapter.toJson(writer, value.imeiEncrypted)
    writer.name("ruleId")
    this.nullableIntAdapter.toJson(writer, value.ruleId)
    writer.name("after_register")
    this.nullableBooleanAdapter.toJson(writer, value.afterRegister)
    writer.name("acct_group_id")
    this.nullableStringAdapter.toJson(writer, value.acctGroupId)
    writer.name("source")
    this.nullableStringAdapter.toJson(writer, value.source)
    writer.endObject()
  }
}
