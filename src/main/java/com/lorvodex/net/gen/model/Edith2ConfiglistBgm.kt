/*
 * Holds one background music entry read from JSON; all seven fields are required and non-null, and
 * the duration is a BigDecimal so its decimal value keeps its digits without floating-point
 * rounding.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class Edith2ConfiglistBgm(
    @Json(name = "music_id")
    var musicId: String,
    /** 名称  */
    @Json(name = "name")
    var name: String,
    @Json(name = "music_duration")
    var musicDuration: BigDecimal,
    /** md5sum  */
    @Json(name = "md5sum")
    var md5sum: String,
    @Json(name = "url")
    var url: String,
    /** 封面图  */
    @Json(name = "img")
    var img: String,
    /** 演唱者  */
    @Json(name = "singer")
    var singer: String
)
