/*
 * Holds one configuration banner read from or written to JSON, each key mapped to a nullable
 * property that stays null when the key is absent.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class Edith2ConfiglistBannerDto(
  @Json(name = "bannerId")
  var bannerId: BigDecimal? = null,
  @Json(name = "type")
  var type: BigDecimal? = null,
  @Json(name = "title")
  var title: String? = null,
  @Json(name = "subtitle")
  var subtitle: String? = null,
  @Json(name = "deepLink")
  var deepLink: String? = null,
  @Json(name = "weight")
  var weight: BigDecimal? = null,
  @Json(name = "icon")
  var icon: String? = null,
)
