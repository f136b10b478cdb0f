/*
 * Converts between Edith2SpecialEffectCategory and JSON objects with the keys category and
 * special_effects, using Moshi. Reading records which keys were present in an int mask. It passes
 * that mask to the class's default-argument constructor, which is found once by reflection and
 * then cached, so any missing key keeps its declared default. Writing always emits both keys in a
 * fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2SpecialEffectCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2SpecialEffectCategory>() {
  /**
   * selectName returns a key's index in this list, so the when branches in fromJson must follow
   * the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category",
      "special_effects")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "category")

  private val specialEffectsAdapter: JsonAdapter<Array<Edith2SpecialEffect>?> =
      moshi.adapter(Types.arrayOf(Edith2SpecialEffect::class.java), emptySet(), "specialEffects")

  /**
   * Caches the reflective constructor lookup; if two threads race here, the lookup is only
   * repeated.
   */
  @Volatile
  private var constructorRef: Constructor<Edith2SpecialEffectCategory>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Edith2SpecialEffectCategory)"

  override fun fromJson(reader: JsonReader): Edith2SpecialEffectCategory {
    reader.beginObject()
    var category: String? = null
    var specialEffects: Array<Edith2SpecialEffect>? = null
    // Each read field clears its bit, so only absent fields fall back to their defaults.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          category = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          specialEffects = specialEffectsAdapter.fromJson(reader)
          // Example: a body that holds only special_effects leaves mask0 at 0xfffffffd, so bit 0
          // stays set and category takes its default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // selectName leaves an unknown name unconsumed, so the name has to be skipped before its
          // value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<Edith2SpecialEffectCategory> = this.constructorRef
        ?: Edith2SpecialEffectCategory::class.java.getDeclaredConstructor(String::class.java,
            Array<Edith2SpecialEffect>::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the looked-up parameter order, and the trailing null fills the marker
    // parameter.
    return localConstructor.newInstance(
        category,
        specialEffects,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Edith2SpecialEffectCategory?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category")
    stringAdapter.toJson(writer, value.category)
    writer.name("special_effects")
    specialEffectsAdapter.toJson(writer, value.specialEffects)
    writer.endObject()
  }
}
