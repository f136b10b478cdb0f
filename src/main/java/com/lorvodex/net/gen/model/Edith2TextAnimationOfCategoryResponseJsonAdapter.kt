/*
 * Reads and writes Edith2TextAnimationOfCategoryResponse as a JSON object with one key,
 * text_animation_of_category. The array elements are handled by an adapter that Moshi builds for
 * an array of Edith2TextAnimationCategory, so this class only walks the outer object. Any other
 * key is skipped, and a missing key leaves the property null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Edith2TextAnimationOfCategoryResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Edith2TextAnimationOfCategoryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text_animation_of_category")

  /**
   * Types.arrayOf yields the Java array type, which matches the Kotlin Array property.
   */
  private val nullableArrayOfEdith2TextAnimationCategoryAdapter: JsonAdapter<Array<Edith2TextAnimationCategory>?> =
      moshi.adapter(Types.arrayOf(Edith2TextAnimationCategory::class.java), emptySet(),
      "textAnimationOfCategory")

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("Edith2TextAnimationOfCategoryResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): Edith2TextAnimationOfCategoryResponse {
    // If the key appears more than once, the last value read wins.
    var textAnimationOfCategory: Array<Edith2TextAnimationCategory>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> textAnimationOfCategory =
            nullableArrayOfEdith2TextAnimationCategoryAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Edith2TextAnimationOfCategoryResponse(
        textAnimationOfCategory = textAnimationOfCategory
    )
  }

  override fun toJson(writer: JsonWriter, value: Edith2TextAnimationOfCategoryResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("text_animation_of_category")
    nullableArrayOfEdith2TextAnimationCategoryAdapter.toJson(writer, value.textAnimationOfCategory)

    writer.endObject()
  }
}
