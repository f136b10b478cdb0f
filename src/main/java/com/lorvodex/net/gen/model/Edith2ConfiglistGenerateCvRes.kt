/*
 * Holds the optional result_images array, which stays null by default when the key is absent.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Edith2ConfiglistGenerateCvRes(
  @Json(name = "result_images")
  public var resultImages: Array<Edith2ConfiglistResultImages>? = null
)
