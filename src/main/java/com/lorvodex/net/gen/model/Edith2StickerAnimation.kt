/*
 * Holds one sticker animation read from or written to JSON, implementing IEdith2StickerAnimation
 * with mutable nullable properties.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter makes Moshi use Edith2StickerAnimationJsonAdapter; since every default is null,
 * a missing key and an explicit JSON null give the same result.
 */
@JsonClass(generateAdapter = true)
data class Edith2StickerAnimation(
    @Json(name = "id")
    override var id: Int? = null,
    @Json(name = "name")
    override var name: String? = null,
    @Json(name = "weight")
    override var weight: Int? = null,
    @Json(name = "icon_url")
    override var iconUrl: String? = null,
    @Json(name = "resource_url")
    override var resourceUrl: String? = null,
    @Json(name = "resource_md5")
    override var resourceMd5: String? = null,
    @Json(name = "default_speed")
    override var defaultSpeed: Double? = null
) : IEdith2StickerAnimation
