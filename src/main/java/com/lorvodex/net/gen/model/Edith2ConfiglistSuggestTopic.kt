package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 推荐话题信息
 */
@JsonClass(generateAdapter = true)
data class Edith2ConfiglistSuggestTopic (
  /* 话题的唯一标识ID */
  @Json(name = "id")
  var id: String? = null,
  /* 话题的名称 */
  @Json(name = "name")
  var name: String? = null,
  /* 话题的链接地址 */
  @Json(name = "link")
  var link: String? = null,
  /* 话题的样式类型 */
  @Json(name = "style")
  var style: String? = null,
  /* 话题追踪的标识ID */
  @Json(name = "track_id")
  var trackId: String? = null,
  /* 话题追踪的类型 */
  @Json(name = "track_type")
  var trackType: String? = null,
  @Json(name = "smart")
  var smart: Boolean? = null,
  /* 话题的讨论数量，字符串格式 */
  @Json(name = "discuss_num")
  var discussNum: String? = null,
  /* 是否允许创建该话题 */
  @Json(name = "allow_create")
  var allowCreate: Boolean? = null,
  /* 话题的推荐信息 */
  @Json(name = "recommend_info")
  var recommendInfo: String? = null
)
