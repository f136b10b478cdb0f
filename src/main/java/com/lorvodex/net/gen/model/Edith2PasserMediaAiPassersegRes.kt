/*
 * Models a response with a numeric status and an array of media results; either stays null when
 * missing from JSON.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class Edith2PasserMediaAiPassersegRes(
    @Json(name = "status")
    var status: BigDecimal? = null,
    @Json(name = "result")
    var result: Array<Edith2PasserMediaResult>? = null
)
