package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * 花字
 */
@JsonClass(generateAdapter = true)
public data class Edith2ConfiglistTexts(
    /** 花字标题样式 */
    @Json(name = "title_font") var titleFont: Edith2ConfiglistTitleFont? = null,
    /** 花字效果样式 */
    @Json(name = "effect_font") var effectFont: Edith2ConfiglistEffectFont? = null,
    /** 文案描述 */
    @Json(name = "desc") var desc: String? = null,
    /** x轴坐标 */
    @Json(name = "position_x") var positionX: BigDecimal? = null,
    /** y轴坐标 */
    @Json(name = "position_y") var positionY: BigDecimal? = null,
    /** 旋转角度 */
    @Json(name = "rotation_angle") var rotationAngle: BigDecimal? = null,
    /** 开始时间 */
    @Json(name = "start_time") var startTime: BigDecimal? = null,
    /** 结束时间 */
    @Json(name = "end_time") var endTime: BigDecimal? = null,
    /** 缩放倍数 */
    @Json(name = "zoom_multiple") var zoomMultiple: BigDecimal? = null,
    /** 文字颜色 */
    @Json(name = "text_color") var textColor: String? = null,
    /** 文案描述集合 */
    @Json(name = "desc_list") var descList: Array<String>? = null,
    /** 花字效果集合 */
    @Json(name = "effect_fonts") var effectFonts: Array<Edith2ConfiglistEffectFont>? = null,
    /** 颜色样式花字 */
    @Json(name = "color_style_font") var colorStyleFont: Edith2ConfiglistTitleFont? = null,
)
