package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * 商家引导配置
 */
@JsonClass(generateAdapter = true)
data class JarvisCapaCapaBusinessConfigShopGuideConfig(@Json(name = "shop_guide") var shopGuide: BigDecimal? = null, @Json(name = "shop_guide_title") var shopGuideTitle: kotlin.String? = null, @Json(name = "shop_guide_link") var shopGuideLink: kotlin.String? = null)
