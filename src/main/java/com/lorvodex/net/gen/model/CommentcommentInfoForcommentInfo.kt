/*
 * Holds an optional comment, toast string and Boolean flag, each mapped from a snake_case JSON key
 * and defaulting to null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentcommentInfoForcommentInfo(
  @Json(name = "comment_info")
  var commentInfo: CommentCommentInfo? = null,
  @Json(name = "toast")
  var toast: String? = null,
  @Json(name = "iron_relation_toast")
  var ironRelationToast: Boolean? = null
)
