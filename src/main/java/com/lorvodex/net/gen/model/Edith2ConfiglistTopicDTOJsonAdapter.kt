/*
 * Reads and writes Edith2ConfiglistTopicDTO as a JSON object with four string keys, all handled by
 * one shared String adapter. fromJson records which keys appeared in a bitmask and passes it to
 * the defaults constructor, which is looked up once by reflection and then cached.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class Edith2ConfiglistTopicDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Edith2ConfiglistTopicDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "link", "name",
      "page_id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistTopicDTO>? = null

  /**
   * 46 is the exact length: a 21-character prefix, a 24-character class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistTopicDTO").append(')') }

  override fun fromJson(reader: JsonReader): Edith2ConfiglistTopicDTO {
    var id: String? = null
    var link: String? = null
    var name: String? = null
    var pageId: String? = null
    // Bits 0 to 3 track id, link, name and page_id; reading only link and page_id leaves
    // 0xfffffff5. Since every default is null, an absent key and an explicit null give the same
    // property value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          link = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          pageId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructorRef = constructorRef
    // The parameters are the four String types, then the int mask and the DefaultConstructorMarker
    // that the defaults constructor takes.
    val localConstructor: Constructor<Edith2ConfiglistTopicDTO> = localConstructorRef ?:
        Edith2ConfiglistTopicDTO::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(id, link, name, pageId, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Edith2ConfiglistTopicDTO?) {
    // Throws rather than writing a JSON null for the whole object.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("link")
    stringAdapter.toJson(writer, value.link)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("page_id")
    stringAdapter.toJson(writer, value.pageId)
    writer.endObject()
  }
}
