/*
 * Carries an optional array of Edith2TextAnimation items read from the text_animations JSON key.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2TextAnimationsResponse(
  @Json(name = "text_animations")
  override var textAnimations: Array<Edith2TextAnimation>? = null,
) : IEdith2TextAnimationsResponse
