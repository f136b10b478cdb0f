/*
 * Holds a text package string and its md5 string, read from "text_package" and "md5", both
 * defaulting to null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class JarvisFontStyleDto(
  @Json(name = "text_package")
  public override var textPackage: kotlin.String? = null,
  @Json(name = "md5")
  public override var md5: kotlin.String? = null,
) : IJarvisFontStyleDto
