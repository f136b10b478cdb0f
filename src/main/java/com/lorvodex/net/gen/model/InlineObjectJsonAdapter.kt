/*
 * Converts JSON objects to and from InlineObject values, where note_id and content are required
 * strings and the other five keys are optional. fromJson fails when a required key is missing or
 * null. It records which optional keys appeared in a bit mask and builds the object through
 * InlineObject's default-argument constructor, so absent optional keys get their declared
 * defaults. toJson writes all seven keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The generated JsonAdapter for Moshi for [InlineObject].
 */
@Suppress("OPT_IN_USAGE")
internal class InlineObjectJsonAdapter(moshi: Moshi) : JsonAdapter<InlineObject>() {
  /**
   * The list order sets the selectName indices, which the when branches and the mask bits 2 to 6
   * depend on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("note_id", "content", "comment_id",
      "at_users", "hash_tags", "is_note_first_comment", "is_sink")

  /**
   * This non-null adapter is used only for the two required keys, note_id and content.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "noteId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "commentId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isNoteFirstComment")

  @Volatile
  @Suppress("VAL_REASSIGNMENT_BEFORE_DEF")
  private var constructorRef: Constructor<InlineObject>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("InlineObject").append(')')
    }

  override fun fromJson(reader: JsonReader): InlineObject {
    var noteId: String? = null
    var content: String? = null
    var commentId: String? = null
    var atUsers: String? = null
    var hashTags: String? = null
    var isNoteFirstComment: Boolean? = null
    var isSink: Boolean? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails right away here. These two branches never
        // clear a mask bit; a missing key is caught when the constructor is called.
        0 -> noteId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noteId",
            "note_id", reader)
        1 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        2 -> {
          commentId = nullableStringAdapter.fromJson(reader)
          // Bit 2, value 4, matches commentId's parameter position. Example: input with only
          // note_id, content and is_sink gives -1 and ~64 = -65, so commentId, atUsers, hashTags
          // and isNoteFirstComment take their defaults.
          mask0 = mask0 and (0.inv() xor 4)
        }
        3 -> {
          atUsers = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0.inv() xor 8)
        }
        4 -> {
          hashTags = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0.inv() xor 16)
        }
        5 -> {
          isNoteFirstComment = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (0.inv() xor 32)
        }
        6 -> {
          isSink = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (0.inv() xor 64)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Looks up the constructor with nine parameters: seven properties, the primitive int mask and
    // the marker. It is cached in constructorRef after the first lookup.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<InlineObject> = this.constructorRef ?:
        InlineObject::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
        Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // A required key that never appeared leaves its local null, which fails here with
    // missingProperty. A null read from JSON would already have failed in the loop.
    return localConstructor.newInstance(
        noteId ?: throw Util.missingProperty("noteId", "note_id", reader),
        content ?: throw Util.missingProperty("content", "content", reader),
        commentId,
        atUsers,
        hashTags,
        isNoteFirstComment,
        isSink,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: InlineObject?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("note_id")
    // Writing a required key goes through the non-null adapter, so the name and value are always
    // written as a pair.
    stringAdapter.toJson(writer, value.noteId)
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.name("comment_id")
    nullableStringAdapter.toJson(writer, value.commentId)
    writer.name("at_users")
    nullableStringAdapter.toJson(writer, value.atUsers)
    writer.name("hash_tags")
    nullableStringAdapter.toJson(writer, value.hashTags)
    writer.name("is_note_first_comment")
    nullableBooleanAdapter.toJson(writer, value.isNoteFirstComment)
    writer.name("is_sink")
    nullableBooleanAdapter.toJson(writer, value.isSink)
    writer.endObject()
  }
}
