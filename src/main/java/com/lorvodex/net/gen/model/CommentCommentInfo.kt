/*
 * Holds one comment decoded from JSON by Moshi, with each property bound to the snake_case key
 * named in its @Json annotation. The type is recursive: subComments and prioritySubComments hold
 * more instances of the same class, so a comment and its replies decode as a tree in a single
 * pass. Users, hashtags, pictures, tag types, extra info and the target comment decode into their
 * own model types.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter needs content, friendLikedMsg and showTags to be present and non-null in
 * every object, because they are non-null and have no default. Any other key may be missing, and
 * then its property keeps the null default. Every property is a var, so a decoded instance can be
 * changed in place.
 */
@JsonClass(generateAdapter = true)
data class CommentCommentInfo(

    @Json(name="content")
    var content: kotlin.String,

    @Json(name="friend_liked_msg")
    var friendLikedMsg: kotlin.String,

    @Json(name="show_tags")
    var showTags: kotlin.Array<kotlin.String>,

    @Json(name="at_users")
    var atUsers: kotlin.Array<CommentCommentUser>? = null,

    @Json(name="id")
    var id: kotlin.String? = null,

    @Json(name="hash_tags")
    var hashTags: kotlin.Array<CommentHashTag>? = null,

    @Json(name="like_count")
    var likeCount: kotlin.Int? = null,

    @Json(name="liked")
    var liked: kotlin.Boolean? = null,

    @Json(name="note_id")
    var noteId: kotlin.String? = null,

    @Json(name="priority_sub_comment_user")
    var prioritySubCommentUser: kotlin.String? = null,

    @Json(name="priority_sub_comments")
    var prioritySubComments: kotlin.Array<CommentCommentInfo>? = null,

    @Json(name="score")
    var score: kotlin.Int? = null,

    @Json(name="status")
    var status: kotlin.Int? = null,

    @Json(name="sub_comment_count")
    var subCommentCount: kotlin.Int? = null,

    @Json(name="sub_comments")
    var subComments: kotlin.Array<CommentCommentInfo>? = null,

    @Json(name="time")
    var time: kotlin.String? = null,

    @Json(name="user")
    var user: CommentCommentUser? = null,

    @Json(name="target_comment")
    var targetComment: CommentCommentInfoTargetComment? = null,

    @Json(name="track_id")
    var trackId: kotlin.String? = null,

    @Json(name="show_type")
    var showType: kotlin.String? = null,

    @Json(name="tags_type")
    var tagsType: kotlin.Array<CommentCommentInfoTagsType>? = null,

    @Json(name="ip_location")
    var ipLocation: kotlin.String? = null,

    @Json(name="comment_extra_info")
    var commentExtraInfo: CommentCommentInfoCommentExtraInfo? = null,

    @Json(name="comment_type")
    var commentType: java.math.BigDecimal? = null,

    @Json(name="pictures")
    var pictures: kotlin.Array<CommentCommentInfoPictures>? = null
)
