/*
 * Converts CommentCommentInfoTargetComment to and from JSON objects with Moshi, mapping seven
 * snake_case keys to its properties. fromJson matches each key by its index in options, passes the
 * value to one of four delegate adapters built once from the Moshi instance, and records in a
 * bitmask which optional keys appeared. It then calls the class's synthetic default-argument
 * constructor, found by reflection on first use and cached, so absent keys take the class's own
 * defaults. status is the only required key. toJson writes all seven keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "ClassNaming", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "CanBeVal", "PropertyName", "UnnecessaryOptInAnnotation")
@OptIn(ExperimentalStdlibApi::class)
/**
 * Generated adapter for [CommentCommentInfoTargetComment]
 */
public class CommentCommentInfoTargetCommentJsonAdapter(moshi: Moshi) :
    JsonAdapter<CommentCommentInfoTargetComment>() {
  /**
   * Key order here fixes the indices 0 to 6 that selectName returns in fromJson, so reordering
   * these strings means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "content", "id",
        "like_count", "note_id", "time", "user")

  /**
   * Built for the primitive int type, which rejects null; only status uses it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "content")

  /**
   * The boxed Integer type lets this adapter accept and emit null; likeCount and time share it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "likeCount")

  private val nullableCommentCommentUserAdapter: JsonAdapter<CommentCommentUser?> =
      moshi.adapter(CommentCommentUser::class.java, emptySet(), "user")

  @Volatile
  private var constructorRef: Constructor<CommentCommentInfoTargetComment>? = null

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("CommentCommentInfoTargetComment").append(')') }

  override fun fromJson(reader: JsonReader): CommentCommentInfoTargetComment = reader.run {
    var status: Int? = null
    var content: String? = null
    var id: String? = null
    var likeCount: Int? = null
    var noteId: String? = null
    var time: Int? = null
    var user: CommentCommentUser? = null
    // Each set bit tells the synthetic constructor to use the default for that parameter. Bits 1
    // to 6 are cleared when their key is read, even if its value is null, while bit 0 for status
    // is never cleared.
    var mask0 = -1
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
            val statusValue = intAdapter.fromJson(reader)
            // An explicit JSON null for status fails here, while an absent status key fails later
            // at the missingProperty check.
            if (statusValue == null) {
                throw Util.unexpectedNull("status", "status", reader)
              }
            status = statusValue
          }
        1 -> {
            content = nullableStringAdapter.fromJson(reader)
            // For JSON with only status and content, mask0 ends as 0xfffffffd, so content is
            // passed as read and the other five optional properties take their defaults.
            mask0 = mask0 and 0xfffffffd.toInt()
          }
        2 -> {
            id = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffb.toInt()
          }
        3 -> {
            likeCount = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffff7.toInt()
          }
        4 -> {
            noteId = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffef.toInt()
          }
        5 -> {
            time = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffdf.toInt()
          }
        6 -> {
            user = nullableCommentCommentUserAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffbf.toInt()
          }
        -1 -> {
            // Unknown name, skip it.
            skipName()
            skipValue()
          }
      }
    }
    endObject()
    // @Volatile publishes the cached constructor to other threads; concurrent first calls may each
    // look it up and store it.
    val localConstructor: Constructor<CommentCommentInfoTargetComment> = this@CommentCommentInfoTargetCommentJsonAdapter.constructorRef
        ?: CommentCommentInfoTargetComment::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, CommentCommentUser::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@CommentCommentInfoTargetCommentJsonAdapter.constructorRef = it }
    if (status == null) {
      throw Util.missingProperty("status", "status", reader)
    }
    // Arguments are the seven values, the mask, and null for the marker parameter that identifies
    // this synthetic constructor.
    localConstructor.newInstance(
        status,
        content,
        id,
        likeCount,
        noteId,
        time,
        user,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: CommentCommentInfoTargetComment?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("content")
    nullableStringAdapter.toJson(writer, value.content)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("like_count")
    nullableIntAdapter.toJson(writer, value.likeCount)
    writer.name("note_id")
    nullableStringAdapter.toJson(writer, value.noteId)
    writer.name("time")
    nullableIntAdapter.toJson(writer, value.time)
    writer.name("user")
    nullableCommentCommentUserAdapter.toJson(writer, value.user)
    writer.endObject()
  }
}
