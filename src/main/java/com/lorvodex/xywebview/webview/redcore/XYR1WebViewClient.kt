/*
 * Bridges the SDK's WebViewClient callbacks to an IXYWebViewClient delegate. Most callbacks read
 * WebInterfaceConfig.enableInterfaceSmooth each time they run. When it is true, they pass the
 * IXYWebView given at construction and convert SDK objects with adapt(). When it is false, they
 * pass the SDK view and often the raw SDK objects. Requests and render-process details are wrapped
 * in the nested adapters so the delegate sees android.webkit types, and responses are copied
 * between the SDK's WebResourceResponse and XYWebResourceResponse.
 */
package com.lorvodex.xywebview.webview.redcore

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Message
import android.view.KeyEvent
import com.xiaohongshu.web.sdk.webkit.ClientCertRequest
import com.xiaohongshu.web.sdk.webkit.RenderProcessGoneDetail
import com.xiaohongshu.web.sdk.webkit.SslErrorHandler
import com.xiaohongshu.web.sdk.webkit.WebResourceError
import com.xiaohongshu.web.sdk.webkit.WebResourceRequest
import com.xiaohongshu.web.sdk.webkit.WebResourceResponse
import com.xiaohongshu.web.sdk.webkit.WebView
import com.xiaohongshu.web.sdk.webkit.WebViewClient
import com.lorvodex.xywebview.IXYWebView
import com.lorvodex.xywebview.WebInterfaceConfig
import com.lorvodex.xywebview.client.IXYWebViewClient
import com.lorvodex.xywebview.client.adapt
import com.lorvodex.xywebview.entities.XYWebResourceResponse

