/*
 * Maps one image entry of a JSON config list result; every field is nullable and defaults to null,
 * so any key may be absent.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2ConfiglistResultImages (
  @Json(name = "origin_file_id")
  var originFileId: String? = null,
  @Json(name = "cv_result_url")
  var cvResultUrl: String? = null,
  @Json(name = "uni_key")
  var uniKey: String? = null,
  @Json(name = "cv_texts")
  var cvTexts: Array<String>? = null
)
