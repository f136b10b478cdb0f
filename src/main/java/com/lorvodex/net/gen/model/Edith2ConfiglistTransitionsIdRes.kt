/*
 * Holds the result and transition of one response; both default to null, so an empty JSON object
 * leaves both absent.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2ConfiglistTransitionsIdRes(
    @Json(name = "result")
    var result: Edith2CreateResultCommonResult? = null,
    @Json(name = "transition")
    var transition: Edith2ConfiglistTransition? = null
)
