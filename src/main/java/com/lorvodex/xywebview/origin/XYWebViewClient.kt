/*
 * Forwards each platform WebViewClient callback to an IXYWebViewClient. On every call,
 * WebInterfaceConfig.enableInterfaceSmooth is read afresh and picks which view the client
 * receives: the IXYWebView wrapper given at construction, or the platform WebView that the system
 * passes in, upcast to View. Several handler, error and response arguments go through adapt()
 * before forwarding, and in some methods only in the smooth branch. Intercepted responses come
 * back through toWebResourceResponse. Boolean results from the client are returned unchanged, and
 * onScaleChanged also records the new scale on the wrapper.
 */
package com.lorvodex.xywebview.origin

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.lorvodex.xywebview.IXYWebView
import com.lorvodex.xywebview.WebInterfaceConfig
import com.lorvodex.xywebview.client.IXYWebViewClient
import com.lorvodex.xywebview.client.adapt
import com.lorvodex.xywebview.entities.XYWebResourceResponse

/**
 * xyWebViewClient receives every callback; webview is handed to it only while the smooth flag is
 * on, but it always gets the scale update.
 */
class XYWebViewClient(private val xyWebViewClient: IXYWebViewClient, private val webview: IXYWebView) : WebViewClient() {


    /**
     * The client's answer is returned as is, and true stops the WebView from loading the URL
     * itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return if(WebInterfaceConfig.enableInterfaceSmooth) {
            xyWebViewClient.shouldOverrideUrlLoading(webview, request)
        } else {
            xyWebViewClient.shouldOverrideUrlLoading(view, request)
        }
    }


    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        return if(WebInterfaceConfig.enableInterfaceSmooth){
            // A null result from the client passes through, so the WebView loads the request
            // itself.
            xyWebViewClient.shouldInterceptRequest(webview, request)?.toWebResourceResponse()
        } else {
            // The view parameter is non-null here, so the upcast always succeeds; the nullable
            // overrides below cast to View? instead, so a null view reaches the client as null.
            xyWebViewClient.shouldInterceptRequest(view as View, request)?.toWebResourceResponse()
        }
    }


    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        // The base handler runs before the client is told, both here and in the other methods that
        // call super.
        super.onPageStarted(view, url, favicon)
        if(WebInterfaceConfig.enableInterfaceSmooth) {
            xyWebViewClient.onPageStarted(webview, url, favicon)
        } else {
            xyWebViewClient.onPageStarted(view as View, url, favicon)
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        if(WebInterfaceConfig.enableInterfaceSmooth) {
            xyWebViewClient.onPageFinished(webview, url)
        }else {
            xyWebViewClient.onPageFinished(view as View, url)
        }
    }

    /**
     * The base method, which cancels the load, is not called, so proceeding or cancelling is left
     * to the client through the handler. Only the smooth branch adapts the handler and error; the
     * other branch passes the platform objects.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        if(WebInterfaceConfig.enableInterfaceSmooth) {
            xyWebViewClient.onReceivedSslError(webview, handler?.adapt(), error?.adapt())
        } else {
            xyWebViewClient.onReceivedSslError(view as View?, handler, error)
        }
    }

    /**
     * Legacy error callback, forwarded with its raw code, description and URL.
     */
    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        if(WebInterfaceConfig.enableInterfaceSmooth) {
            xyWebViewClient.onReceivedError(webview, errorCode, description, failingUrl)
        }else {
            xyWebViewClient.onReceivedError(view as View, errorCode, description, failingUrl)
        }
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // The platform base implementation calls the legacy overload above for main-frame
        // requests, so for those requests the client gets both error callbacks.
        super.onReceivedError(view, request, error)
        // The error is adapted only in the smooth branch; the other branch passes the platform
        // WebResourceError.
        if(WebInterfaceConfig.enableInterfaceSmooth) {
            xyWebViewClient.onReceivedError(webview, request, error.adapt())
        }else {
            xyWebViewClient.onReceivedError(view as View, request, error)
        }
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        super.onReceivedHttpError(view, request, errorResponse)
        if(WebInterfaceConfig.enableInterfaceSmooth) {
            // Unlike the request error above, the HTTP error response is adapted in both branches.
            xyWebViewClient.onReceivedHttpError(webview, request, errorResponse.adapt())
        }else {
            xyWebViewClient.onReceivedHttpError(view as View, request, errorResponse.adapt())
        }
    }

    /**
     * Returns the client's decision unchanged; the platform treats false as unhandled and ends the
     * app process.
     */
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        if(WebInterfaceConfig.enableInterfaceSmooth) {
            return xyWebViewClient.onRenderProcessGone(webview, detail)
        }else {
            return xyWebViewClient.onRenderProcessGone(view as View?, detail)
        }
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        if(WebInterfaceConfig.enableInterfaceSmooth) {
            xyWebViewClient.doUpdateVisitedHistory(webview, url, isReload)
        }else {
            xyWebViewClient.doUpdateVisitedHistory(view as View?, url, isReload)
        }
    }

    override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
        if(WebInterfaceConfig.enableInterfaceSmooth) {
            xyWebViewClient.onFormResubmission(webview, dontResend, resend)
        }else {
            xyWebViewClient.onFormResubmission(view as View?, dontResend, resend)
        }
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        if(WebInterfaceConfig.enableInterfaceSmooth) {
            xyWebViewClient.onLoadResource(webview, url)
        }else {
            xyWebViewClient.onLoadResource(view as View?, url)
        }
    }

    override fun onReceivedLoginRequest(view: WebView?, realm: String?, account: String?, args: String?) {
        if(WebInterfaceConfig.enableInterfaceSmooth) {
            xyWebViewClient.onReceivedLoginRequest(webview, realm, account, args)
        } else {
            xyWebViewClient.onReceivedLoginRequest(view as View?, realm, account, args)
        }
    }

    override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
        // The scale is stored first and in both branches, so the client can read the new value
        // from the wrapper while it handles the call.
        webview.webviewScale = newScale
        if(WebInterfaceConfig.enableInterfaceSmooth) {
            xyWebViewClient.onScaleChanged(webview, oldScale, newScale)
        }else {
            xyWebViewClient.onScaleChanged(view as View?, oldScale, newScale)
        }
    }

    override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
        if(WebInterfaceConfig.enableInterfaceSmooth) {
            xyWebViewClient.onUnhandledKeyEvent(webview, event)
        }else {
            xyWebViewClient.onUnhandledKeyEvent(view as View?, event)
        }
    }

    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
        return if(WebInterfaceConfig.enableInterfaceSmooth) {
            xyWebViewClient.shouldOverrideKeyEvent(webview, event)
        }else {
            xyWebViewClient.shouldOverrideKeyEvent(view as View?, event)
        }
    }

    override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
        if(WebInterfaceConfig.enableInterfaceSmooth) {
            // Client-cert requests, and the HTTP auth handlers below, are adapted in both
            // branches; a null argument stays null through the safe call.
            xyWebViewClient.onReceivedClientCertRequest(webview, request?.adapt())
        }else {
            xyWebViewClient.onReceivedClientCertRequest(view as View?, request?.adapt())
        }
    }

    override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
        if(WebInterfaceConfig.enableInterfaceSmooth) {
            xyWebViewClient.onReceivedHttpAuthRequest(webview, handler?.adapt(), host, realm)
        }else {
            xyWebViewClient.onReceivedHttpAuthRequest(view as View?, handler?.adapt(), host, realm)
        }
    }

}

/**
 * Without a reasonPhrase or a valid statusCode, the short constructor is used, since the full one
 * refuses them.
 */
private fun XYWebResourceResponse.toWebResourceResponse(): WebResourceResponse =
    if (statusCode < 100 || reasonPhrase.isNullOrEmpty()) {
        // Example: statusCode 0 takes this branch, and the headers are set after construction
        // because the short constructor takes none.
        WebResourceResponse(mimeType, encoding, data).also { it.responseHeaders = responseHeaders }
    } else {
        // Example: statusCode 404 with reasonPhrase "Not Found" takes this branch; the empty
        // fallback only satisfies the nullable type, since the check above ruled out null.
        WebResourceResponse(mimeType, encoding, statusCode, reasonPhrase ?: "", responseHeaders, data)
    }
