package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * feature flag的结构体
 * @param ios  map[string]feature flag
 * @param android  map[string]feature flag
 */
@JsonClass(generateAdapter = true)

data class SyscorePlatformFeatureFlagMap (
    @Json(name = "ios")
    var ios: kotlin.collections.Map<kotlin.String, SyscorePlatformFeatureFlagExpIntValue>? = null,
    @Json(name = "android")
    var android: kotlin.collections.Map<kotlin.String, SyscorePlatformFeatureFlagExpIntValue>? = null

)
