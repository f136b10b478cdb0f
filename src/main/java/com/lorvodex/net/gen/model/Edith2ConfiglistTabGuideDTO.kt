/*
 * Holds one tab guide entry that Moshi reads from or writes to JSON. Every field is nullable and
 * defaults to null, so any key missing from the JSON leaves its property null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true has Moshi use the generated Edith2ConfiglistTabGuideDTOJsonAdapter for
 * this class instead of reflection.
 */
@JsonClass(generateAdapter = true)
data class Edith2ConfiglistTabGuideDTO(
        @Json(name = "id")
        var id: java.math.BigDecimal? = null,
        @Json(name = "name")
        var name: String? = null,
        @Json(name = "weight")
        var weight: java.math.BigDecimal? = null,
        @Json(name = "page_type")
        var pageType: java.math.BigDecimal? = null,
        @Json(name = "show_position")
        var showPosition: java.math.BigDecimal? = null,
        @Json(name = "only_once")
        var onlyOnce: kotlin.Boolean? = null,
        @Json(name = "tab_guide_configs")
        var tabGuideConfigs: Array<Edith2ConfiglistTabGuideConfig?>? = null)
