/*
 * Holds a key string and an Edith2MediaResponse value, both optional and defaulting to null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2MediaResponseMap (
    @Json(name = "key") var key: String? = null,
    @Json(name = "value") var value: Edith2MediaResponse? = null
)
