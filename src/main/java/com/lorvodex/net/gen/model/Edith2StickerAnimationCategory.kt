/*
 * Groups nullable sticker animations under a category string; both properties default to null and
 * are serialized by Edith2StickerAnimationCategoryJsonAdapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2StickerAnimationCategory(
    @Json(name = "category")
    override var category: String? = null,
    @Json(name = "sticker_animations")
    override var stickerAnimations: Array<Edith2StickerAnimation?>? = null
) : IEdith2StickerAnimationCategory
