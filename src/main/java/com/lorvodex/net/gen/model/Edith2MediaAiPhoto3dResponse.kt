package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response from Media AI Photo 3D
 */


@JsonClass(generateAdapter = true)
data class Edith2MediaAiPhoto3dResponse (

    @Json(name = "status")
    var status: java.math.BigDecimal,

    @Json(name = "result")
    var result: Array<Edith2MediaResponseMap>? = null

)
