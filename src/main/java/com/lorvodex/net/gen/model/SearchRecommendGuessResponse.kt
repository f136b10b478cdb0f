package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ResponseBody
 */
@JsonClass(generateAdapter = true)
data class SearchRecommendGuessResponse(
    @Json(name = "title")
    var title: String,
    @Json(name = "word_request_id")
    var wordRequestId: String,

    @Json(name = "queries")
    var queries: Array<com.lorvodex.net.gen.model.SearchRecommendGuessQuery>
)
