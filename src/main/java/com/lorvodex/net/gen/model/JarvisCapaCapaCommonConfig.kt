package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 公共配置
 */
@JsonClass(generateAdapter = true)
data class JarvisCapaCapaCommonConfig(@Json(name = "title_tips") var titleTips: kotlin.String? = null, @Json(name = "desc_tips") var descTips: kotlin.String? = null, @Json(name = "is_reocord_tag") var isReocordTag: Boolean? = null, @Json(name = "default_filter") var defaultFilter: kotlin.String? = null, @Json(name = "extra_authority") var extraAuthority: JarvisCapaExtraAuthority? = null, @Json(name = "title_type") var titleType: Int? = null)
