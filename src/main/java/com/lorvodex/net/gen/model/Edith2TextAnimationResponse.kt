/*
 * Wraps a single optional Edith2TextAnimation found under the text_animation JSON key.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2TextAnimationResponse(
  @Json(name = "text_animation")
  override var textAnimation: Edith2TextAnimation? = null,
) : IEdith2TextAnimationResponse
