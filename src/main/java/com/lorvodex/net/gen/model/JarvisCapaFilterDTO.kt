/*
 * Holds one filter record decoded from JSON. Each property maps to its JSON key through @Json, and
 * every property is nullable with a null default, so any key may be absent.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * Moshi uses JarvisCapaFilterDTOJsonAdapter for this class, and that adapter looks up the
 * constructor by exact parameter types. Any change to property order or types must be matched in
 * its getDeclaredConstructor call.
 */
@JsonClass(generateAdapter = true)
data class JarvisCapaFilterDTO(
    @Json(name = "id")
    var id: String? = null,

    @Json(name = "cn_name")
    var cnName: String? = null,

    @Json(name = "en_name")
    var enName: String? = null,

    @Json(name = "icon_url")
    var iconUrl: String? = null,

    @Json(name = "filter_url")
    var filterUrl: String? = null,

    @Json(name = "md5")
    var md5: String? = null,

    @Json(name = "strength")
    var strength: BigDecimal? = null,

    @Json(name = "maxStrength")
    var maxStrength: BigDecimal? = null,

    @Json(name = "corner_icon")
    var cornerIcon: String? = null,

    @Json(name = "source_type")
    var sourceType: Int? = null
)
