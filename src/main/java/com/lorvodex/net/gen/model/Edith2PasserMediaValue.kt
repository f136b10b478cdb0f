/*
 * Moshi-mapped model holding a decimal status, one media object, an array of media entries and a
 * feature object, each nullable and defaulting to null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class Edith2PasserMediaValue (

    @Json(name = "status")
    public var status: BigDecimal? = null,

    @Json(name = "media")
    public var media: Edith2PasserMediaMedia? = null,

    @Json(name = "medias")
    public var medias: Array<Edith2PasserMediaMedias>? = null,

    @Json(name = "feature")
    public var feature: Edith2PasserMediaFeature? = null

)
