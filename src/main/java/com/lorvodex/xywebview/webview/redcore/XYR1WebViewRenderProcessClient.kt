/*
 * Forwards the SDK's render-process responsiveness callbacks to an IXYWebViewRenderProcessClient.
 * It always passes the IXYWebView from construction instead of the SDK view, with no
 * enableInterfaceSmooth check, and wraps the process with adapt().
 */
package com.lorvodex.xywebview.webview.redcore

import com.xiaohongshu.web.sdk.webkit.WebView
import com.xiaohongshu.web.sdk.webkit.WebViewRenderProcess
import com.xiaohongshu.web.sdk.webkit.WebViewRenderProcessClient
import com.lorvodex.xywebview.IXYWebView
import com.lorvodex.xywebview.client.IXYWebViewRenderProcessClient

class XYR1WebViewRenderProcessClient(
    private val webviewRenderProcessClient: IXYWebViewRenderProcessClient,
    private val webview: IXYWebView
) : WebViewRenderProcessClient {
    override fun onRenderProcessUnresponsive(view: WebView, renderProcess: WebViewRenderProcess?) {
        // A null renderProcess passes null to the delegate, and the SDK view parameter is not
        // used.
        webviewRenderProcessClient.onRenderProcessUnresponsive(webview, renderProcess?.adapt())
    }

    override fun onRenderProcessResponsive(view: WebView, renderProcess: WebViewRenderProcess?) {
        webviewRenderProcessClient.onRenderProcessResponsive(webview, renderProcess?.adapt())
    }
}
