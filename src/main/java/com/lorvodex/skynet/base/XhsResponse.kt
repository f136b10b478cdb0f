/*
 * Wraps an OkHttp Response, exposing its HTTP status code and a new XhsRequest wrapper around its
 * request each time request is read.
 */
package com.lorvodex.skynet.base

import okhttp3.Response

class XhsResponse(private var realResp: Response) {
    val request: XhsRequest
        get() {
            return XhsRequest(realResp.request())
        }

    val httpCode: Int
        get() {
            return realResp.code()
        }


}
