/*
 * Holds an optional array of adjust configurations read from the JSON key "adjust_configs".
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2ConfiglistBatchAdjustsRes(
  @Json(name = "adjust_configs")
  var adjustConfigs: Array<Edith2ConfiglistAdjustConfig>? = null,
)
