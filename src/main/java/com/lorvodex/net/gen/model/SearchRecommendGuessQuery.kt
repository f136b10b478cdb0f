package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ResponseBody
 */
@JsonClass(generateAdapter = true)
data class SearchRecommendGuessQuery(
    @Json(name = "name")
    var name: String,
    @Json(name = "link")
    var link: String,
    @Json(name = "search_word")
    var searchWord: String? = null
)
