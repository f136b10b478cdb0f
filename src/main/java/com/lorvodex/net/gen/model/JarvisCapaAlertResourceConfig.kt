/*
 * Holds three optional media strings and a video-info object, each bound by Moshi to a JSON key
 * and set to null when that key is absent.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JarvisCapaAlertResourceConfig(
    @Json(name = "image")
    var image: String? = null,

    @Json(name = "gif")
    var gif: String? = null,

    @Json(name = "video")
    var video: String? = null,

    @Json(name = "video_info")
    var videoInfo: JarvisCapaVideoInfoConfig? = null
)
