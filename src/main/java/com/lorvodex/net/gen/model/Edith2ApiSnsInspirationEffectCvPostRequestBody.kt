/*
 * Holds an optional media array and an optional numeric effect id, both defaulting to null and
 * sent under snake_case JSON keys.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter =true)
data class Edith2ApiSnsInspirationEffectCvPostRequestBody(
    @Json(name = "cv_origin_medias")
    var cvOriginMedias: kotlin.Array<ApiSnsInspirationEffectCvCvOriginMedias>? = null,
    @Json(name = "effect_id")
    var effectId: java.math.BigDecimal? = null
)
