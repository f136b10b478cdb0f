/*
 * Holds one page of followed users: a paging cursor, has_more and topic_board_entry flags, and the
 * user array, all defaulting to null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserProfileFollowingsResponse(

  @Json(name = "cursor")
  var cursor: String? = null,

  @Json(name = "has_more")
  var hasMore: Boolean? = null,

  @Json(name = "topic_board_entry")
  var topicBoardEntry: Boolean? = null,

  @Json(name = "users")
  var users: Array<UserProfileFollowUserInfo>? = null

)
