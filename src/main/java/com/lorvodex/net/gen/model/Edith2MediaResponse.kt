/*
 * Models an object with an optional status number, a media object and a media array, each
 * defaulting to null, for Moshi-generated JSON conversion.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass


@JsonClass(generateAdapter = true)
data class Edith2MediaResponse (

    @Json(name = "status")
    var status: java.math.BigDecimal? = null,

    @Json(name = "media")
    var media: Edith2MediaResponseMedia? = null,

    @Json(name = "medias")
    var medias: Array<Edith2MediaResponseMedias>? = null

)
