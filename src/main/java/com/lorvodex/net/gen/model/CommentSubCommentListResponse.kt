/*
 * Response body holding an optional array of comments, read from the JSON key comments.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentSubCommentListResponse(
  @Json(name = "comments")
  var comments: Array<CommentCommentInfo>? = null
)
