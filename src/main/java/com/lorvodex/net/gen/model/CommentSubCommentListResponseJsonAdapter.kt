/*
 * Reads and writes CommentSubCommentListResponse as a JSON object with the single key comments.
 * fromJson hands the array to an adapter for CommentCommentInfo elements and records in mask0
 * whether the key appeared. The object is built through the default-argument constructor, found
 * once by reflection and kept in constructorRef. toJson requires a non-null value.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "UNCHECKED_CAST")
public class CommentSubCommentListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentSubCommentListResponse>() {
  /**
   * Index 0 here is the only known name, matching the single branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("comments")

  private val nullableArrayOfCommentCommentInfoAdapter:
      JsonAdapter<Array<CommentCommentInfo>?> = moshi.adapter(Types.arrayOf(CommentCommentInfo::class.java),
      emptySet(), "comments")

  @Volatile
  private var constructorRef: Constructor<CommentSubCommentListResponse>? = null

  /**
   * Capacity 51 is the exact length: 21 characters of "GeneratedJsonAdapter(", 29 of the class
   * name and 1 for ')'.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("CommentSubCommentListResponse").append(')') }

  public override fun fromJson(reader: JsonReader): CommentSubCommentListResponse {
    var comments: Array<CommentCommentInfo>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          comments = nullableArrayOfCommentCommentInfoAdapter.fromJson(reader)
          mask0 = mask0 and (-0x00000002)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Unset fields keep their bit in mask0 so the synthetic constructor applies their defaults
    val localConstructor: Constructor<CommentSubCommentListResponse> = this.constructorRef ?:
        CommentSubCommentListResponse::class.java.getDeclaredConstructor(Array<CommentCommentInfo>::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
            it }
    // With the key missing, mask0 stays -1, bit 0 stays set and comments takes its default null;
    // with the key present, mask0 becomes -2 and the read value is used. The trailing null fills
    // the DefaultConstructorMarker slot.
    return localConstructor.newInstance(
        comments,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: CommentSubCommentListResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comments")
    nullableArrayOfCommentCommentInfoAdapter.toJson(writer, value.comments)
    writer.endObject()
  }
}
