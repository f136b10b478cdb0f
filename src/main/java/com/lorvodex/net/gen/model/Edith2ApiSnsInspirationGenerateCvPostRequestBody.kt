/*
 * Holds an optional image array and an optional numeric cv type, both null by default and named in
 * JSON via @Json.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter =true)
data class Edith2ApiSnsInspirationGenerateCvPostRequestBody(
    @Json(name = "origin_images")
    var originImages: kotlin.Array<ApiSnsInspirationGenerateCvOriginImages>? = null,
    @Json(name = "cv_type")
    var cvType: java.math.BigDecimal? = null
)
