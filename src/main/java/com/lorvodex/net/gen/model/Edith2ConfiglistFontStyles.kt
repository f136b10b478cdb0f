/*
 * Holds two optional text fields, text_package and md5, each of which defaults to null when its
 * key is absent.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2ConfiglistFontStyles(
  @Json(name = "text_package")
  var textPackage: String? = null,
  @Json(name = "md5")
  var md5: String? = null
)
