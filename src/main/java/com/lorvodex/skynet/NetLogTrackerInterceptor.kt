/*
 * Wraps another OkHttp interceptor and logs when a request enters and leaves it, keyed by the
 * request's NetLogTrace tag. The wrapped class name is pushed onto the trace path before
 * delegating and popped afterwards.
 */
package com.lorvodex.skynet

import com.lorvodex.skynet.interceptors.NetLogTrace
import com.lorvodex.skynet.logger.SkynetLogger
import okhttp3.Interceptor
import okhttp3.Response

class NetLogTrackerInterceptor(private val target: Interceptor) : Interceptor {

    private val TAG = "NetLogTrackerInterceptor";

    override fun intercept(chain: Interceptor.Chain): Response {

        val netlogTrace = chain.request().tag(NetLogTrace::class.java)

        netlogTrace?.tracePath?.add(target.javaClass.name)

        // Without a tag, the line falls back to the class name plus an arrow, and the id prints as
        // "null".
        SkynetLogger.d(TAG, "(${netlogTrace?.uniqueId})" + (netlogTrace?.getTxPath() ?: "${target.javaClass.name}->"))
        val rst: Response = target.intercept(chain)
        SkynetLogger.d(TAG, "(${netlogTrace?.uniqueId})" + (netlogTrace?.getRxPath() ?: "${target.javaClass.name}<-"))

        // Removing the last occurrence unwinds nested wrappers of the same class in stack order.
        netlogTrace?.tracePath?.removeAt(netlogTrace.tracePath.lastIndexOf(target.javaClass.name))

        return rst;
    }
}
