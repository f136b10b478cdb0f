/*
 * Exposes three CommentApi endpoints, each returning an XYCall whose mapped result is the
 * unwrapped data object. Every method builds its request through RetrofitCallBridge.getEdithApi,
 * forwards its arguments unchanged and supplies a mapToData lambda. That lambda first uses
 * stripResponse to reject non-2xx statuses and empty bodies. It then reads the EdithBaseResponse
 * envelope: when success is true it yields data, and otherwise it raises ServerError. No state is
 * kept between calls.
 */
package com.lorvodex.net.gen.service

import com.lorvodex.net.gen.RetrofitCallBridge
import com.lorvodex.net.gen.api.CommentApi
import com.lorvodex.net.gen.model.CommentNoteCommentListData
import com.lorvodex.net.gen.model.CommentSubCommentListResponse
import com.lorvodex.net.gen.model.CommentcommentInfoForcommentInfo
import com.lorvodex.net.gen.model.EdithBaseResponse
import com.lorvodex.skynet.base.XhsResponse
import com.lorvodex.skynet.call.XYCall
import com.lorvodex.skynet.error.NullBodyException
import com.lorvodex.skynet.utils.ServerError
import retrofit2.HttpException
import retrofit2.Response

class CommentService {

    fun getCommentList(noteId: String, start: String, num: Int, showPrioritySubComments: Int, source: String, topCommentId: String, shakeUser: Int, excludeCommentIds: String): XYCall<EdithBaseResponse<CommentNoteCommentListData>, CommentNoteCommentListData> {
        return RetrofitCallBridge.getEdithApi(CommentApi::class.java)
                .getCommentList(noteId, start, num, showPrioritySubComments, source, topCommentId, shakeUser, excludeCommentIds)
                .mapToData {
                    // Two failure layers are checked in a fixed order: first the HTTP status and a
                    // missing body through stripResponse, then the envelope's success flag.
                    // Reversing them would read fields of a body that may not exist.
                    val response = stripResponse(it)
                    if (response.success) {
                        // An envelope with success true but data null is turned into an error
                        // instead of a null result, because the call's data type parameter is
                        // non-null.
                        response.data ?: throw NullBodyException("data is null")
                    } else {
                        throw ServerError(response.code, response.msg, XhsResponse(it.raw()))
                    }
                }
    }

    fun getSubCommentsV3(noteId: String, commentId: String, start: String, num: Int, source: String, filterSubCommentId: String, topCommentId: String, shakeUser: Int): XYCall<EdithBaseResponse<CommentSubCommentListResponse>, CommentSubCommentListResponse> {
        return RetrofitCallBridge.getEdithApi(CommentApi::class.java)
                .getSubCommentsV3(noteId, commentId, start, num, source, filterSubCommentId, topCommentId, shakeUser)
                .mapToData {
                    val response = stripResponse(it)
                    if (response.success) {
                        // The paging and filtering arguments only shape the request. The reply is
                        // checked exactly as in getCommentList, so a failure here surfaces the
                        // same exception types.
                        response.data ?: throw NullBodyException("data is null")
                    } else {
                        throw ServerError(response.code, response.msg, XhsResponse(it.raw()))
                    }
                }
    }

    fun postComment(noteId: String, content: String, commentId: String, atUsers: String, hashTags: String, isNoteFirstComment: Boolean, isSink: Boolean): XYCall<EdithBaseResponse<CommentcommentInfoForcommentInfo>, CommentcommentInfoForcommentInfo> {
        return RetrofitCallBridge.getEdithApi(CommentApi::class.java)
                .postComment(noteId, content, commentId, atUsers, hashTags, isNoteFirstComment, isSink)
                .mapToData {
                    val response = stripResponse(it)
                    if (response.success) {
                        response.data ?: throw NullBodyException("data is null")
                    } else {
                        // For a post, the msg from the envelope reaches the caller only through
                        // this ServerError, together with the envelope's code.
                        throw ServerError(response.code, response.msg, XhsResponse(it.raw()))
                    }
                }
    }

    // Returns the body of a successful HTTP response, or throws.
    private fun <T> stripResponse(response: Response<T>): T {
        // Runs before any envelope field is read. For example, a 401 reply throws HttpException
        // carrying the response, and a 200 reply whose converted body is null throws
        // NullBodyException.
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        return response.body() ?: throw NullBodyException("http response body is null")
    }
}
