/*
 * Holds three optional values mapped from the JSON keys show_corner, corner_remark and remark_id,
 * each defaulting to null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class JarvisCapaCapaBusinessConfigLiveTabConfig (
    @Json(name="show_corner")
    var showCorner:Boolean? = null,
    @Json(name="corner_remark")
    var cornerRemark:String? = null,
    @Json(name="remark_id")
    var remarkId:BigDecimal? = null

)
