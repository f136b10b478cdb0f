/*
 * Holds a transition category's optional name, numeric id and transition list, all null by
 * default, with snake_case JSON keys where needed.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2TransitionCategoryInfo constructor(
  @Json(name = "name")
  override var name: String? = null,
  @Json(name = "category_id")
  override var categoryId: Int? = null,
  @Json(name = "transition_info_list")
  override var transitionInfoList: Array<Edith2ConfiglistTransition>? = null,
) : IEdith2TransitionCategoryInfo
