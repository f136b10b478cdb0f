/*
 * Holds a single optional flag string, read from the JSON key flag.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JarvisGROWTHTrackFlag (

    @Json(name = "flag")
    var flag: kotlin.String? = null

)
