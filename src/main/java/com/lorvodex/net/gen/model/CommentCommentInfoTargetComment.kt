/*
 * Holds a target comment's status, content, id, like count, note id, time and user. Only status
 * has no default and cannot be null; the other six properties default to null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CommentCommentInfoTargetComment(
  @Json(name = "status")
  public var status: Int,
  @Json(name = "content")
  public var content: String? = null,
  @Json(name = "id")
  public var id: String? = null,
  @Json(name = "like_count")
  public var likeCount: Int? = null,
  @Json(name = "note_id")
  public var noteId: String? = null,
  @Json(name = "time")
  public var time: Int? = null,
  @Json(name = "user")
  public var user: CommentCommentUser? = null
)
