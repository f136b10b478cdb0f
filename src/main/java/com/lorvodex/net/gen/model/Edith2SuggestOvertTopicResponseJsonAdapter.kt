/*
 * Converts Edith2SuggestOvertTopicResponse to and from a JSON object with the single key topics.
 * fromJson decodes that key through an array adapter built with Types.arrayOf and skips every
 * other key. It then passes a one-bit presence mask to the Kotlin defaults constructor, and toJson
 * writes topics back.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
internal class Edith2SuggestOvertTopicResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<Edith2SuggestOvertTopicResponse>() {
  /**
   * 53 is the exact length of the result: a 21-character prefix, the 31-character class name and
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("Edith2SuggestOvertTopicResponse").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("topics")

  /**
   * Decoding of each element is delegated to whatever adapter Moshi supplies for
   * Edith2SuggestOvertTopic.
   */
  private val nullableArrayOfEdith2SuggestOvertTopicAdapter: JsonAdapter<Array<Edith2SuggestOvertTopic>?>
      = moshi.adapter(Types.arrayOf(Edith2SuggestOvertTopic::class.java), emptySet(), "topics")

  @Volatile
  private var constructorRef: Constructor<Edith2SuggestOvertTopicResponse>? = null

  override fun fromJson(reader: JsonReader): Edith2SuggestOvertTopicResponse {
    var topics: Array<Edith2SuggestOvertTopic>? = null
    // Bit 0 stays set when topics is absent, so the constructor applies its null default; a
    // present topics key clears the mask to 0xfffffffe.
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
          topics = nullableArrayOfEdith2SuggestOvertTopicAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // The constructor signature is the array, the mask int and the marker; it is looked up once
    // and then reused.
    @Suppress("LocalVariableName")
    val localConstructorRef = this.constructorRef
      ?: Edith2SuggestOvertTopicResponse::class.java.getDeclaredConstructor(Array<Edith2SuggestOvertTopic>::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    val instance = localConstructorRef.newInstance(
        /* topics = */ topics,
        /* mask0 = */ mask0,
        /* DefaultConstructorMarker = */ null
    )
    return instance
  }

  override fun toJson(writer: JsonWriter, value: Edith2SuggestOvertTopicResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("topics")
    nullableArrayOfEdith2SuggestOvertTopicAdapter.toJson(writer, value.topics)
    writer.endObject()
  }
}
