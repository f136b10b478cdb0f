/*
 * Holds two strings and three doubles, all nullable with null defaults, each bound to a snake_case
 * JSON key for Moshi's generated adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JarvisCapaSpecialAdjustParamDto(
    @Json(name="en_name") var enName: String? = null,
    @Json(name="cn_name") var cnName: String? = null,
    @Json(name="default_value") var defaultValue: Double? = null,
    @Json(name="min_value") var minValue: Double? = null,
    @Json(name="max_value") var maxValue: Double? = null)
