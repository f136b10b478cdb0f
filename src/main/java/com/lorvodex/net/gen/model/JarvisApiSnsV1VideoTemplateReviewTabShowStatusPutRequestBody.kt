/*
 * Carries BigDecimal review IDs and an integer change type, read and written by Moshi under the
 * snake_case keys shown.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class JarvisApiSnsV1VideoTemplateReviewTabShowStatusPutRequestBody(
    @Json(name = "review_ids")
    var reviewIds: Array<BigDecimal>,
    @Json(name = "change_type")
    var changeType: Int
)
