package com.lorvodex.skynet.interceptors

import com.lorvodex.skynet.tracker.SkynetXhsNetOkhttpTracker
import com.lorvodex.skynet.utils.XhsNetExceptionUtil
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The innermost application interceptor: fills the request's SkynetXhsNetOkhttpTracker tag, if it
 * has one, with the call's url, method, status and outcome.
 */
object XhsTailTrackerInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val tracker = request.tag(SkynetXhsNetOkhttpTracker::class.java)
                ?: return chain.proceed(request)
        tracker.callStart()
        tracker.fetchStart()
        tracker.url(request.url())
        tracker.method(request.method())
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            tracker.errorCode(XhsNetExceptionUtil.exceptionToErrorCode(e))
            tracker.callFailed(e)
            throw e
        }
        tracker.statusCode(response.code())
        response.header("Content-Type")?.let { tracker.responseMime(it) }
        tracker.callEnd()
        return response
    }
}
