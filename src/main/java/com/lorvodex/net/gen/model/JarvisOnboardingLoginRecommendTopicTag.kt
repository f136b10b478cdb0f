/*
 * Holds one entry of the content object's tags array, with each JSON key mapped to a nullable
 * property.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All defaults are null, so absent keys decode as null.
 */
@JsonClass(generateAdapter = true)
data class JarvisOnboardingLoginRecommendTopicTag (
    @Json(name = "id")
    var id: String? = null,

    @Json(name = "name")
    var name: String? = null,

    @Json(name = "image")
    var image: String? = null,

    @Json(name = "type")
    var type: String? = null,

    @Json(name = "emoji_url")
    var emojiUrl: String? = null,

    @Json(name = "followed")
    var followed: Boolean? = null,

    @Json(name = "background_color")
    var backgroundColor: String? = null
)
