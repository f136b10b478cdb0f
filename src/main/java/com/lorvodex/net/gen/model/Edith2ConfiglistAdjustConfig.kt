/*
 * Carries one config entry with an id, a name, a weight, icon and resource URLs, a resource_md5
 * string, a tier sort value and a min/max pair, all nullable and null by default. The numeric
 * fields use BigDecimal, which keeps their decimal digits exact.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
public data class Edith2ConfiglistAdjustConfig (
    @Json(name = "id")
    var id: BigDecimal? = null,
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "weight")
    var weight: BigDecimal? = null,
    @Json(name = "icon_url")
    var iconUrl: String? = null,
    @Json(name = "resource_url")
    var resourceUrl: String? = null,
    @Json(name = "resource_md5")
    var resourceMd5: String? = null,
    @Json(name = "tier_sort")
    var tierSort: BigDecimal? = null,
    @Json(name = "min_value")
    var minValue: BigDecimal? = null,
    @Json(name = "max_value")
    var maxValue: BigDecimal? = null,
)
