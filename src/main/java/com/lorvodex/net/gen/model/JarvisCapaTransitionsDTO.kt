/*
 * Holds one transition record read from or written to JSON, mapping snake_case keys to properties;
 * every property is nullable and defaults to null, so any key may be missing.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JarvisCapaTransitionsDTO(
  @Json(name = "id")
  var id: Int? = null,
  @Json(name = "name")
  var name: String? = null,
  @Json(name = "icon_url")
  var iconUrl: String? = null,
  @Json(name = "resource_url")
  var resourceUrl: String? = null,
  @Json(name = "resource_md5")
  var resourceMd5: String? = null,
  @Json(name = "duration")
  var duration: Int? = null,
  @Json(name = "rmms_id")
  var rmmsId: Int? = null,
  @Json(name = "cost_duration")
  var costDuration: Boolean? = null,
  @Json(name = "ability")
  var ability: Int? = null
)
