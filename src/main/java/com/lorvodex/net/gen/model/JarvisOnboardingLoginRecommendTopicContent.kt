/*
 * Holds the decoded fields of one JSON object as mutable, nullable properties, which the paired
 * Moshi adapter fills from and writes back to the snake_case keys named in each annotation.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every parameter defaults to null, so a missing key and an explicit JSON null both leave the
 * property null.
 */
@JsonClass(generateAdapter = true)
data class JarvisOnboardingLoginRecommendTopicContent (
    @Json(name = "title")
    var title: String? = null,

    @Json(name = "total")
    var total: java.math.BigDecimal? = null,

    @Json(name = "ratio")
    var ratio: java.math.BigDecimal? = null,

    @Json(name = "select_min")
    var selectMin: java.math.BigDecimal? = null,

    @Json(name = "sub_title")
    var subTitle: String? = null,

    @Json(name = "tags")
    var tags: Array<JarvisOnboardingLoginRecommendTopicTag>? = null,

    @Json(name = "flag")
    var flag: Int? = null,

    @Json(name = "style_flag")
    var styleFlag: Int? = null
)
