/*
 * Holds one text item of a layout as a Moshi model: two optional sticker fonts, a description,
 * numeric x/y position, rotation, start and end time, zoom factor, a color string, a list of
 * description strings, a list of effect fonts and a color-style font. Every property is a nullable
 * var that defaults to null, so an empty instance is valid and can be filled through setters.
 * JarvisCapaTextsJsonAdapter maps each property to the snake_case key given in its @Json
 * annotation.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * generateAdapter = true makes Moshi use the generated JarvisCapaTextsJsonAdapter instead of
 * reflection, and the JvmName annotations fix the Java getter and setter names. Because this is a
 * data class, equals and hashCode compare descList and effectFonts by array identity, not by their
 * contents.
 */
@JsonClass(generateAdapter = true)
data class JarvisCapaTexts (
    // 一级文字贴纸
    @Json(name = "title_font")
    @get:JvmName("getTitleFont")
    @set:JvmName("setTitleFont")
    var titleFont: JarvisCapaTitleFont? = null,

    // 二级文字贴纸
    @Json(name = "effect_font")
    @get:JvmName("getEffectFont")
    @set:JvmName("setEffectFont")
    var effectFont: JarvisCapaEffectFont? = null,

    // 文字描述
    @Json(name = "desc")
    @get:JvmName("getDesc")
    @set:JvmName("setDesc")
    var desc: String? = null,

    // 文字x轴位置
    @Json(name = "position_x")
    @get:JvmName("getPositionX")
    @set:JvmName("setPositionX")
    var positionX: BigDecimal? = null,

    // 文字y轴位置
    @Json(name = "position_y")
    @get:JvmName("getPositionY")
    @set:JvmName("setPositionY")
    var positionY: BigDecimal? = null,

    // 文字旋转角度
    @Json(name = "rotation_angle")
    @get:JvmName("getRotationAngle")
    @set:JvmName("setRotationAngle")
    var rotationAngle: BigDecimal? = null,

    // 文字开始时间
    @Json(name = "start_time")
    @get:JvmName("getStartTime")
    @set:JvmName("setStartTime")
    var startTime: BigDecimal? = null,

    // 文字结束时间
    @Json(name = "end_time")
    @get:JvmName("getEndTime")
    @set:JvmName("setEndTime")
    var endTime: BigDecimal? = null,

    // 缩放倍数
    @Json(name = "zoom_multiple")
    @get:JvmName("getZoomMultiple")
    @set:JvmName("setZoomMultiple")
    var zoomMultiple: BigDecimal? = null,

    // 文字颜色
    @Json(name = "text_color")
    @get:JvmName("getTextColor")
    @set:JvmName("setTextColor")
    var textColor: String? = null,

    // 文案列表
    @Json(name = "desc_list")
    @get:JvmName("getDescList")
    @set:JvmName("setDescList")
    var descList: Array<String>? = null,

    // 文字对应贴纸
    @Json(name = "effect_fonts")
    @get:JvmName("getEffectFonts")
    @set:JvmName("setEffectFonts")
    var effectFonts: Array<JarvisCapaEffectFont>? = null,

    @Json(name = "color_style_font")
    @get:JvmName("getColorStyleFont")
    @set:JvmName("setColorStyleFont")
    var colorStyleFont: JarvisCapaTitleFont? = null,

)
