/*
 * Holds an image's file_id and its BigDecimal height and width, each nullable and defaulting to
 * null, so any key may be absent.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class ApiSnsV1VideoTemplateRecommendImageTemplateRecommendImages(
    @Json(name = "file_id")
    var fileId: String? = null,
    @Json(name = "height")
    var height: BigDecimal? = null,
    @Json(name = "width")
    var width: BigDecimal? = null
)
