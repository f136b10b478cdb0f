/*
 * A pluggable resource manager that answers intercepted requests, by WebResourceRequest or by raw
 * URL, with a non-null response, and preloads or releases resources keyed by URL and tag.
 */
package com.lorvodex.xywebview.interfaces

import android.webkit.WebResourceRequest
import com.lorvodex.xywebview.entities.XYWebResourceResponse

interface XYWebViewResourceManager {

    fun shouldInterceptRequest(request: WebResourceRequest):XYWebResourceResponse

    fun shouldInterceptRequest(url:String):XYWebResourceResponse

    fun webResourcePreload(url:String,tag:String)

    fun webResourceRelease(url:String,tag:String)

    fun webResourceOnCreatePreload(url:String, tag:String)
}
