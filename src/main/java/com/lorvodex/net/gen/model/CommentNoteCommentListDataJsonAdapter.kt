/*
 * Converts CommentNoteCommentListData to and from a JSON object with five snake_case keys. Reading
 * walks the object's names, hands each value to the nested adapter for its type and clears one bit
 * of mask0 per key seen. The object is then built through a default-argument constructor, found by
 * reflection on first use and kept in constructorRef. Writing emits the same five keys in a fixed
 * order.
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
public class CommentNoteCommentListDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentNoteCommentListData>() {
  /**
   * Option indexes 0 to 4 follow this order, and both the when branches and the mask bits in
   * fromJson depend on it, so names can't be reordered here alone.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("comment_count", "comment_count_l1",
      "comments", "user_id", "illegal_info")

  /**
   * One Int? adapter serves both count keys; the last argument only names the property in error
   * messages.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "commentCount")

  private val nullableArrayOfCommentCommentInfoAdapter:
      JsonAdapter<Array<CommentCommentInfo>?> = moshi.adapter(Types.arrayOf(CommentCommentInfo::class.java),
      emptySet(), "comments")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userId")

  private val nullableCommentNoteCommentListDataIllegalInfoAdapter:
      JsonAdapter<CommentNoteCommentListDataIllegalInfo?> =
      moshi.adapter(CommentNoteCommentListDataIllegalInfo::class.java, emptySet(), "illegalInfo")

  /**
   * Volatile so a constructor stored by one thread is seen by others; until one is stored, each
   * call repeats the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CommentNoteCommentListData>? = null

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CommentNoteCommentListData").append(')') }

  public override fun fromJson(reader: JsonReader): CommentNoteCommentListData {
    var commentCount: Int? = null
    var commentCountL1: Int? = null
    var comments: Array<CommentCommentInfo>? = null
    var userId: String? = null
    var illegalInfo: CommentNoteCommentListDataIllegalInfo? = null
    // All bits start set; each key read clears its own bit, e.g. -0x00000002 is ...11111110 and
    // clears bit 0 for comment_count.
    var mask0 = -1
    reader.beginObject()
    // A repeated key is read again and its later value replaces the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          commentCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (-0x00000002)
        }
        1 -> {
          commentCountL1 = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (-0x00000003)
        }
        2 -> {
          comments = nullableArrayOfCommentCommentInfoAdapter.fromJson(reader)
          mask0 = mask0 and (-0x00000005)
        }
        3 -> {
          userId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (-0x00000009)
        }
        4 -> {
          illegalInfo = nullableCommentNoteCommentListDataIllegalInfoAdapter.fromJson(reader)
          mask0 = mask0 and (-0x00000011)
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Unset fields keep their bit in mask0 so the synthetic constructor applies their defaults
    val localConstructor: Constructor<CommentNoteCommentListData> = this.constructorRef ?:
        CommentNoteCommentListData::class.java.getDeclaredConstructor(java.lang.Integer::class.java,
        java.lang.Integer::class.java, Array<CommentCommentInfo>::class.java, String::class.java,
        CommentNoteCommentListDataIllegalInfo::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // If only comment_count and comments appear, mask0 = -1 and -2 and -5 = -6, leaving bits 1, 3
    // and 4 set, so commentCountL1, userId and illegalInfo take their declared defaults. An
    // explicit JSON null still clears its bit, so null is passed in place of the default.
    return localConstructor.newInstance(
        commentCount,
        commentCountL1,
        comments,
        userId,
        illegalInfo,
        mask0,
        null
    )
  }

  /**
   * A null value is rejected here rather than written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value: CommentNoteCommentListData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each key is written even when its property is null; whether such null pairs appear in the
    // output is up to the writer's serializeNulls setting.
    writer.name("comment_count")
    nullableIntAdapter.toJson(writer, value.commentCount)
    writer.name("comment_count_l1")
    nullableIntAdapter.toJson(writer, value.commentCountL1)
    writer.name("comments")
    nullableArrayOfCommentCommentInfoAdapter.toJson(writer, value.comments)
    writer.name("user_id")
    nullableStringAdapter.toJson(writer, value.userId)
    writer.name("illegal_info")
    nullableCommentNoteCommentListDataIllegalInfoAdapter.toJson(writer, value.illegalInfo)
    writer.endObject()
  }
}
