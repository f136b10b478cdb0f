/*
 * Gives each request the configured User-Agent. A missing header is added. An existing one passes
 * untouched when forceRewrite is false. When forceRewrite is true, debug builds throw, and other
 * builds add the configured value.
 */
package com.lorvodex.skynet.interceptors

import com.lorvodex.skynet.Skynet
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 设置默认的 [okhttp3.Request.Builder.addHeader] 属性
 */
class UserAgentInterceptor(private val userAgent: String, private val forceRewrite: Boolean = true) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val hasAgent = request.header("User-Agent") != null

        if (hasAgent) {
            if (forceRewrite) {
                if (Skynet.debugable) {
                    throw IllegalArgumentException("User-Agent 需要统一设置")
                } else {
                    // addHeader appends, so this request then carries both the caller's and the
                    // configured User-Agent values.
                    return chain.proceed(
                            request.newBuilder().addHeader("User-Agent", userAgent).build()
                    )
                }
            } else {
                return chain.proceed(request)
            }
        } else {
            return chain.proceed(
                    request.newBuilder().addHeader("User-Agent", userAgent).build()
            )
        }
    }
}
