/*
 * Holds one tag of a comment: its type, position and text, each nullable and defaulting to null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CommentCommentInfoTagsType(
  @Json(name = "tag_type")
  public var tagType: String? = null,
  @Json(name = "position")
  public var position: Int? = null,
  @Json(name = "text")
  public var text: String? = null
)
