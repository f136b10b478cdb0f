/*
 * Wraps another call factory so that hooks can replace each request before the wrapped factory
 * creates the call.
 */
package com.lorvodex.skynet.client

import com.lorvodex.skynet.plugins.SkynetRxHooks
import okhttp3.Call
import okhttp3.Request

/**
 * 代理类：创建请求前先交给 hooks 处理
 */

class XYCallProxy(private val xyOkHttpCall: XYCall.XYFactory, private val hooks: SkynetRxHooks?) : XYCall.XYFactory {

    override fun newCall(request: Request): Call {
        var actualRequest = request
        // If hooks is null, or createRequest returns null, the original request is passed on
        // unchanged.
        hooks?.createRequest(request)?.let {
            actualRequest = it
        }
        return xyOkHttpCall.newCall(actualRequest)
    }
}
