/*
 * Wraps one optional Edith2ImageTemplateInfo under the JSON key image_template_item_dto; Moshi
 * generates its adapter from these annotations.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2ImageTemplateByIdResp constructor(
  @Json(name = "image_template_item_dto")
  override var imageTemplateItemDto: com.lorvodex.net.gen.model.Edith2ImageTemplateInfo? = null
) : com.lorvodex.net.gen.model.IEdith2ImageTemplateByIdResp
