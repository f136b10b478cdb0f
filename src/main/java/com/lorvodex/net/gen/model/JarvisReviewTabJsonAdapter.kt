/*
 * Converts JarvisReviewTab to and from JSON objects for Moshi. The options table fixes the key
 * order, and fromJson matches each key to its index, decodes the value with one of six nested
 * adapters and clears that key's bit in a mask, skipping unknown keys. After the object ends, the
 * values and the mask go to the data class's synthetic defaults constructor, which is found by
 * reflection once and cached in constructorRef. toJson writes the keys back in the same order,
 * through the same nested adapters.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class JarvisReviewTabJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisReviewTab>() {
  /**
   * The position of each name here is the case number that selectName returns in fromJson. Adding
   * or reordering a key means updating the when cases and the mask bits to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("photo_album",
      "image_template_info",
      "review_id",
      "tempalte_type",
      "photo_album_id",
      "image_album_id",
      "review_status",
      "message",
      "icon_url",
      "title",
      "is_ack")

  private val nullableJarvisCapaPhotoAlbumsAdapter:
      JsonAdapter<JarvisCapaPhotoAlbums?> = moshi.adapter(JarvisCapaPhotoAlbums::class.java,
      emptySet(), "photoAlbum")

  private val nullableJarvisImageTemplateInfoAdapter:
      JsonAdapter<JarvisImageTemplateInfo?> = moshi.adapter(JarvisImageTemplateInfo::class.java,
      emptySet(), "imageTemplateInfo")

  /**
   * This adapter is shared by reviewId, photoAlbumId and imageAlbumId, even though it is named
   * only for reviewId.
   */
  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "reviewId")

  /**
   * javaObjectType requests boxed Integer, so a JSON null decodes to null. This adapter is shared
   * by tempalteType and reviewStatus.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "tempalteType")

  /**
   * This adapter is shared by message, iconUrl and title.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  /**
   * Boxed Boolean, so a JSON null for is_ack decodes to null instead of failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isAck")

  @Volatile
  private var constructorRef: Constructor<JarvisReviewTab>? = null

  override fun toString(): String = "GeneratedJsonAdapter(JarvisReviewTab)"

  override fun fromJson(reader: JsonReader): JarvisReviewTab {
    var photoAlbum: JarvisCapaPhotoAlbums? = null
    var imageTemplateInfo: JarvisImageTemplateInfo? = null
    var reviewId: BigDecimal? = null
    var tempalteType: Int? = null
    var photoAlbumId: BigDecimal? = null
    var imageAlbumId: BigDecimal? = null
    var reviewStatus: Int? = null
    var message: String? = null
    var iconUrl: String? = null
    var title: String? = null
    var isAck: Boolean? = null
    // All 32 bits start set, meaning every parameter takes its default. Each key that is read
    // clears its own bit. For example, reading review_id (index 2) ANDs the mask with 0xfffffffb,
    // so a payload with only that key leaves mask0 at -5.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null still clears the bit, so the property takes the decoded null
          // rather than its default; the two coincide here because every default is null.
          photoAlbum = nullableJarvisCapaPhotoAlbumsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          imageTemplateInfo = nullableJarvisImageTemplateInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          reviewId = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          tempalteType = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          photoAlbumId = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          imageAlbumId = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          reviewStatus = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          iconUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          isAck = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
      }
    }
    reader.endObject()
    // The parameter list is the eleven property types, then a primitive int for the mask, then the
    // marker type; javaPrimitiveType is what matches that int parameter.
    val localConstructor: Constructor<JarvisReviewTab>? = this.constructorRef ?:
        JarvisReviewTab::class.java.getDeclaredConstructor(JarvisCapaPhotoAlbums::class.java,
        JarvisImageTemplateInfo::class.java, BigDecimal::class.java, Int::class.javaObjectType,
        BigDecimal::class.java, BigDecimal::class.java, Int::class.javaObjectType,
        String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // The trailing null fills the marker parameter. The constructor applies a default wherever a
    // mask bit is still set, so a payload holding only title clears bit 9 and leaves the other ten
    // properties at their defaults.
    return localConstructor!!.newInstance(
        photoAlbum,
        imageTemplateInfo,
        reviewId,
        tempalteType,
        photoAlbumId,
        imageAlbumId,
        reviewStatus,
        message,
        iconUrl,
        title,
        isAck,
        mask0,
        null
    )
  }

  /**
   * A null value throws NullPointerException. To write a JSON null, callers must wrap the adapter
   * with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: JarvisReviewTab?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, each value going through the same adapter
    // that fromJson uses for that property.
    writer.beginObject()
    writer.name("photo_album")
    nullableJarvisCapaPhotoAlbumsAdapter.toJson(writer, value.photoAlbum)
    writer.name("image_template_info")
    nullableJarvisImageTemplateInfoAdapter.toJson(writer, value.imageTemplateInfo)
    writer.name("review_id")
    nullableBigDecimalAdapter.toJson(writer, value.reviewId)
    writer.name("tempalte_type")
    nullableIntAdapter.toJson(writer, value.tempalteType)
    writer.name("photo_album_id")
    nullableBigDecimalAdapter.toJson(writer, value.photoAlbumId)
    writer.name("image_album_id")
    nullableBigDecimalAdapter.toJson(writer, value.imageAlbumId)
    writer.name("review_status")
    nullableIntAdapter.toJson(writer, value.reviewStatus)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("icon_url")
    nullableStringAdapter.toJson(writer, value.iconUrl)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("is_ack")
    nullableBooleanAdapter.toJson(writer, value.isAck)
    writer.endObject()
  }
}
