/*
 * Holds a nullable code and message, both defaulting to null, and maps each to the JSON key of the
 * same name.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class JarvisChangeClientShowReviewStatusResponse(
  @Json(name = "code")
  public override var code: kotlin.Int? = null,
  @Json(name = "msg")
  public override var msg: kotlin.String? = null,
) : IJarvisChangeClientShowReviewStatusResponse
