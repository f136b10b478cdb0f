/*
 * Converts JarvisCapaPhotoAlbumTopic to and from a JSON object with four optional string keys, and
 * all four keys share one nullable string adapter. fromJson tracks in a bit mask which keys it
 * read. It builds the object through the defaults constructor, found by reflection and cached
 * after first use. toJson writes all four keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JarvisCapaPhotoAlbumTopicJsonAdapter(moshi: Moshi) :
    JsonAdapter<JarvisCapaPhotoAlbumTopic>() {

  /**
   * Indices 0 to 3 follow this order, and page_id maps to the pageId property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "link", "name", "page_id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<JarvisCapaPhotoAlbumTopic>? = null

  /**
   * 47 matches the result length: 21 prefix characters, 25 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("JarvisCapaPhotoAlbumTopic").append(')') }

  override fun fromJson(reader: JsonReader): JarvisCapaPhotoAlbumTopic {

    reader.beginObject()
    // For example, input with only link and page_id clears bits 1 and 3, leaving 0xFFFFFFF5, so id
    // and name fall back to their declared null defaults.
    var _mask = -1
    var id: String? = null
    var link: String? = null
    var name: String? = null
    var pageId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          _mask = _mask and 0xfffffffe.toInt()
        }
        1 -> {
          link = nullableStringAdapter.fromJson(reader)
          _mask = _mask and 0xfffffffd.toInt()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          _mask = _mask and 0xfffffffb.toInt()
        }
        3 -> {
          pageId = nullableStringAdapter.fromJson(reader)
          _mask = _mask and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their values, so extra fields in the input
          // never reach the constructor.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<JarvisCapaPhotoAlbumTopic> = 
        this.constructorRef ?: 
        JarvisCapaPhotoAlbumTopic::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        id,
        link,
        name,
        pageId,
        _mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: JarvisCapaPhotoAlbumTopic?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value.link)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("page_id")
    nullableStringAdapter.toJson(writer, value.pageId)
    writer.endObject()
  }
}
