/*
 * Reads and writes Edith2VideoAnimations as a JSON object holding one
 * "video_animation_of_category" array, whose elements go through the Moshi adapter for
 * Edith2VideoAnimationModel. Reading records in a one-bit mask whether the key appeared and passes
 * the mask to the cached default-argument constructor. Writing always emits the key.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2VideoAnimationsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Edith2VideoAnimations>() {
  private val options: JsonReader.Options = JsonReader.Options.of("video_animation_of_category")

  private val nullableArrayOfEdith2VideoAnimationModelAdapter:
      JsonAdapter<Array<Edith2VideoAnimationModel>?> =
      moshi.adapter(Types.arrayOf(Edith2VideoAnimationModel::class.java), emptySet(),
      "videoAnimationOfCategory")

  @Volatile
  private var constructorRef: Constructor<Edith2VideoAnimations>? = null

  /**
   * The capacity of 43 is the exact length of the result: 21 characters of prefix, 21 of class
   * name and the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("Edith2VideoAnimations").append(')')
  }

  override fun fromJson(reader: JsonReader): Edith2VideoAnimations {
    var videoAnimationOfCategory: Array<Edith2VideoAnimationModel>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          videoAnimationOfCategory =
              this.nullableArrayOfEdith2VideoAnimationModelAdapter.fromJson(reader)
          // Clearing bit 0 makes the constructor take the parsed value, even null. If the key is
          // absent, the mask stays -1 and the property keeps its default of null.
          mask0 = mask0 and 0xfffffffeL.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values, nested or not, are skipped, so extra fields in the
          // payload do not fail the read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructorRef = this.constructorRef
    val constructorRef = localConstructorRef ?:
        Edith2VideoAnimations::class.java.getDeclaredConstructor(Array<Edith2VideoAnimationModel>::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return constructorRef.newInstance(videoAnimationOfCategory, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Edith2VideoAnimations?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("video_animation_of_category")
    this.nullableArrayOfEdith2VideoAnimationModelAdapter.toJson(writer,
        value.videoAnimationOfCategory)
    writer.endObject()
  }
}
