/*
 * Holds one banner entry as mutable nullable properties, each bound by @Json to its JSON key and
 * defaulting to null; it satisfies IJarvisVideoTemplateBanner by overriding that interface's
 * properties, with weight kept as a BigDecimal.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class JarvisVideoTemplateBanner (
        @Json(name = "name")
        override var name: kotlin.String? = null,
        /* 图片地址 */
        @Json(name = "pic_url")
        override var picUrl: kotlin.String? = null,
        /* 跳转链接 */
        @Json(name = "jump_url")
        override var jumpUrl: kotlin.String? = null,
        /* banner标题 */
        @Json(name = "desc")
        override var desc: kotlin.String? = null,
        /* banner 权重 */
        @Json(name = "weight")
        override var weight: BigDecimal? = null
) : IJarvisVideoTemplateBanner
