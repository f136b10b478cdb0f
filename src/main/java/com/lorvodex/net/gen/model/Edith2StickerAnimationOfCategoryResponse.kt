/*
 * Holds the category list read from a JSON object's sticker_animation_of_category field; the
 * property stays null when that field is missing or null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Edith2StickerAnimationOfCategoryResponse(
  @Json(name = "sticker_animation_of_category")
  public override var stickerAnimationOfCategory: Array<Edith2StickerAnimationCategory>? = null,
) : IEdith2StickerAnimationOfCategoryResponse
