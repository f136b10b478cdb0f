package com.lorvodex.skynet.interceptors

import android.os.SystemClock
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Logs each request and its response (or failure) with the time it took; subclasses may replace
 * the request first through mutateRequest. name prefixes the log lines, the class name when null.
 */
open class XhsHttpTrackerInterceptor(private val logger: Logger, private val name: String?) : Interceptor {

    interface Logger {
        fun log(message: String)
    }

    open fun mutateRequest(request: Request): Request = request

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = mutateRequest(chain.request())
        val prefix = name ?: javaClass.simpleName
        val start = SystemClock.elapsedRealtime()
        logger.log("$prefix --> ${request.method()} ${request.url()}")
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            logger.log("$prefix <-- FAILED ${request.url()}: $e")
            throw e
        }
        logger.log("$prefix <-- ${response.code()} ${request.url()} (${SystemClock.elapsedRealtime() - start}ms)")
        return response
    }
}
