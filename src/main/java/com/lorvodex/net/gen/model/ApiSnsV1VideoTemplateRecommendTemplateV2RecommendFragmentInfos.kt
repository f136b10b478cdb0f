/*
 * Holds an array of file_id strings plus BigDecimal height, width and type, each nullable with a
 * null default, so any JSON key may be absent.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class ApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfos(
    @Json(name = "file_id")
    var fileId: Array<String>? = null,
    @Json(name = "height")
    var height: BigDecimal? = null,
    @Json(name = "width")
    var width: BigDecimal? = null,
    @Json(name = "type")
    var type: BigDecimal? = null
)
