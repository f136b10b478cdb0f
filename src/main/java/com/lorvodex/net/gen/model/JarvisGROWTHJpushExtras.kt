/*
 * Holds the optional fields of a push message's extras object, each mapped to its snake_case JSON
 * key and defaulting to null when absent.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * Moshi looks up JarvisGROWTHJpushExtrasJsonAdapter by name for this class.
 */
@JsonClass(generateAdapter = true)
data class JarvisGROWTHJpushExtras (

    @Json(name = "track_key")
    var trackKey: kotlin.String? = null,

    @Json(name = "image")
    var image: kotlin.String? = null,

    @Json(name = "link")
    var link: kotlin.String? = null,

    @Json(name = "need_folded")
    var needFolded: kotlin.Boolean? = null,

    @Json(name = "badge")
    var badge: BigDecimal? = null,

    @Json(name = "label")
    var label: kotlin.String? = null,

    @Json(name = "prop_id")
    var propId: kotlin.String? = null,

    @Json(name = "cid")
    var cid: kotlin.String? = null

)
