/*
 * Holds one alert popup's settings as they are read from and written to JSON. Numeric fields are
 * BigDecimal, text fields are String, and resource and link are nested objects. Every property is
 * nullable and defaults to null, so any key missing from the JSON stays null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JarvisCapaAlertConfig (

    @Json(name="id")
    var id: java.math.BigDecimal? = null,
    /* 消息内容 */
    @Json(name="msg")
    var msg: kotlin.String? = null,
    /* 标题 */
    @Json(name="title")
    var title: kotlin.String? = null,
    /* 弹窗样式 */
    @Json(name="style")
    var style: java.math.BigDecimal? = null,
    /* 弹窗按钮文案 */
    @Json(name="btn_text")
    var btnText: kotlin.String? = null,
    /* 过期时间 */
    @Json(name="expire_time")
    var expireTime: java.math.BigDecimal? = null,
    /* 展示页面 */
    @Json(name="show_page")
    var showPage: kotlin.String? = null,
    /* 引导类型 */
    @Json(name="guide_type")
    var guideType: kotlin.String? = null,
    @Json(name="resource")
    var resource: JarvisCapaAlertResourceConfig? = null,
    @Json(name="link")
    var link: JarvisCapaAlertLink? = null
) {

}
