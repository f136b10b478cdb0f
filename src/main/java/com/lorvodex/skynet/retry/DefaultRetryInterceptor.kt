package com.lorvodex.skynet.retry

import com.lorvodex.skynet.logger.SkynetLogger
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends a request tagged with RetrySetting again when it fails with an IOException, up to
 * retryCount more times; untagged requests pass through once.
 */
class DefaultRetryInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val retries = request.tag(RetrySetting::class.java)?.retryCount ?: 0
        var attempt = 0
        while (true) {
            try {
                return chain.proceed(request)
            } catch (e: IOException) {
                if (attempt >= retries || chain.call().isCanceled) {
                    throw e
                }
                attempt++
                SkynetLogger.i("DefaultRetryInterceptor", "retry $attempt of $retries: ${request.url()}")
            }
        }
    }
}
