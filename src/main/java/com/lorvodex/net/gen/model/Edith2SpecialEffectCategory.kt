/*
 * Groups special effects under a category name, with both fields nullable, defaulting to null and
 * mapped to their JSON keys.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2SpecialEffectCategory(
  @Json(name = "category")
  override var category: String? = null,
  @Json(name = "special_effects")
  override var specialEffects: Array<Edith2SpecialEffect>? = null
) : IEdith2SpecialEffectCategory
