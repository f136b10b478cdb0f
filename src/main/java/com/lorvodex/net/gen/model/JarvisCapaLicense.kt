/*
 * Pairs a required url with a required md5 string, mapped to JSON keys of the same names.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JarvisCapaLicense(
  @Json(name = "url")
  var url: String,
  @Json(name = "md5")
  var md5: String
)
