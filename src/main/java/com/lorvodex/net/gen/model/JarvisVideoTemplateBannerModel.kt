package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 视频模板banner
 */
@JsonClass(generateAdapter = true)
data class JarvisVideoTemplateBannerModel(
    @Json(name = "videoTemplateBanners")
    override var videoTemplateBanners: Array<JarvisVideoTemplateBanner>? = null
) : IJarvisVideoTemplateBannerModel {}
