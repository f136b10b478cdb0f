/*
 * Wraps a response listing image template categories as a nullable array plus a nullable count,
 * mapped to image_template_categories and count.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class Edith2ImageTemplateCategoryResp (
  @Json(name = "image_template_categories")
  override var imageTemplateCategories: Array<Edith2ImageTemplateCategory>? = null,
  @Json(name = "count")
  override var count: BigDecimal? = null
) : IEdith2ImageTemplateCategoryResp
