/*
 * Holds comment hashtag data under snake_case JSON keys; every field is a nullable string
 * defaulting to null, so any key may be absent.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentHashTag(
@Json(name = "id")
var id: String? = null,
@Json(name = "name")
var name: String? = null,
@Json(name = "link")
var link: String? = null,
@Json(name = "type")
var type: String? = null,
@Json(name = "goods_id")
var goodsId: String? = null,
@Json(name = "goods_type")
var goodsType: String? = null
)
