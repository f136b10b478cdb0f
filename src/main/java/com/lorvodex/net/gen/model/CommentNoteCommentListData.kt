/*
 * Holds a Moshi-decoded comment list: two counts, the comments, a user id and an optional
 * illegal_info block, each left null when its JSON key is absent.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Array fields compare by reference in the generated equals.
 */
@JsonClass(generateAdapter = true)
data class CommentNoteCommentListData(

    @Json(name = "comment_count") 
 var commentCount: Int? = null, 

    @Json(name = "comment_count_l1") 
 var commentCountL1: Int? = null, 

    @Json(name = "comments") 
 var comments: Array<CommentCommentInfo>? = null, 

    @Json(name = "user_id") 
 var userId: String? = null, 

    @Json(name = "illegal_info") 
 var illegalInfo: CommentNoteCommentListDataIllegalInfo? = null )
