/*
 * Pairs a video URL with an image string, both nullable and defaulting to null when absent from
 * JSON.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JarvisCapaVideoInfoConfig(
        @Json(name = "url") var url: String? = null,
        @Json(name = "image") var image: String? = null
)
