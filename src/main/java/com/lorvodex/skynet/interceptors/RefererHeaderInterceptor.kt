/*
 * Adds a Referer header to outgoing requests unless the global RefererConfigHelper switch is off,
 * the request already carries one, or its host is blacklisted. Each skip is logged, and the
 * request then proceeds untouched.
 */
package com.lorvodex.skynet.interceptors

import com.lorvodex.skynet.config.RefererConfigHelper
import com.lorvodex.skynet.logger.SkynetLogger
import okhttp3.Interceptor
import okhttp3.Response

class RefererHeaderInterceptor(private val referer: String = REFERER_VALUE) : Interceptor {

    companion object {
        private const val REFERER_KEY = "Referer"
        const val REFERER_VALUE = "https://app.example/"
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()

        if (!RefererConfigHelper.enable) {
            SkynetLogger.i("RefererHeaderInterceptor", "RefererConfigHelper.enable is false!!")
            return chain.proceed(request)
        }

        // Any existing Referer value, even an empty one, is kept rather than overwritten.
        val hasRefer = request.header(REFERER_KEY) != null
        if (hasRefer) {
            SkynetLogger.i("RefererHeaderInterceptor", "Referer header already set!!")
            return chain.proceed(request)
        }

        val host = request.url().host()
        // Compares only the bare host name, so a blacklist entry must match it exactly, without
        // scheme, port or path.
        if (RefererConfigHelper.hostBlackList.contains(host)) {
            SkynetLogger.i("RefererHeaderInterceptor", "host:$host in referer black list!!")
            return chain.proceed(request)
        }

        // header() replaces any same-named value, though none exists at this point.
        val newRequest = request.newBuilder().header(REFERER_KEY, referer).build()
        return chain.proceed(newRequest)
    }
}
