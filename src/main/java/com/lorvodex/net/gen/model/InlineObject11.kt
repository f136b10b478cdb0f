/*
 * Holds a required string key paired with a required Int value.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InlineObject11 (
    @Json(name = "key") var key: String,
    @Json(name = "value") var value: Int
)
