/*
 * Reads and writes the single-key CommentCommentUserLevel object, requiring image to be present
 * and non-null on read.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommentCommentUserLevelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentCommentUserLevel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("image")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "image")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("CommentCommentUserLevel").append(')') }

  override fun fromJson(reader: JsonReader): CommentCommentUserLevel {
    var image: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null image fails here; a missing key fails when the object is constructed
        // below.
        0 -> {
          // image was not nullable
          image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values are dropped, so extra fields in the input never cause an
          // error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No bit mask or reflection is needed because the class declares no default values, so the
    // primary constructor is called directly.
    return CommentCommentUserLevel(
        image = image ?: throw Util.missingProperty("image", "image", reader)
    )
  }

  /**
   * Always emits exactly one key.
   */
  override fun toJson(writer: JsonWriter, value: CommentCommentUserLevel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.endObject()
  }
}
