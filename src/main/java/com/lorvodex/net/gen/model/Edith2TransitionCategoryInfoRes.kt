/*
 * Moshi-serializable response that holds a nullable array of transition category entries under one
 * JSON key.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2TransitionCategoryInfoRes(
    @Json(name = "transition_category_info_list")
    override var transitionCategoryInfoList: Array<Edith2TransitionCategoryInfo>? = null
): IEdith2TransitionCategoryInfoRes
