package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ```
 * /* 系统返回DNS解析结果 */
 * data class SyscoreDNSResponse (
 *     var china: kotlin.Array<kotlin.String>,
 *     var out: kotlin.Array<kotlin.String>,
 *     var chost: kotlin.String? = null,
 *     var ohost: kotlin.String? = null
 * )
 * ```
 */
@JsonClass(generateAdapter = true)
data class SyscoreDNSResponse (
    @Json(name = "china")
    var china: Array<String>,
    @Json(name = "out")
    var out: Array<String>,
    @Json(name = "chost")
    var chost: String? = null,
    @Json(name = "ohost")
    var ohost: String? = null
)
