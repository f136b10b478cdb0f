package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 系统时间
 * @param t  时间戳
 */
@JsonClass(generateAdapter = true)

data class SyscoreSystemTime (
    /* 时间戳 */
    @Json(name = "t")
    var t: java.math.BigDecimal

)
