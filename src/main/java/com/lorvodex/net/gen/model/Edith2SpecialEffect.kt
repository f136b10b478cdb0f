/*
 * Holds one special effect as a mutable data class implementing IEdith2SpecialEffect, with each
 * property mapped by @Json to its snake_case JSON key.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi's code generator builds an adapter for this class like the
 * one for Edith2SingleVideoAnimationResponse. Every property defaults to null, so any key may be
 * missing from the JSON.
 */
@JsonClass(generateAdapter = true)
data class Edith2SpecialEffect(
  @Json(name = "id")
  override var id: Int? = null,
  @Json(name = "name")
  override var name: String? = null,
  @Json(name = "weight")
  override var weight: Int? = null,
  @Json(name = "icon_url")
  override var iconUrl: String? = null,
  @Json(name = "resource_url")
  override var resourceUrl: String? = null,
  @Json(name = "resource_md5")
  override var resourceMd5: String? = null,
  @Json(name = "topics")
  override var topics: Array<Edith2TopicInfo>? = null,
  @Json(name = "default_show_time")
  override var defaultShowTime: Double? = null,
  @Json(name = "range_type")
  override var rangeType: Int? = null,
  @Json(name = "ability_type")
  override var abilityType: Int? = null,
  @Json(name = "is_text")
  override var isText: Boolean? = null,
  @Json(name = "use_common_cv_interface")
  override var useCommonCvInterface: Boolean? = null,
  @Json(name = "all_image_range")
  override var allImageRange: Boolean? = null,
  @Json(name = "depend_local_ai")
  override var dependLocalAi: Boolean? = null,
  @Json(name = "adjust_params")
  override var adjustParams: Array<Edith2SPECIALADJUSTPARAM>? = null
) : IEdith2SpecialEffect
