/*
 * Holds a duration, scale, tip message and meta width and height read from JSON. Each property is
 * nullable and null by default, so any key may be absent.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JarvisCapaFragments(
    @Json(name = "duration")
    var duration: Double? = null,

    @Json(name = "scale")
    var scale: String? = null,

    @Json(name = "tip_msg")
    var tipMsg: String? = null,

    @Json(name = "meta_height")
    var metaHeight: Int? = null,

    @Json(name = "meta_width")
    var metaWidth: Int? = null
)
