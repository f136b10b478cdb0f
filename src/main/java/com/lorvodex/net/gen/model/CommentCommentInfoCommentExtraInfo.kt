/*
 * Holds two optional comment scores mapped from the JSON keys unfriend_score and static_score;
 * both default to null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentCommentInfoCommentExtraInfo(
    @Json(name = "unfriend_score")
    var unfriendScore: Int? = null,
    @Json(name = "static_score")
    var staticScore: Double? = null
)
