/*
 * Holds one title-font entry decoded from JSON by Moshi, mapping each snake_case key to a
 * camelCase property, with numeric fields read as BigDecimal. The font entry carries package URLs
 * with their MD5 values, styles, a default colour and attached topics.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * The generated adapter fails decoding when support_smart_color_type is absent or null, since it
 * has no default; every other key may be missing and stays null. The data-class equality compares
 * the two Array properties by reference, not by their contents.
 */
@JsonClass(generateAdapter = true)
data class JarvisCapaMediaTitleFontDto (
    @Json(name = "support_smart_color_type")
    var supportSmartColorType: BigDecimal,
    // 字体ID
    @Json(name = "id")
    var id: BigDecimal? = null,
    // 字体名称
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "icon")
    var icon: String? = null,
    // 资源下载地址
    @Json(name = "source_package_url")
    var sourcePackageUrl: String? = null,
    // 资源md5
    @Json(name = "source_package_md5")
    var sourcePackageMd5: String? = null,
    @Json(name = "processor_type")
    var processorType: BigDecimal? = null,
    // 动态下载地址
    @Json(name = "dynamic_source_package_url")
    var dynamicSourcePackageUrl: String? = null,
    // 动态下载md5值
    @Json(name = "dynamic_source_package_md5")
    var dynamicSourcePackageMd5: String? = null,
    @Json(name = "composed_resource_url")
    var composedResourceUrl: String? = null,
    @Json(name = "composed_resource_md5")
    var composedResourceMd5: String? = null,
    // 字体内容
    @Json(name = "text")
    var text: String? = null,
    @Json(name = "type")
    var type: BigDecimal? = null,
    @Json(name = "font_styles")
    var fontStyles: Array<JarvisFontStyleDto>? = null,
    // 字体默认色
    @Json(name = "default_color")
    var defaultColor: String? = null,
    // 字体挂载话题数据
    @Json(name = "topics")
    var topics: Array<JarvisCapaTopicDTO>? = null
)
