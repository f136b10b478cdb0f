/*
 * Reads and writes Edith2ConfiglistSuggestTopicsRes as a JSON object with a single "topics" key.
 * fromJson scans every key, decodes "topics" with an array adapter built from the topic type, and
 * skips all other keys. It then builds the result through the reflected default-argument
 * constructor, whose lookup is cached in constructorRef. toJson writes the one key back.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** ktlint-disable max-line-length */
/** ktlint-disable no-blank-line-before-rbrace */
/** ktlint-disable no-consecutive-blank-lines */
/** ktlint-disable string-template */
public class Edith2ConfiglistSuggestTopicsResJsonAdapter(moshi: Moshi) :
    JsonAdapter<Edith2ConfiglistSuggestTopicsRes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("topics")

  /**
   * Resolved once when this adapter is built; a JSON null for "topics" decodes to a null array.
   */
  private val nullableArrayOfEdith2ConfiglistSuggestTopicAdapter:
      JsonAdapter<Array<Edith2ConfiglistSuggestTopic>?> =
      moshi.adapter(Types.arrayOf(Edith2ConfiglistSuggestTopic::class.java), emptySet(), "topics")

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistSuggestTopicsRes>? = null

  /**
   * 54 is the exact length: a 21-character prefix, a 32-character class name and 1 parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistSuggestTopicsRes").append(')')
  }

  override fun fromJson(reader: JsonReader): Edith2ConfiglistSuggestTopicsRes {
    var topics: Array<Edith2ConfiglistSuggestTopic>? = null
    // Bit 0 stays set only when "topics" is absent, so the constructor applies its default. For
    // {"topics": []}, mask0 becomes -2 and the result holds an empty array.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          topics = nullableArrayOfEdith2ConfiglistSuggestTopicAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflection with constructor mask
    val localConstructor: Constructor<Edith2ConfiglistSuggestTopicsRes> = this.constructorRef ?:
        Edith2ConfiglistSuggestTopicsRes::class.java.getDeclaredConstructor(Array<Edith2ConfiglistSuggestTopic>::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // Passes topics, the mask and a null marker in the order given to getDeclaredConstructor. The
    // declared default is null, so an absent key and an explicit null build equal objects.
    return localConstructor.newInstance(
        topics,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value: Edith2ConfiglistSuggestTopicsRes?) {
    if (value == null) {
      // A null object is refused; nullSafe() is needed to write JSON null.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("topics")
    nullableArrayOfEdith2ConfiglistSuggestTopicAdapter.toJson(writer, value.topics)
    writer.endObject()
  }
}
