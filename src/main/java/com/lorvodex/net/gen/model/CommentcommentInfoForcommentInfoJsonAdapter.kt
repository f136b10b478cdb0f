/*
 * Converts CommentcommentInfoForcommentInfo to and from a JSON object with the keys comment_info,
 * toast and iron_relation_toast. fromJson reads each known key through its own adapter, skips
 * unknown ones and tracks in mask0 which keys appeared. The result comes from the cached
 * default-argument constructor, so absent keys get the class defaults. toJson writes all three
 * keys in declaration order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "UNCHECKED_CAST")
public class CommentcommentInfoForcommentInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentcommentInfoForcommentInfo>() {
  /**
   * Options indexes 0, 1 and 2 map to mask bits 0, 1 and 2, cleared by -2, -3 and -5 respectively.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("comment_info", "toast",
      "iron_relation_toast")

  private val nullableCommentCommentInfoAdapter: JsonAdapter<CommentCommentInfo?> =
      moshi.adapter(CommentCommentInfo::class.java, emptySet(), "commentInfo")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "toast")

  /**
   * The boxed Boolean type lets a JSON null be read as null rather than rejected as it would be
   * for a primitive boolean.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "ironRelationToast")

  @Volatile
  private var constructorRef: Constructor<CommentcommentInfoForcommentInfo>? = null

  /**
   * Capacity 54 is the exact length: 21 for "GeneratedJsonAdapter(", 32 for the class name and 1
   * for ')'.
   */
  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("CommentcommentInfoForcommentInfo").append(')') }

  public override fun fromJson(reader: JsonReader): CommentcommentInfoForcommentInfo {
    var commentInfo: CommentCommentInfo? = null
    var toast: String? = null
    var ironRelationToast: Boolean? = null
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
          commentInfo = nullableCommentCommentInfoAdapter.fromJson(reader)
          mask0 = mask0 and (-0x00000002)
        }
        1 -> {
          toast = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (-0x00000003)
        }
        2 -> {
          ironRelationToast = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (-0x00000005)
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Unset fields keep their bit in mask0 so the synthetic constructor applies their defaults
    val localConstructor: Constructor<CommentcommentInfoForcommentInfo> = this.constructorRef ?:
        CommentcommentInfoForcommentInfo::class.java.getDeclaredConstructor(CommentCommentInfo::class.java,
        String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // For input holding only toast, mask0 = -1 and -3 = -4, so bits 0 and 2 stay set and
    // commentInfo and ironRelationToast fall back to null.
    return localConstructor.newInstance(
        commentInfo,
        toast,
        ironRelationToast,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: CommentcommentInfoForcommentInfo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comment_info")
    nullableCommentCommentInfoAdapter.toJson(writer, value.commentInfo)
    writer.name("toast")
    nullableStringAdapter.toJson(writer, value.toast)
    writer.name("iron_relation_toast")
    nullableBooleanAdapter.toJson(writer, value.ironRelationToast)
    writer.endObject()
  }
}
