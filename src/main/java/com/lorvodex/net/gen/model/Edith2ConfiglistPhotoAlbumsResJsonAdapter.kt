/*
 * Reads and writes Edith2ConfiglistPhotoAlbumsRes as a JSON object with four keys, handing each
 * value to a nullable Moshi adapter created once per adapter instance. fromJson matches keys
 * against a prebuilt options table and keeps the last value seen when a key repeats. It also
 * records which keys were present in a bit mask. The mask and the values go to the class's
 * synthetic default-argument constructor, whose reflective handle is cached in a volatile field.
 * toJson writes all four keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class Edith2ConfiglistPhotoAlbumsResJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Edith2ConfiglistPhotoAlbumsRes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("has_next", "photo_albums",
      "category_id", "version")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "hasNext")

  private val nullableArrayOfEdith2ConfiglistPhotoAlbumsAdapter:
      JsonAdapter<Array<Edith2ConfiglistPhotoAlbums>?> =
      moshi.adapter(Types.arrayOf(Edith2ConfiglistPhotoAlbums::class.java), emptySet(),
      "photoAlbums")

  /**
   * Shared by category_id and version, since both properties are nullable BigDecimal.
   */
  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "categoryId")

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistPhotoAlbumsRes>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Edith2ConfiglistPhotoAlbumsRes)"

  override fun fromJson(reader: JsonReader): Edith2ConfiglistPhotoAlbumsRes {
    var hasNext: Boolean? = null
    var photoAlbums: Array<Edith2ConfiglistPhotoAlbums>? = null
    var categoryId: BigDecimal? = null
    var version: BigDecimal? = null
    var `mask0` = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a key not in the table. An
      // unknown key is skipped along with its value so parsing can continue.
      when (reader.selectName(options)) {
        0 -> {
          hasNext = nullableBooleanAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xfffffffe.toInt()
        }
        1 -> {
          photoAlbums = nullableArrayOfEdith2ConfiglistPhotoAlbumsAdapter.fromJson(reader)
          // Each key clears its own bit. For example, a body with only photo_albums and version
          // gives 0xfffffffd and 0xfffffff7 = 0xfffffff5, so hasNext and categoryId, whose bits 0
          // and 2 stay set, take their null defaults.
          `mask0` = `mask0` and 0xfffffffd.toInt()
        }
        2 -> {
          categoryId = nullableBigDecimalAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xfffffffb.toInt()
        }
        3 -> {
          version = nullableBigDecimalAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Parameter types must match the four properties in declaration order, followed by the Int
    // mask and the marker. Any change to the data class's fields needs matching changes here and
    // in newInstance.
    val localConstructor: Constructor<Edith2ConfiglistPhotoAlbumsRes> = this.constructorRef ?:
        Edith2ConfiglistPhotoAlbumsRes::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
        Array<Edith2ConfiglistPhotoAlbums>::class.java, BigDecimal::class.java,
        BigDecimal::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        hasNext,
        photoAlbums,
        categoryId,
        version,
        `mask0`,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Edith2ConfiglistPhotoAlbumsRes?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("has_next")
    nullableBooleanAdapter.toJson(writer, value.hasNext)
    writer.name("photo_albums")
    nullableArrayOfEdith2ConfiglistPhotoAlbumsAdapter.toJson(writer, value.photoAlbums)
    writer.name("category_id")
    nullableBigDecimalAdapter.toJson(writer, value.categoryId)
    writer.name("version")
    nullableBigDecimalAdapter.toJson(writer, value.version)
    writer.endObject()
  }
}
