/*
 * Wraps three MatrixApi endpoints as XYCall objects whose result is the unwrapped data payload.
 * Each method gets the API proxy from RetrofitCallBridge.getEdithApi and calls the endpoint. It
 * then passes mapToData a lambda that checks the HTTP layer through stripResponse and then the
 * EdithBaseResponse envelope. A caller therefore receives either the payload or an HttpException,
 * NullBodyException or ServerError.
 */
package com.lorvodex.net.gen.service

import com.lorvodex.net.gen.RetrofitCallBridge
import com.lorvodex.net.gen.api.MatrixApi
import com.lorvodex.net.gen.model.EdithBaseResponse
import com.lorvodex.net.gen.model.NoteProductReview
import com.lorvodex.skynet.base.XhsResponse
import com.lorvodex.skynet.call.XYCall
import com.lorvodex.skynet.error.NullBodyException
import com.lorvodex.skynet.utils.ServerError
import retrofit2.HttpException
import retrofit2.Response

class MatrixService {
    fun apiSnsV1NoteProductReviewGet(noteId: String, context: String, source: String): XYCall<EdithBaseResponse<NoteProductReview>, NoteProductReview> {
        val observable = RetrofitCallBridge.getEdithApi(MatrixApi::class.java).apiSnsV1NoteProductReviewGet(noteId, context, source)
        // stripResponse runs before the envelope check, so it is already a non-null
        // EdithBaseResponse here, and a non-2xx status never reaches the success test.
        return observable.mapToData {response -> stripResponse(response).let {
            if (it.success) {
                it.data ?: throw NullBodyException("data is null")
            } else {
                throw ServerError(it.code, it.msg, XhsResponse(response.raw()))
            }
        }}
    }
    fun apiSnsV1SystemServiceConfigCommonPost(key: String, value: Int): XYCall<EdithBaseResponse<Any>, Any> {
        val observable = RetrofitCallBridge.getEdithApi(MatrixApi::class.java).apiSnsV1SystemServiceConfigCommonPost(key, value)
        // Even though the payload type is Any, a successful envelope with null data still throws
        // NullBodyException, so this post succeeds only when the server fills the data field.
        return observable.mapToData {response -> stripResponse(response).let {
            if (it.success) {
                it.data ?: throw NullBodyException("data is null")
            } else {
                throw ServerError(it.code, it.msg, XhsResponse(response.raw()))
            }
        }}
    }
    fun apiSnsV1UserDataSyncPost(type: String): XYCall<EdithBaseResponse<Any>, Any> {
        val observable = RetrofitCallBridge.getEdithApi(MatrixApi::class.java).apiSnsV1UserDataSyncPost(type)
        return observable.mapToData {response -> stripResponse(response).let {
            if (it.success) {
                it.data ?: throw NullBodyException("data is null")
            } else {
                throw ServerError(it.code, it.msg, XhsResponse(response.raw()))
            }
        }}
    }

    /**
     * Throws HttpException for any non-2xx status and NullBodyException when a 2xx response has no
     * body; otherwise returns the body unchanged.
     */
    private fun <T : Any> stripResponse(response: Response<T>): T {
        if (!response.isSuccessful) {
            throw HttpException(response)
        } else {
            val body = response.body()
            if (body == null) {
                throw NullBodyException("http response body is null")
            }
            return body
        }
    }
}
