/*
 * Holds two optional text fields mapped from snake_case keys; each defaults to null when its key
 * is absent.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Edith2ConfiglistGuideMessageRes(
  @Json(name = "guide_message")
  public var guideMessage: String? = null,
  @Json(name = "template_recommend_message")
  public var templateRecommendMessage: String? = null
)
