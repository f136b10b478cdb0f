/*
 * Rejects any request whose headers' encoded byte count exceeds the limit given at construction,
 * by throwing before the chain proceeds; smaller requests pass on unchanged.
 */
package com.lorvodex.skynet.interceptors

import okhttp3.Interceptor
import okhttp3.Response

class CheckingRequestInterceptor(private val headerLengthLimit: Int) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val headerSize = request.headers().byteCount()
        // A size exactly equal to the limit still passes.
        if (headerSize > headerLengthLimit) {
            throw IllegalArgumentException("Length of headers was over limit.")
        }

        return chain.proceed(request)
    }
}
