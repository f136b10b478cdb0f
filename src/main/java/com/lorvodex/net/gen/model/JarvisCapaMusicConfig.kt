package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 音乐配置
 */
@JsonClass(generateAdapter = true)
data class JarvisCapaMusicConfig (
    // cd颜色色值
    @Json(name = "cd_color")
    var cdColor: String,

    // 歌名
    @Json(name = "singer")
    var singer: String,

    // 演唱者
    @Json(name = "performer")
    var performer: String,

    // cd封面
    @Json(name = "cd_icon")
    var cdIcon: String
)
