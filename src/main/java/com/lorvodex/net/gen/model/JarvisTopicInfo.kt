package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * 主题信息
 *
 * @param id 主题id
 * @param name 主题名称
 * @param image 主题图片
 * @param link 主题链接
 * @param discussNum 主题帖子数量
 */
@JsonClass(generateAdapter = true)
public data class JarvisTopicInfo(
  @Json(name = "id")
  override var id: String? = null,
  @Json(name = "name")
  override var name: String? = null,
  @Json(name = "image")
  override var image: String? = null,
  @Json(name = "link")
  override var link: String? = null,
  @Json(name = "discuss_num")
  override var discussNum: BigDecimal? = null
) : IJarvisTopicInfo
