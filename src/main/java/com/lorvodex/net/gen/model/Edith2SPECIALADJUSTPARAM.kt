/*
 * Holds one parameter read from JSON: two optional name strings (en_name, cn_name) and optional
 * default, minimum and maximum numbers, each null when the key is absent.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2SPECIALADJUSTPARAM(

    @Json(name = "en_name")
    override var enName: kotlin.String? = null,

    @Json(name = "cn_name")
    override var cnName: kotlin.String? = null,

    @Json(name = "default_value")
    override var defaultValue: kotlin.Double? = null,

    @Json(name = "min_value")
    override var minValue: kotlin.Double? = null,

    @Json(name = "max_value")
    override var maxValue: kotlin.Double? = null

) : IEdith2SPECIALADJUSTPARAM {

}
