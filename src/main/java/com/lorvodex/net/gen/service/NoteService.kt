/*
 * Sends the video-feed exit report as an XYCall that yields the envelope's data payload. The call
 * is built on the NoteApi proxy from RetrofitCallBridge.getEdithApi. The mapping lambda validates
 * the HTTP response through stripResponse before it reads the EdithBaseResponse success flag.
 */
package com.lorvodex.net.gen.service

import com.lorvodex.net.gen.RetrofitCallBridge
import com.lorvodex.net.gen.api.NoteApi
import com.lorvodex.net.gen.model.EdithBaseResponse
import com.lorvodex.net.gen.model.NoteDetailVideoFeedExitReportParams
import com.lorvodex.skynet.base.XhsResponse
import com.lorvodex.skynet.call.XYCall
import com.lorvodex.skynet.error.NullBodyException
import com.lorvodex.skynet.utils.ServerError
import retrofit2.HttpException
import retrofit2.Response

class NoteService {
    fun postVideofeedExitInfo(noteDetailVideoFeedExitReportParams: NoteDetailVideoFeedExitReportParams): XYCall<EdithBaseResponse<Any>, Any> {
        val observable = RetrofitCallBridge.getEdithApi(NoteApi::class.java).postVideofeedExitInfo(noteDetailVideoFeedExitReportParams)
        return observable.mapToData {response -> stripResponse(response).let {
            if (it.success) {
                it.data ?: throw NullBodyException("data is null")
            } else {
                // A failed envelope becomes a ServerError carrying the server's code and msg, plus
                // the raw HTTP response wrapped in XhsResponse.
                throw ServerError(it.code, it.msg, XhsResponse(response.raw()))
            }
        }}
    }

    /**
     * Keeps transport failures (HttpException) apart from an empty 2xx body (NullBodyException).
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
