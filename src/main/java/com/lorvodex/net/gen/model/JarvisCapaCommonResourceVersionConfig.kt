package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * common资源版本号集合
 *
 * @param filter 校色滤镜版本号
 * @param sticker 贴纸资源版本号
 * @param font 字体资源版本号
 */
@JsonClass(generateAdapter = true)
data class JarvisCapaCommonResourceVersionConfig (

    /* 校色滤镜版本号
     */
    @Json(name = "filter")
    var filter: java.math.BigDecimal? = null,

    /* 贴纸资源版本号
     */
    @Json(name = "sticker")
    var sticker: java.math.BigDecimal? = null,

    /* 字体资源版本号
     */
    @Json(name = "font")
    var font: java.math.BigDecimal? = null

)
