package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 字体
 *
 * @param id id
 * @param url 字体链接
 * @param icon 字体封面
 * @param md5 md5校验值
 * @param type 字体类型
 * @param topics 适用话题
 */


@JsonClass(generateAdapter = true)
data class JarvisCapaMediaVideoFontDto (
    @Json(name = "id")
    var id: java.math.BigDecimal? = null,
    @Json(name = "url")
    var url: kotlin.String? = null,
    @Json(name = "icon")
    var icon: kotlin.String? = null,
    @Json(name = "md5")
    var md5: kotlin.String? = null,
    @Json(name = "type")
    var type: java.math.BigDecimal? = null,
    @Json(name = "topics")
    var topics: Array<JarvisCapaTopicDTO>? = null
) {
}
