/*
 * Holds one image template category: a nullable id, name and weight, each null by default and
 * mapped to the JSON key of the same name.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class Edith2ImageTemplateCategory (
  @Json(name = "id")
  override var id: BigDecimal? = null,
  @Json(name = "name")
  override var name: String? = null,
  @Json(name = "weight")
  override var weight: BigDecimal? = null
) : IEdith2ImageTemplateCategory
