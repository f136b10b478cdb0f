package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * 标题字体
 *
 * @param id 字体id
 * @param icon 字体icon
 * @param name 字体名称
 * @param fontStyles 字体样式列表
 * @param sourcePackageUrl 字体下载链接
 * @param sourcePackageMd5 字体资源包md5值
 * @param processorType 字体处理类型
 * @param dynamicSourcePackageUrl 字体动态资源包
 * @param dynamicSourcePackageMd5 动态资源包md5值
 * @param text 文字
 * @param type 字体类型
 */
@JsonClass(generateAdapter = true)
data class JarvisCapaTitleFont(
  @Json(name = "id")
  var id: BigDecimal,
  @Json(name = "icon")
  var icon: String,
  @Json(name = "name")
  var name: String,
  @Json(name = "font_styles")
  var fontStyles: Array<JarvisFontStyleDto>,
  @Json(name = "source_package_url")
  var sourcePackageUrl: String,
  @Json(name = "source_package_md5")
  var sourcePackageMd5: String,
  @Json(name = "processor_type")
  var processorType: BigDecimal,
  @Json(name = "dynamic_source_package_url")
  var dynamicSourcePackageUrl: String,
  @Json(name = "dynamic_source_package_md5")
  var dynamicSourcePackageMd5: String,
  @Json(name = "text")
  var text: String,
  @Json(name = "type")
  var type: BigDecimal
)
