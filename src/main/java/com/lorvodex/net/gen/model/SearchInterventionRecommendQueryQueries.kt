/*
 * Holds one recommended query made of five non-null strings, each mapped by @Json to a snake_case
 * key, such as searchWord to search_word.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SearchInterventionRecommendQueryQueries(
  @Json(name = "title")
  public var title: String,
  @Json(name = "name")
  public var name: String,
  /**
   * 用于搜索接口参数
   */
  @Json(name = "search_word")
  public var searchWord: String,
  @Json(name = "link")
  public var link: String,
  @Json(name = "hash_key")
  public var hashKey: String
)
