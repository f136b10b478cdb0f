/*
 * Holds one review tab as a mutable data class that Moshi reads and writes through the generated
 * JarvisReviewTabJsonAdapter, with each property mapped to the snake_case JSON key named in its
 * @Json annotation.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * Every property defaults to null, so a JSON object that omits a key leaves that property null;
 * the adapter reaches these defaults through the synthetic defaults constructor.
 */
@JsonClass(generateAdapter = true)
data class JarvisReviewTab (
        @Json(name = "photo_album")
        override var photoAlbum: JarvisCapaPhotoAlbums? = null,
        @Json(name = "image_template_info")
        override var imageTemplateInfo: JarvisImageTemplateInfo? = null,
        @Json(name = "review_id")
        override var reviewId: BigDecimal? = null,
        @Json(name = "tempalte_type")
        override var tempalteType: Int? = null,
        @Json(name = "photo_album_id")
        override var photoAlbumId: BigDecimal? = null,
        @Json(name = "image_album_id")
        override var imageAlbumId: BigDecimal? = null,
        @Json(name = "review_status")
        override var reviewStatus: Int? = null,
        @Json(name = "message")
        override var message: String? = null,
        @Json(name = "icon_url")
        override var iconUrl: String? = null,
        @Json(name = "title")
        override var title: String? = null,
        @Json(name = "is_ack")
        override var isAck: Boolean? = null) : IJarvisReviewTab
