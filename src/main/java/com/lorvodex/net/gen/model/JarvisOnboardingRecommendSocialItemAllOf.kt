package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * 推荐的用户信息
 *
 * @param fstatus   关注状态
 * @param recommendInfo 推荐理由
 * @param score    排序的分数
 * @param recommendType 推荐类型 tag
 * @param trackId     算法的 trace 信息
 */

@JsonClass(generateAdapter = true)
data class JarvisOnboardingRecommendSocialItemAllOf (
    @Json(name="fstatus")
    var fstatus: kotlin.String? = null,
    @Json(name="recommend_info")
    var recommendInfo: kotlin.String? = null,
    @Json(name="score")
    var score: java.math.BigDecimal? = null,
    @Json(name="recommend_type")
    var recommendType: kotlin.String? = null,
    @Json(name="track_id")
    var trackId: kotlin.String? = null,
) {
}
