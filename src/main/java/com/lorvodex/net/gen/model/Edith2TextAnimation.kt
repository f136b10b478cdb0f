/*
 * Holds one text animation entry read from JSON, with an id, name, weight, icon and resource
 * locations, a resource checksum and a default speed.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so a JSON object missing any of these keys still builds.
 */
@JsonClass(generateAdapter = true)
data class Edith2TextAnimation(
        @Json(name = "id") override var id: Int? = null,
        @Json(name = "name") override var name: String? = null,
        @Json(name = "weight") override var weight: Int? = null,
        @Json(name = "icon_url") override var iconUrl: String? = null,
        @Json(name = "resource_url") override var resourceUrl: String? = null,
        @Json(name = "resource_md5") override var resourceMd5: String? = null,
        @Json(name = "default_speed") override var defaultSpeed: Double? = null,
) : IEdith2TextAnimation
