/*
 * Wraps a list of asides read from the JSON key "asides"; may be null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2ConfiglistAsidesRes(

    @Json(name = "asides")
    var asides: Array<Edith2ConfiglistAside>? = null

)
