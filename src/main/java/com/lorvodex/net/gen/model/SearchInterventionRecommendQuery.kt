package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 引导词
 */
@JsonClass(generateAdapter = true)
public data class SearchInterventionRecommendQuery(
  /**
   * 当次搜索对应 id
   */
  @Json(name = "word_request_id")
  public var wordRequestId: String,
  @Json(name = "queries")
  public var queries: Array<SearchInterventionRecommendQueryQueries>? = null
)
