/*
 * Holds one product offer read from JSON, with each property bound to a snake_case key by @Json.
 * Every property is nullable with a null default, so any key may be absent.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class JarvisCapaGoodInfo(
    @Json(name = "product_id")
    var productId: String? = null,
    @Json(name = "id")
    var id: String? = null,
    @Json(name = "package_id")
    var packageId: String? = null,
    @Json(name = "price")
    var price: BigDecimal? = null,
    @Json(name = "subtitle")
    var subtitle: String? = null,
    @Json(name = "image")
    var image: String? = null,
    @Json(name = "price_desc")
    var priceDesc: String? = null,
    @Json(name = "type")
    var type: String? = null,
    @Json(name = "ui_type")
    var uiType: String? = null
)
