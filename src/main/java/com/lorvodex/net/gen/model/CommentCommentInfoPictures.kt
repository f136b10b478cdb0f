/*
 * Holds one picture's width, height, url and origin_url from JSON, each optional and null by
 * default.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class CommentCommentInfoPictures(
  @Json(name = "width")
  var width: BigDecimal? = null,
  @Json(name = "height")
  var height: BigDecimal? = null,
  @Json(name = "url")
  var url: String? = null,
  @Json(name = "origin_url")
  var originUrl: String? = null
)