class XYR1WebViewClient(private val xyWebViewClient: IXYWebViewClient, private val webView: IXYWebView) :
    WebViewClient() {
    /**
     * This URL-only overload is not forwarded to the delegate and only defers to the base class.
     * Only the request-based overload below reaches xyWebViewClient.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

        return super.shouldOverrideUrlLoading(view, url)

    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return if (WebInterfaceConfig.enableInterfaceSmooth) {
            // A null request passes null to the delegate. The delegate's boolean is returned as
            // the override decision in both branches.
            xyWebViewClient.shouldOverrideUrlLoading(webView, request?.adapt())
        } else {
            xyWebViewClient.shouldOverrideUrlLoading(view, request)
        }
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        // A single adapter is built before the flag check and used by both branches. Only the view
        // argument differs between them.
        val requestAdapter = WebResourceRequestAdapter(request)
        return if (WebInterfaceConfig.enableInterfaceSmooth) {
            val response = xyWebViewClient.shouldInterceptRequest(
                webView,
                requestAdapter
            )
            // A null delegate result is returned as null. Otherwise its fields are copied into a
            // new SDK response, and a null reasonPhrase becomes an empty string because this
            // constructor is given a non-null reason phrase.
            response?.let {
                WebResourceResponse(
                    it.mimeType, it.encoding, it.statusCode, it.reasonPhrase
                        ?: "", it.responseHeaders, it.data
                )
            }
        } else {
            val response = xyWebViewClient.shouldInterceptRequest(
                view,
                requestAdapter
            )
            response?.let {
                WebResourceResponse(
                    it.mimeType, it.encoding, it.statusCode, it.reasonPhrase
                        ?: "", it.responseHeaders, it.data
                )
            }
        }

    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        // super runs before the delegate, so base-class handling of the page start happens first.
        super.onPageStarted(view, url, favicon)
        if (WebInterfaceConfig.enableInterfaceSmooth) {
            xyWebViewClient.onPageStarted(webView, url, favicon)
        } else {
            xyWebViewClient.onPageStarted(view, url, favicon)
        }

    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        if (WebInterfaceConfig.enableInterfaceSmooth) {
            xyWebViewClient.onPageFinished(webView, url)
        } else {
            xyWebViewClient.onPageFinished(view, url)
        }
    }

    /**
     * There is no super call here, so the handler is passed only to the delegate, which alone
     * decides how the SSL error is handled. In smooth mode a null handler or error stays null
     * through the safe-call adapt().
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        if (WebInterfaceConfig.enableInterfaceSmooth) {
            xyWebViewClient.onReceivedSslError(webView, handler?.adapt(), error?.adapt())
        } else {
            xyWebViewClient.onReceivedSslError(view, handler, error)
        }
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        // This is the legacy code-and-description overload. The arguments are forwarded unchanged,
        // and only the view argument depends on the flag.
        super.onReceivedError(view, errorCode, description, failingUrl)
        if (WebInterfaceConfig.enableInterfaceSmooth) {
            xyWebViewClient.onReceivedError(webView, errorCode, description, failingUrl)
        } else {
            xyWebViewClient.onReceivedError(view, errorCode, description, failingUrl)
        }
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        if (WebInterfaceConfig.enableInterfaceSmooth) {
            // The request is wrapped in both branches, but the error is adapted only in smooth
            // mode. The other branch passes the SDK WebResourceError as is.
            xyWebViewClient.onReceivedError(webView, WebResourceRequestAdapter(request), error.adapt())
        } else {
            xyWebViewClient.onReceivedError(view, WebResourceRequestAdapter(request), error)
        }
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)
        // If either the request or the response is null, the delegate is not called at all.
        if (errorResponse != null && request != null) {
            // The SDK response is copied once into an XYWebResourceResponse: mime type, encoding
            // and data go through the constructor, then headers, status and reason are set. Both
            // branches receive this same copy.
            val response =
                XYWebResourceResponse(errorResponse.mimeType, errorResponse.encoding, errorResponse.data).apply {
                    responseHeaders = errorResponse.responseHeaders
                    statusCode = errorResponse.statusCode
                    reasonPhrase = errorResponse.reasonPhrase
                }
            if (WebInterfaceConfig.enableInterfaceSmooth) {
                xyWebViewClient.onReceivedHttpError(webView, WebResourceRequestAdapter(request), response)
            } else {
                xyWebViewClient.onReceivedHttpError(view, WebResourceRequestAdapter(request), response)
            }
        }

    }

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        // The adapter is built even for a null detail. In that case it reports didCrash false and
        // rendererPriorityAtExit 0, so the delegate never receives null here.
        val detailAdapter = RenderProcessGoneDetailAdapter(detail)

        return if (WebInterfaceConfig.enableInterfaceSmooth) {
            // The delegate's boolean is returned directly to the SDK as the result of this
            // callback.
            xyWebViewClient.onRenderProcessGone(webView, detailAdapter)
        } else {
            xyWebViewClient.onRenderProcessGone(view, detailAdapter)
        }

    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        if (WebInterfaceConfig.enableInterfaceSmooth) {
            xyWebViewClient.doUpdateVisitedHistory(webView, url, isReload)
        } else {
            xyWebViewClient.doUpdateVisitedHistory(view, url, isReload)
        }
    }

    override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
        if (WebInterfaceConfig.enableInterfaceSmooth) {
            xyWebViewClient.onFormResubmission(webView, dontResend, resend)
        } else {
            xyWebViewClient.onFormResubmission(view, dontResend, resend)
        }
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        if (WebInterfaceConfig.enableInterfaceSmooth) {
            xyWebViewClient.onLoadResource(webView, url)
        } else {
            xyWebViewClient.onLoadResource(view, url)
        }
    }

    override fun onReceivedLoginRequest(view: WebView?, realm: String?, account: String?, args: String?) {
        if (WebInterfaceConfig.enableInterfaceSmooth) {
            xyWebViewClient.onReceivedLoginRequest(webView, realm, account, args)
        } else {
            xyWebViewClient.onReceivedLoginRequest(view, realm, account, args)
        }

    }

    /**
     * webviewScale is set before the delegate callback and regardless of the flag.
     */
    override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
        webView.webviewScale = newScale
        if (WebInterfaceConfig.enableInterfaceSmooth) {
            xyWebViewClient.onScaleChanged(webView, oldScale, newScale)
        } else {
            xyWebViewClient.onScaleChanged(view, oldScale, newScale)
        }
    }

    override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
        if (WebInterfaceConfig.enableInterfaceSmooth) {
            xyWebViewClient.onUnhandledKeyEvent(webView, event)
        } else {
            xyWebViewClient.onUnhandledKeyEvent(view, event)
        }
    }

    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
        return if (WebInterfaceConfig.enableInterfaceSmooth) {
            xyWebViewClient.shouldOverrideKeyEvent(webView, event)
        } else {
            xyWebViewClient.shouldOverrideKeyEvent(view, event)
        }
    }

    override fun onReceivedClientCertRequest(view: WebView?, clientCertRequest: ClientCertRequest?) {
        if (WebInterfaceConfig.enableInterfaceSmooth) {
            // Unlike the SSL callback, the certificate request is adapted in both branches, and a
            // null request stays null.
            xyWebViewClient.onReceivedClientCertRequest(webView, clientCertRequest?.adapt())
        } else {
            xyWebViewClient.onReceivedClientCertRequest(view, clientCertRequest?.adapt())
        }
    }


    /**
     * Presents an SDK RenderProcessGoneDetail as android.webkit.RenderProcessGoneDetail. Each
     * method reads the wrapped detail when called, so a null detail yields didCrash() == false and
     * rendererPriorityAtExit() == 0.
     */
    class RenderProcessGoneDetailAdapter(private val detail: RenderProcessGoneDetail?) :
        android.webkit.RenderProcessGoneDetail() {
        override fun didCrash(): Boolean {
            return detail?.didCrash() ?: false
        }

        override fun rendererPriorityAtExit(): Int {
            return detail?.rendererPriorityAtExit() ?: 0
        }
    }


    /**
     * Presents an SDK WebResourceRequest as android.webkit.WebResourceRequest. Each getter reads
     * the wrapped request when it is called rather than keeping a snapshot taken at construction.
     */
    class WebResourceRequestAdapter(private val request: WebResourceRequest) : android.webkit.WebResourceRequest {
        override fun getUrl(): Uri {
            return request.url
        }

        override fun isForMainFrame(): Boolean {
            return request.isForMainFrame
        }

        override fun isRedirect(): Boolean {
            return request.isRedirect
        }

        override fun hasGesture(): Boolean {
            return request.hasGesture()
        }

        override fun getMethod(): String {
            return request.method
        }

        override fun getRequestHeaders(): MutableMap<String, String> {
            // The map returned is whatever the wrapped request returns, so any change the delegate
            // makes to it is made on that object.
            return request.requestHeaders
        }

    }

}
