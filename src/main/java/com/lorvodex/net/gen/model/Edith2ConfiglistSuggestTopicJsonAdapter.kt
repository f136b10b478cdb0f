/*
 * Converts Edith2ConfiglistSuggestTopic to and from JSON objects with Moshi. fromJson walks the
 * object once and matches each key against the options table. It reads each value with one of two
 * shared nullable adapters and clears that field's bit in a mask. It then calls the class's
 * default-argument constructor by reflection, so absent keys take their declared defaults. toJson
 * writes all ten keys in a fixed order, and the reflected constructor is cached in constructorRef
 * after the first read.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** ktlint-disable max-line-length */
/** ktlint-disable no-blank-line-before-rbrace */
/** ktlint-disable no-consecutive-blank-lines */
/** ktlint-disable string-template */
public class Edith2ConfiglistSuggestTopicJsonAdapter(moshi: Moshi) :
    JsonAdapter<Edith2ConfiglistSuggestTopic>() {
  /**
   * Key order fixes the index selectName returns, from "id" at 0 to "recommend_info" at 9. The
   * same index is that field's bit in mask0 and its position among the constructor arguments.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "name", "link", "style", "track_id", "track_type",
      "smart", "discuss_num", "allow_create", "recommend_info")

  /**
   * Shared by the eight string fields; "id" is only the field name Moshi puts in its error
   * messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * javaObjectType asks for the boxed Boolean, so a JSON null decodes to null instead of failing
   * as the primitive adapter would.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "smart")

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistSuggestTopic>? = null

  /**
   * Capacity 50 is the exact length: 21 characters of prefix, 28 of class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistSuggestTopic").append(')')
  }

  override fun fromJson(reader: JsonReader): Edith2ConfiglistSuggestTopic {
    var id: String? = null
    var name: String? = null
    var link: String? = null
    var style: String? = null
    var trackId: String? = null
    var trackType: String? = null
    var smart: Boolean? = null
    var discussNum: String? = null
    var allowCreate: Boolean? = null
    var recommendInfo: String? = null
    // Starts with all 32 bits set, meaning every parameter takes its default, and each key read
    // clears its own bit. If only "id" and "smart" arrive, bits 0 and 6 are cleared and mask0 ends
    // as 0xFFFFFFBE.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A present key clears its bit even when its value is JSON null, so an explicit null
          // replaces the default; a repeated key keeps its last value.
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          link = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          style = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          trackId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          trackType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          smart = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          discussNum = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          allowCreate = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          recommendInfo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested arrays and objects included, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflection with constructor mask
    val localConstructor: Constructor<Edith2ConfiglistSuggestTopic> = this.constructorRef ?:
        Edith2ConfiglistSuggestTopic::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java, Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // Arguments follow the constructor's parameter order. The Int is the mask, and the trailing
    // null fills the DefaultConstructorMarker slot that only distinguishes this overload.
    return localConstructor.newInstance(
        id,
        name,
        link,
        style,
        trackId,
        trackType,
        smart,
        discussNum,
        allowCreate,
        recommendInfo,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Null properties go through the nullable adapters as JSON null; whether the key is then kept
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: Edith2ConfiglistSuggestTopic?) {
    if (value == null) {
      // A null top-level value is rejected here; wrapping the adapter with nullSafe() writes JSON
      // null instead.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value.link)
    writer.name("style")
    nullableStringAdapter.toJson(writer, value.style)
    writer.name("track_id")
    nullableStringAdapter.toJson(writer, value.trackId)
    writer.name("track_type")
    nullableStringAdapter.toJson(writer, value.trackType)
    writer.name("smart")
    nullableBooleanAdapter.toJson(writer, value.smart)
    writer.name("discuss_num")
    nullableStringAdapter.toJson(writer, value.discussNum)
    writer.name("allow_create")
    nullableBooleanAdapter.toJson(writer, value.allowCreate)
    writer.name("recommend_info")
    nullableStringAdapter.toJson(writer, value.recommendInfo)
    writer.endObject()
  }
}
