package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 引导链接
 */
@JsonClass(generateAdapter = true)
data class JarvisCapaAlertLink (

    @Json(name="text")
    var text: kotlin.String? = null,
    /* 目标链接 */
    @Json(name="deeplink")
    var deeplink: kotlin.String? = null
) {

}
