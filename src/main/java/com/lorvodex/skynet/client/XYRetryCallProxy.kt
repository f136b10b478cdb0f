/*
 * Call factory that stamps each request with one fixed RetrySetting before delegating, so
 * interceptors of the forwarded call can read it.
 */
package com.lorvodex.skynet.client

import com.lorvodex.skynet.retry.RetrySetting
import okhttp3.Call
import okhttp3.Request

class XYRetryCallProxy(
        private val forward: Call.Factory,
        private val retryString: RetrySetting
) : XYCall.XYFactory {

    override fun newCall(originalRequest: Request): Call {
        // newBuilder copies the request and leaves the caller's original unchanged. The tag is
        // keyed by the RetrySetting class, so it is retrieved with that class.
        val newRequest: Request = originalRequest.newBuilder().tag(RetrySetting::class.java, retryString).build()
        return forward.newCall(newRequest)
    }
}
