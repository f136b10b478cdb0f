/*
 * Wraps two AliothApi endpoints so that each call yields the payload alone rather than the
 * envelope around it. Each method builds its request through RetrofitCallBridge.getEdithApi and
 * passes its arguments through unchanged. It then attaches a mapToData step that first runs the
 * raw Retrofit response through stripResponse and then checks the EdithBaseResponse success flag.
 * The methods share no state and can be called in any order.
 */
package com.lorvodex.net.gen.service

import com.lorvodex.net.gen.RetrofitCallBridge
import com.lorvodex.net.gen.api.AliothApi
import com.lorvodex.net.gen.model.EdithBaseResponse
import com.lorvodex.net.gen.model.SearchRecommendGuessResponse
import com.lorvodex.net.gen.model.SearchSearchInterventionsResponse
import com.lorvodex.skynet.base.XhsResponse
import com.lorvodex.skynet.call.XYCall
import com.lorvodex.skynet.error.NullBodyException
import com.lorvodex.skynet.utils.ServerError
import retrofit2.HttpException
import retrofit2.Response

class AliothService {

    fun getDynamicRecommendWords(position: Int, query: String, searchId: String): XYCall<EdithBaseResponse<SearchSearchInterventionsResponse>, SearchSearchInterventionsResponse> {
        return RetrofitCallBridge.getEdithApi(AliothApi::class.java)
                .getDynamicRecommendWords(position, query, searchId)
                .mapToData {
                    // A non-2xx status such as 500 throws HttpException here, before the envelope
                    // is read, so ServerError is raised only for 2xx replies whose body reports
                    // failure.
                    val response = stripResponse(it)
                    if (response.success) {
                        response.data ?: throw NullBodyException("data is null")
                    } else {
                        // Carries the envelope's code and msg together with the raw HTTP response
                        // wrapped in XhsResponse, so the HTTP-level details stay attached to the
                        // server-side failure.
                        throw ServerError(response.code, response.msg, XhsResponse(it.raw()))
                    }
                }
    }

    fun getSnsRecommendSearchGuess(query: String, wordRequestSituation: String, pinWord: String, last1Query: String, last1QueryTime: String): XYCall<EdithBaseResponse<SearchRecommendGuessResponse>, SearchRecommendGuessResponse> {
        return RetrofitCallBridge.getEdithApi(AliothApi::class.java)
                .getSnsRecommendSearchGuess(query, wordRequestSituation, pinWord, last1Query, last1QueryTime)
                .mapToData {
                    val response = stripResponse(it)
                    if (response.success) {
                        response.data ?: throw NullBodyException("data is null")
                    } else {
                        throw ServerError(response.code, response.msg, XhsResponse(it.raw()))
                    }
                }
    }

    // Returns the body of a successful HTTP response, or throws.
    private fun <T> stripResponse(response: Response<T>): T {
        // isSuccessful covers statuses 200 to 299, so a 204 reply passes this check but has a null
        // body and falls through to the NullBodyException below.
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        return response.body() ?: throw NullBodyException("http response body is null")
    }
}
