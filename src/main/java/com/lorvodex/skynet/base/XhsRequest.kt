/*
 * Wraps an OkHttp Request, exposing only header lookup by name and its URL as a string.
 */
package com.lorvodex.skynet.base

import okhttp3.Request

class XhsRequest(private val realRequest: Request) {

    fun header(name: String): String? {
        return realRequest.header(name)
    }

    fun url(): String {
        return realRequest.url().toString()
    }
}
