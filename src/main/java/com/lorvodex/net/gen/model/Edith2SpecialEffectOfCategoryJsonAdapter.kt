/*
 * Converts between Edith2SpecialEffectOfCategory and a JSON object with the single key
 * special_effect_of_category, using Moshi. Unlike the other adapters, it calls the constructor
 * directly with no mask. The only parameter defaults to null, and an absent key also leaves null.
 * Unknown keys are skipped, and the writer always emits the single key.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Edith2SpecialEffectOfCategoryJsonAdapter(moshi: Moshi) :
    JsonAdapter<Edith2SpecialEffectOfCategory>() {
  private val options: JsonReader.Options = JsonReader.Options.of("special_effect_of_category")

  private val categorysAdapter: JsonAdapter<Array<Edith2SpecialEffectCategory>?> =
      moshi.adapter(Types.arrayOf(Edith2SpecialEffectCategory::class.java), emptySet(),
      "specialEffectOfCategory")

  override fun toString(): String = "GeneratedJsonAdapter(Edith2SpecialEffectOfCategory)"

  override fun fromJson(reader: JsonReader): Edith2SpecialEffectOfCategory {
    reader.beginObject()
    var categorys: Array<Edith2SpecialEffectCategory>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the key appears more than once, each read overwrites the earlier array, so the last
        // one wins.
        0 -> categorys = categorysAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Edith2SpecialEffectOfCategory(
        specialEffectOfCategory = categorys
    )
  }

  override fun toJson(writer: JsonWriter, value: Edith2SpecialEffectOfCategory?) {
    // A null top-level value throws, while a null array is passed on to the array adapter.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("special_effect_of_category")
    categorysAdapter.toJson(writer, value.specialEffectOfCategory)
    writer.endObject()
  }
}
