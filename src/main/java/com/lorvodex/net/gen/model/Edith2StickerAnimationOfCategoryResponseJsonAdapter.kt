/*
 * Converts between JSON objects and Edith2StickerAnimationOfCategoryResponse. fromJson reads the
 * one known field through an array adapter obtained from Moshi and records in mask0 whether the
 * field appeared. It then builds the instance through the class's defaults constructor, which is
 * found by reflection once and kept in constructorRef. toJson writes the field back through the
 * same array adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Edith2StickerAnimationOfCategoryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2StickerAnimationOfCategoryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sticker_animation_of_category")

  /**
   * Types.arrayOf describes an array of Edith2StickerAnimationCategory, so each element is
   * converted by whatever adapter Moshi resolves for that class.
   */
  private val nullableArrayOfEdith2StickerAnimationCategoryAdapter:
      JsonAdapter<Array<Edith2StickerAnimationCategory>?> =
      moshi.adapter(Types.arrayOf(Edith2StickerAnimationCategory::class.java), emptySet(),
      "stickerAnimationOfCategory")

  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("Edith2StickerAnimationOfCategoryResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): Edith2StickerAnimationOfCategoryResponse {
    var stickerAnimationOfCategory: Array<Edith2StickerAnimationCategory>? = null
    // When every bit is set, every parameter takes its default. Bit 0 is cleared only when the
    // field is present, so an explicit JSON null and a missing field both end up as null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          stickerAnimationOfCategory =
              nullableArrayOfEdith2StickerAnimationCategoryAdapter.fromJson(reader)
          // 0xfffffffe clears only bit 0, which turns -1 into -2, so the constructor uses the
          // parsed value instead of the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor.
    val localConstructor: Constructor<Edith2StickerAnimationOfCategoryResponse> =
        this.constructorRef ?:
        Edith2StickerAnimationOfCategoryResponse::class.java.getDeclaredConstructor(Array<Edith2StickerAnimationCategory>::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    return localConstructor.newInstance(stickerAnimationOfCategory,
        mask0, null)
  }

  /**
   * The constructor is cached after the first fromJson. Volatile makes the stored reference
   * visible to other threads, and a race between first calls only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Edith2StickerAnimationOfCategoryResponse>? = null

  public override fun toJson(writer: JsonWriter, value_: Edith2StickerAnimationOfCategoryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sticker_animation_of_category")
    nullableArrayOfEdith2StickerAnimationCategoryAdapter.toJson(writer,
        value_.stickerAnimationOfCategory)
    writer.endObject()
  }
}
