/*
 * Holds a title, a subtitle and an item array read from JSON; each property is mutable, nullable
 * and null by default.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JarvisOnboardingRecommendSocialV2Response (

    @Json(name = "title")
    var title: String? = null,

    @Json(name = "subtitle")
    var subtitle: String? = null,

    @Json(name = "items")
    var items: Array<JarvisOnboardingRecommendSocialItem>? = null

)
