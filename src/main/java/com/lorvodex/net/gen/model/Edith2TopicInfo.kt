/*
 * Holds four optional string fields of a topic, each null by default, under JSON keys with the
 * same names.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2TopicInfo constructor(
  @Json(name = "id")
  override var id: String? = null,
  @Json(name = "link")
  override var link: String? = null,
  @Json(name = "name")
  override var name: String? = null,
  @Json(name = "pageId")
  override var pageId: String? = null,
) : IEdith2TopicInfo
