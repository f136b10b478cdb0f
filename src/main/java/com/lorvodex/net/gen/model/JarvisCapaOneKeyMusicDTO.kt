/*
 * Holds one music entry read from or written to JSON through Moshi; every property is nullable and
 * defaults to null, so any key may be missing.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JarvisCapaOneKeyMusicDTO(
    /* 音乐id */
    @Json(name = "id")
    var id: String? = null,
    /* 播放地址 */
    @Json(name = "url")
    var url: String? = null,
    /* 音频md5值 */
    @Json(name = "md5")
    var md5: String? = null,
    /* 音乐名称 */
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "start_time")
    var startTime: Int? = null,
    @Json(name = "end_time")
    var endTime: Int? = null,
    /* 音乐时长 */
    @Json(name = "duration")
    var duration: Int? = null,
    /* 封面链接 */
    @Json(name = "img")
    var img: String? = null,
    /* 音乐是否是高潮点部分 */
    @Json(name = "is_highlight")
    var isHighlight: Boolean? = null
)
