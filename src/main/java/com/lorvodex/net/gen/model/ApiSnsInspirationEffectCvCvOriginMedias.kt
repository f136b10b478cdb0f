/*
 * Holds one media entry with a file id, a numeric media type and a unique id, each optional and
 * null by default.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class ApiSnsInspirationEffectCvCvOriginMedias(
    @Json(name = "file_id")
    var fileId: String? = null,
    @Json(name = "media_type")
    var mediaType: BigDecimal? = null,
    @Json(name = "unique_id")
    var uniqueId: String? = null
)
