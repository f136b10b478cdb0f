package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param type 表明使用那种图片输入类型
 */

@JsonClass(generateAdapter = true)
data class ApiSnsV1MediaAiPhoto3dRequestsMedia (

    /* 表明使用那种图片输入类型 */
    @Json(name = "type")
    var type: java.math.BigDecimal,

    @Json(name = "raw_data")
    var rawData: kotlin.String? = null,

    @Json(name = "file_id")
    var fileId: kotlin.String? = null,

    @Json(name = "url")
    var url: kotlin.String? = null

)
