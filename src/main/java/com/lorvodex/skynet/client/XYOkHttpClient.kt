/*
 * Adapts an OkHttpClient to XYCall.XYFactory by handing each request straight to the client, and
 * exposes that client.
 */
package com.lorvodex.skynet.client

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

class XYOkHttpClient(private val okHttpClient: OkHttpClient) : XYCall.XYFactory {

    override fun newCall(request: Request): Call {
        return this.okHttpClient.newCall(request)
    }

    val realOkHttpClient: OkHttpClient
        get() = okHttpClient

}
