/*
 * Response holding an optional "topics" array that is null when absent, mapped to JSON through
 * Moshi.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2ConfiglistSuggestTopicsRes (
    @Json(name = "topics")
  var topics : Array<Edith2ConfiglistSuggestTopic>? = null
)
