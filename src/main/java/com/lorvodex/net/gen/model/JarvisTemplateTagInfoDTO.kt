package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 模版标签
 *
 * @param id  标签id
 * @param name  标签名称
 */
@JsonClass(generateAdapter = true)
public data class JarvisTemplateTagInfoDTO(
  @Json(name = "id")
  override var id: Int? = null,
  @Json(name = "name")
  override var name: String? = null
) : IJarvisTemplateTagInfoDTO
