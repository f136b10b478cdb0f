/*
 * Wraps four InfraApi endpoints so that each returns an XYCall yielding only the payload. Three of
 * them are built through RetrofitCallBridge.getEdithApi and unwrap an EdithBaseResponse by its
 * success flag. postScreenNotice is built through getJarvisApi and unwraps a JarvisBaseResponse by
 * the sign of its result code. In every case stripResponse runs first, so HTTP errors and empty
 * bodies fail before the envelope is inspected, and a missing data field raises NullBodyException.
 * The class holds no state.
 */
package com.lorvodex.net.gen.service

import com.lorvodex.net.gen.RetrofitCallBridge
import com.lorvodex.net.gen.api.InfraApi
import com.lorvodex.net.gen.model.EdithBaseResponse
import com.lorvodex.net.gen.model.JarvisBaseResponse
import com.lorvodex.net.gen.model.JarvisGROWTHJpush
import com.lorvodex.net.gen.model.SyscoreDNSResponse
import com.lorvodex.net.gen.model.SyscoreSystemTime
import com.lorvodex.net.gen.model.SyscoreV2Config
import com.lorvodex.skynet.base.XhsResponse
import com.lorvodex.skynet.call.XYCall
import com.lorvodex.skynet.error.NullBodyException
import com.lorvodex.skynet.utils.ServerError
import retrofit2.HttpException
import retrofit2.Response

class InfraService {

    fun getLaunch(): XYCall<EdithBaseResponse<SyscoreSystemTime>, SyscoreSystemTime> {
        return RetrofitCallBridge.getEdithApi(InfraApi::class.java)
                .getLaunch()
                .mapToData {
                    // getLaunch and getOctopusDns take no arguments, so what they request is fixed
                    // by InfraApi. Only the reply is checked here, using the same success-flag
                    // rule as the other Edith calls.
                    val response = stripResponse(it)
                    if (response.success) {
                        response.data ?: throw NullBodyException("data is null")
                    } else {
                        throw ServerError(response.code, response.msg, XhsResponse(it.raw()))
                    }
                }
    }

    fun getOctopusDns(): XYCall<EdithBaseResponse<SyscoreDNSResponse>, SyscoreDNSResponse> {
        return RetrofitCallBridge.getEdithApi(InfraApi::class.java)
                .getOctopusDns()
                .mapToData {
                    val response = stripResponse(it)
                    if (response.success) {
                        response.data ?: throw NullBodyException("data is null")
                    } else {
                        throw ServerError(response.code, response.msg, XhsResponse(it.raw()))
                    }
                }
    }

    /**
     * The four strings go to InfraApi unchanged, with no validation or defaulting here, so empty
     * values reach the request as they are.
     */
    fun getSystemConfigs(apiLevel: String, configHash: String, cpuName: String, gpuRenderer: String): XYCall<EdithBaseResponse<SyscoreV2Config>, SyscoreV2Config> {
        return RetrofitCallBridge.getEdithApi(InfraApi::class.java)
                .getSystemConfigs(apiLevel, configHash, cpuName, gpuRenderer)
                .mapToData {
                    val response = stripResponse(it)
                    if (response.success) {
                        response.data ?: throw NullBodyException("data is null")
                    } else {
                        throw ServerError(response.code, response.msg, XhsResponse(it.raw()))
                    }
                }
    }

    fun postScreenNotice(triggerType: String): XYCall<JarvisBaseResponse<JarvisGROWTHJpush>, JarvisGROWTHJpush> {
        // Unlike the other three methods, this one is built from getJarvisApi. Its reply is
        // therefore a JarvisBaseResponse, which carries a numeric result in place of a success
        // flag.
        return RetrofitCallBridge.getJarvisApi(InfraApi::class.java)
                .postScreenNotice(triggerType)
                .mapToData {
                    val response = stripResponse(it)
                    // Jarvis responses signal success with a non-negative result code
                    if (response.result >= 0) {
                        response.data ?: throw NullBodyException("data is null")
                    } else {
                        // Worked example: a result of 0 counts as success and returns data, while
                        // a result of -1 lands here. The result value becomes the ServerError
                        // code, taking the place of the Edith envelope's code field.
                        throw ServerError(response.result, response.msg, XhsResponse(it.raw()))
                    }
                }
    }

    // Returns the body of a successful HTTP response, or throws.
    private fun <T> stripResponse(response: Response<T>): T {
        // Shared by both envelope types because it looks only at HTTP status and body presence. A
        // 503 reply, for instance, throws HttpException before the result code is ever consulted.
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        return response.body() ?: throw NullBodyException("http response body is null")
    }
}
