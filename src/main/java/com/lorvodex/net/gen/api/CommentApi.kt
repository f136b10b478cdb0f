/*
 * Maps the comment endpoints: two GETs page through a note's comments and through the replies
 * under one comment, and a form-encoded POST publishes a comment. Paging is driven entirely by the
 * caller through the start and num arguments, which are passed through unchanged, and the
 * interface keeps no state between calls. Each response arrives inside an EdithBaseResponse
 * envelope, and the inner type is repeated as XYCall's second type argument.
 */
package com.lorvodex.net.gen.api

import com.lorvodex.net.gen.model.CommentNoteCommentListData
import com.lorvodex.net.gen.model.CommentSubCommentListResponse
import com.lorvodex.net.gen.model.CommentcommentInfoForcommentInfo
import com.lorvodex.net.gen.model.EdithBaseResponse
import com.lorvodex.skynet.call.XYCall

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Many neighbouring parameters share the String type, so swapping two positional arguments such as
 * noteId and commentId still compiles but sends the wrong values. Named arguments keep calls
 * correct.
 */
interface CommentApi {
    /**
     * v5- 获取评论列表
     */
    @GET("/api/sns/v5/note/comment/list")
    fun getCommentList(@Query("note_id") noteId: String, @Query("start") start: String, @Query("num") num: Int, @Query("show_priority_sub_comments") showPrioritySubComments: Int, @Query("source") source: String, @Query("top_comment_id") topCommentId: String, @Query("shake_user") shakeUser: Int, @Query("exclude_comment_ids") excludeCommentIds: String): XYCall<EdithBaseResponse<CommentNoteCommentListData>, CommentNoteCommentListData>

    /**
     * v3 获取楼中楼评论
     */
    @GET("/api/sns/v3/note/comment/sub_comments")
    fun getSubCommentsV3(@Query("note_id") noteId: String, @Query("comment_id") commentId: String, @Query("start") start: String, @Query("num") num: Int, @Query("source") source: String, @Query("filter_sub_comment_id") filterSubCommentId: String, @Query("top_comment_id") topCommentId: String, @Query("shake_user") shakeUser: Int): XYCall<EdithBaseResponse<CommentSubCommentListResponse>, CommentSubCommentListResponse>

    /**
     * v4- 帖子发表评论
     */
    @FormUrlEncoded
    @POST("/api/sns/v4/note/comment")
    fun postComment(@Field("note_id") noteId: String, @Field("content") content: String, @Field("comment_id") commentId: String, @Field("at_users") atUsers: String, @Field("hash_tags") hashTags: String, @Field("is_note_first_comment") isNoteFirstComment: Boolean, @Field("is_sink") isSink: Boolean): XYCall<EdithBaseResponse<CommentcommentInfoForcommentInfo>, CommentcommentInfoForcommentInfo>

}
