/*
 * Holds an optional tip message and hit flag read from JSON, both null by default.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class JarvisMediaCoverCalculateResponse(
  @Json(name = "tip_message")
  public var tipMessage: String? = null,
  @Json(name = "is_hit")
  public var isHit: Boolean? = null
)
