/*
 * Singleton tracker that logs at debug level through SkynetLogger and overrides mutateRequest to
 * tag requests with a NetLogTrace.
 */
package com.lorvodex.skynet.interceptors

import com.lorvodex.skynet.logger.SkynetLogger
import okhttp3.Request

object XhsHeadTrackerInterceptor : XhsHttpTrackerInterceptor(object : XhsHttpTrackerInterceptor.Logger {
    override fun log(message: String) {
        SkynetLogger.d("XhsHeadLoggingInterceptor", message)
    }
}, null) {

    override fun mutateRequest(request: Request): Request {
        var request = request
        // An already tagged trace is kept, so the request keeps a single identifier and path list.
        if (request.tag(NetLogTrace::class.java) == null) {
            request = request.newBuilder().tag(NetLogTrace::class.java, NetLogTrace()).build()
        }
        return request
    }
}
