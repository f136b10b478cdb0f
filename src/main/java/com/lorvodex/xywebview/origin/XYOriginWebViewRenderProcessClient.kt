/*
 * Forwards render-process responsiveness callbacks to an IXYWebViewRenderProcessClient, always
 * passing the IXYWebView wrapper in place of the platform WebView and wrapping the render process
 * with adapt().
 */
package com.lorvodex.xywebview.origin

import android.webkit.WebView
import android.webkit.WebViewRenderProcess
import android.webkit.WebViewRenderProcessClient

import com.lorvodex.xywebview.IXYWebView
import com.lorvodex.xywebview.client.IXYWebViewRenderProcessClient

class XYOriginWebViewRenderProcessClient(
    private val webviewRenderProcessClient: IXYWebViewRenderProcessClient,
    private val webview: IXYWebView
) : WebViewRenderProcessClient() {

    override fun onRenderProcessUnresponsive(
        view: WebView,
        renderProcess: WebViewRenderProcess?
    ) {
        // The platform view argument is ignored. A null render process stays null; otherwise the
        // delegate can terminate it through the wrapper.
        webviewRenderProcessClient.onRenderProcessUnresponsive(
            webview,
            renderProcess?.adapt()
        )
    }

    override fun onRenderProcessResponsive(view: WebView, renderProcess: WebViewRenderProcess?) {
        webviewRenderProcessClient.onRenderProcessResponsive(webview, renderProcess?.adapt())
    }
}
