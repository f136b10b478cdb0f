package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * image slot
 *
 * @param abilities 场景
 * @param extraCvJson 额外相关信息
 * @param replace 是否强制替换
 */
@JsonClass(generateAdapter = true)
data class Edith2ImageSlot constructor(
  /* 场景 */
  @Json(name = "abilities")
  override var abilities: kotlin.Array<kotlin.Int>? = null,
  /* 额外相关信息 */
  @Json(name = "extra_cv_json")
  override var extraCvJson: kotlin.String? = null,
  /* 是否强制替换 */
  @Json(name = "replace")
  override var replace: kotlin.Boolean? = null
) : com.lorvodex.net.gen.model.IEdith2ImageSlot
