package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ```
 * data class SearchSearchInterventionsResponse (
 *     var recommendQuery: com.lorvodex.net.gen.model.SearchInterventionRecommendQuery? = null
 * )
 * ```
 */
@JsonClass(generateAdapter = true)
data class SearchSearchInterventionsResponse (
    /* 推荐query */
    @Json(name = "recommend_query")
    var recommendQuery: SearchInterventionRecommendQuery? = null
)
