/*
 * Converts CommentCommentInfoTagsType to and from a JSON object with keys tag_type, position and
 * text. fromJson reads the keys in any order, skips unknown ones, and notes in a bit mask which of
 * the three it saw. It then calls the class's default-filling constructor, which it finds once by
 * reflection and keeps in constructorRef. Keys it never saw keep their default values, and toJson
 * writes all three keys back.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CommentCommentInfoTagsTypeJsonAdapter(moshi: Moshi) :
    JsonAdapter<CommentCommentInfoTagsType>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tag_type", "position", "text")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "tagType")

  /**
   * The boxed Integer type matches the nullable position property, which may hold null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "position")

  @Volatile
  private var constructorRef: Constructor<CommentCommentInfoTagsType>? = null

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CommentCommentInfoTagsType").append(')') }

  public override fun fromJson(reader: JsonReader): CommentCommentInfoTagsType {
    reader.beginObject()
    var tagType: String? = null
    var position: Int? = null
    var text: String? = null
    // Bit 0 stands for tag_type, bit 1 for position and bit 2 for text, and a set bit tells the
    // constructor to use that default. Reading only position and text leaves mask0 at 0xfffffffe,
    // so tagType stays null.
    var mask0 = -1
    while (reader.hasNext()) {
    when (reader.selectName(options)) {
      0 -> {
          tagType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      1 -> {
          position = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      2 -> {
          text = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The listed parameter types must match the constructor exactly, including the trailing Int
    // mask and marker, or the lookup throws NoSuchMethodException.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<CommentCommentInfoTagsType> =
        this.constructorRef ?:
            CommentCommentInfoTagsType::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      tagType,
      position,
      text,
      mask0,
      null)
  }

  public override fun toJson(writer: JsonWriter, value: CommentCommentInfoTagsType?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tag_type")
    nullableStringAdapter.toJson(writer, value.tagType)
    writer.name("position")
    nullableIntAdapter.toJson(writer, value.position)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.endObject()
  }
}
