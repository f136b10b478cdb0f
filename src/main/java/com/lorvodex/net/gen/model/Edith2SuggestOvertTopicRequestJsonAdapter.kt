/*
 * Reads and writes Edith2SuggestOvertTopicRequest as a JSON object for Moshi. fromJson matches
 * each key against options and decodes its value with one of two cached nullable adapters. It
 * records which keys appeared by clearing bits in a mask, then calls the Kotlin defaults
 * constructor so that absent properties take their declared defaults. toJson writes the five keys
 * in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
internal class Edith2SuggestOvertTopicRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<Edith2SuggestOvertTopicRequest>() {
  /**
   * Capacity 52 is exactly the length of the result: 21 characters for the prefix, 30 for the
   * class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("Edith2SuggestOvertTopicRequest").append(')') }

  /**
   * The key order fixes the indices that selectName returns, from title at 0 to source at 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "title", "desc", "file_ids", "lang", "source")

  /**
   * This one adapter decodes and encodes all four string keys.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "source")

  @Volatile
  private var constructorRef: Constructor<Edith2SuggestOvertTopicRequest>? = null

  override fun fromJson(reader: JsonReader): Edith2SuggestOvertTopicRequest {
    var title: String? = null
    var desc: String? = null
    var fileIds: String? = null
    var lang: String? = null
    var source: Int? = null
    // Every bit starts set, which means use the default; each key found clears its own bit, so
    // reading only title and source gives 0xffffffee.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title = nullableStringAdapter.fromJson(reader)   
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          desc = nullableStringAdapter.fromJson(reader)   
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          fileIds = nullableStringAdapter.fromJson(reader)   
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          lang = nullableStringAdapter.fromJson(reader)   
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          source = nullableIntAdapter.fromJson(reader)     
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // The synthetic constructor takes the five values, the mask and a marker. It is found once by
    // reflection and then cached, though concurrent first calls may each look it up.
    @Suppress("LocalVariableName")
    val localConstructorRef = this.constructorRef
      ?: Edith2SuggestOvertTopicRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, 
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also {
        this.constructorRef = it
      }
    val instance = localConstructorRef.newInstance(
        /* title = */ title,
        /* desc = */ desc,
        /* fileIds = */ fileIds,
        /* lang = */ lang,
        /* source = */ source,
        /* mask0 = */ mask0,
        /* DefaultConstructorMarker = */ null
    )
    return instance
  }

  /**
   * Null input throws instead of being written. Keys whose values are null are written or dropped
   * as the writer's serializeNulls setting decides.
   */
  override fun toJson(writer: JsonWriter, value: Edith2SuggestOvertTopicRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("desc")
    nullableStringAdapter.toJson(writer, value.desc)
    writer.name("file_ids")
    nullableStringAdapter.toJson(writer, value.fileIds)
    writer.name("lang")
    nullableStringAdapter.toJson(writer, value.lang)
    writer.name("source")
    nullableIntAdapter.toJson(writer, value.source)
    writer.endObject()
  }
}
