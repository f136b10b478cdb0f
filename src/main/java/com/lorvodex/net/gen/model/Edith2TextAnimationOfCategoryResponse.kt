/*
 * Holds the optional array of text animation categories returned under the
 * text_animation_of_category JSON key.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2TextAnimationOfCategoryResponse(
  @Json(name = "text_animation_of_category")
  override var textAnimationOfCategory: Array<Edith2TextAnimationCategory>? = null,
) : IEdith2TextAnimationOfCategoryResponse
