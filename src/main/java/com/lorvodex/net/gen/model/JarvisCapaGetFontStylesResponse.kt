package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *
 * @param fontStyles 字体列表
 */
@JsonClass(generateAdapter = true)
data class JarvisCapaGetFontStylesResponse(

    @Json(name = "font_styles")
    var fontStyles: Array<JarvisCapaMediaVideoFontDto>? = null
)
