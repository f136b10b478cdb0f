package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * feature flag的实验分群以及对应的整数类型值
 * @param exp  实验分群
 * @param value  整数类型值
 */
@JsonClass(generateAdapter = true)

data class SyscorePlatformFeatureFlagExpIntValue (
    @Json(name = "exp")
    var exp: kotlin.String? = null,
    @Json(name = "value")
    var value: kotlin.Int? = null

)
