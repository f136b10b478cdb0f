/*
 * Holds a user level made of one required image string.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentCommentUserLevel(
    @Json(name = "image") var image: String
)
