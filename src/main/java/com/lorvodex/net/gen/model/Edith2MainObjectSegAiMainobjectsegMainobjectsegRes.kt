/*
 * Holds a numeric status and an optional array of Edith2MainObjectSegResult. Status has no
 * default, so callers must supply it.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class Edith2MainObjectSegAiMainobjectsegMainobjectsegRes (

    
    @Json(name = "status")
    var status: BigDecimal,
    
    @Json(name = "result")
    var result: Array<Edith2MainObjectSegResult>? = null
)
