package com.lorvodex.skynet.interceptors

import com.lorvodex.skynet.tracker.SkynetXhsNetOkhttpTracker
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The innermost network interceptor: records the header sizes of the request as sent and of the
 * response as received.
 */
object XhsNetworkTailTrackerInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val tracker = request.tag(SkynetXhsNetOkhttpTracker::class.java)
                ?: return chain.proceed(request)
        tracker.requestHeaderByteCount(request.headers().byteCount())
        val response = chain.proceed(request)
        tracker.responseHeaderByteCount(response.headers().byteCount())
        return response
    }
}
