/*
 * Holds one live product's seven nullable properties, all defaulting to null. The @Json names bind
 * them to snake_case JSON keys, and @JsonClass has Moshi generate the matching adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
public data class JarvisLiveProductInfo(
  @Json(name = "product_id")
  override var productId: String? = null,
  @Json(name = "price")
  override var price: BigDecimal? = null,
  @Json(name = "subtitle")
  override var subtitle: String? = null,
  @Json(name = "image")
  override var image: String? = null,
  @Json(name = "price_desc")
  override var priceDesc: String? = null,
  @Json(name = "type")
  override var type: String? = null,
  @Json(name = "ui_type")
  override var uiType: String? = null
) : IJarvisLiveProductInfo
