package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 商品评论
 */
@JsonClass(generateAdapter = true)
data class NoteProductReview(
    @Json(name = "title")
    override var title: String? = null,
    @Json(name = "item_id")
    override var itemId: String? = null,
    @Json(name = "main_item_id")
    override var mainItemId: String? = null,
    @Json(name = "package_id")
    override var packageId: String? = null,
    @Json(name = "image")
    override var image: String? = null,
    @Json(name = "rating")
    override var rating: Int? = null,
    @Json(name = "rating_desc")
    override var ratingDesc: String? = null,
    @Json(name = "rating_icons")
    override var ratingIcons: Array<String>? = null,
    @Json(name = "selected_desc")
    override var selectedDesc: String? = null,
    @Json(name = "link")
    override var link: String? = null
) : INoteProductReview
