/*
 * Reads and writes JarvisCapaTemplateRes with Moshi, and both fields are required. During a read,
 * a key whose value is JSON null fails at once. A key that never appears fails after the object
 * ends. Because neither field has a default, the object is built with the plain constructor and
 * needs no bitmask.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.math.BigDecimal

class JarvisCapaTemplateResJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JarvisCapaTemplateRes>() {
  /**
   * Index 0 is photo_albums and index 1 is total_num, which must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("photo_albums", "total_num")

  /**
   * Gets an array adapter for the album element type from Moshi, so each element is handled by the
   * adapter for JarvisCapaPhotoAlbums.
   */
  private val arrayOfJarvisCapaPhotoAlbumsAdapter: JsonAdapter<Array<JarvisCapaPhotoAlbums>> =
      moshi.adapter(Types.arrayOf(JarvisCapaPhotoAlbums::class.java), emptySet(), "photoAlbums")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "totalNum")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("JarvisCapaTemplateRes").append(')')
     }

  override fun fromJson(reader: JsonReader): JarvisCapaTemplateRes {
    var photoAlbums: Array<JarvisCapaPhotoAlbums>? = null
    var totalNum: BigDecimal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null here throws unexpectedNull, while a missing key is only caught after
          // endObject.
          photoAlbums = arrayOfJarvisCapaPhotoAlbumsAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("photoAlbums", "photo_albums", reader)
        }
        1 -> {
          totalNum = bigDecimalAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("totalNum", "total_num", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that was absent from the object is still null here and throws missingProperty. If the
    // same key appeared twice, the later value wins.
    return JarvisCapaTemplateRes(
        photoAlbums = photoAlbums ?: throw Util.missingProperty("photoAlbums", "photo_albums",
            reader),
        totalNum = totalNum ?: throw Util.missingProperty("totalNum", "total_num", reader)
        )
  }

  /**
   * Unlike fromJson, this performs no checks and writes both fields as they are.
   */
  override fun toJson(writer: JsonWriter, value: JarvisCapaTemplateRes?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("photo_albums")
    arrayOfJarvisCapaPhotoAlbumsAdapter.toJson(writer, value.photoAlbums)
    writer.name("total_num")
    bigDecimalAdapter.toJson(writer, value.totalNum)
    writer.endObject()
  }
}
