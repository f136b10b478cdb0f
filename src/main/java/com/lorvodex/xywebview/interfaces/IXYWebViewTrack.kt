/*
 * Tracking hooks that follow a web view from creation through the first request, URL override,
 * load, first title and completion, plus error reports flagged by main frame.
 */
package com.lorvodex.xywebview.interfaces

import android.view.View
import com.lorvodex.xywebview.IXYWebView

interface IXYWebViewTrack {
    fun onCreate()
    fun onCreateDone(webView: IXYWebView)
    fun firstInterceptRequest(url: String)
    fun overrideUrl()
    fun loadUrl()
    fun firstReceivedTitle(title: String, view: View)
    fun webViewLoadComplete()

    fun onReceivedError(
        url: String,
        errorMessage: String,
        errorCode: Int,
        type: String,
        isForMainFrame: Boolean
    )
}
