package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * edith2.MediaVideoFontDto
 *
 * @param id 字体唯一id
 * @param url 字体下载链接
 * @param icon 字体图标
 * @param md5 字体md5值
 * @param type 字体类型
 * @param topics 字体推荐prompt
 */


@JsonClass(generateAdapter = true)
data class Edith2MediaVideoFontDto (

    @Json(name = "id")
    override var id: BigDecimal? = null,

    @Json(name = "url")
    override var url: kotlin.String? = null,

    @Json(name = "icon")
    override var icon: kotlin.String? = null,

    @Json(name = "md5")
    override var md5: kotlin.String? = null,

    @Json(name = "type")
    override var type: BigDecimal? = null,

    @Json(name = "topics")
    override var topics: Array<Edith2ConfiglistTopicDTO>? = null

) : IEdith2MediaVideoFontDto
