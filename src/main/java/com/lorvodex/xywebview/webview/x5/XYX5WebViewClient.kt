/*
 * Forwards every Tencent X5 WebViewClient callback to one IXYWebViewClient delegate and returns
 * the delegate's answer where X5 expects one. Each callback reads
 * WebInterfaceConfig.enableInterfaceSmooth on every call. When the flag is true, the delegate gets
 * the wrapping IXYWebView and X5 arguments converted with adapt(). When it is false, it gets the
 * raw X5 WebView, though several arguments are still adapted. Because the flag is read per event,
 * changing it affects the next callback. Responses from the delegate are rebuilt as X5
 * WebResourceResponse objects, and scale changes are stored on the IXYWebView before the delegate
 * is told.
 */
package com.lorvodex.xywebview.webview.x5

import android.graphics.Bitmap
import android.os.Message
import android.view.KeyEvent
import com.tencent.smtt.export.external.interfaces.ClientCertRequest
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.lorvodex.xywebview.IXYWebView
import com.lorvodex.xywebview.WebInterfaceConfig
import com.lorvodex.xywebview.client.IXYWebViewClient
import com.lorvodex.xywebview.client.adapt

/**
 * Takes the delegate that receives all callbacks and the IXYWebView passed in place of the X5 view
 * in smooth mode; the IXYWebView's webviewScale is also kept current here.
 */
class XYX5WebViewClient(
    private val xyWebViewClient: IXYWebViewClient,
    private val webView: IXYWebView
) : WebViewClient() {

    /**
     * The delegate's Boolean goes straight back to X5. A null request stays null in smooth mode
     * through the safe call, and is passed as it is in plain mode.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        return if (WebInterfaceConfig.enableInterfaceSmooth) {
            xyWebViewClient.shouldOverrideUrlLoading(webView, request?.adapt())
        } else {
            xyWebViewClient.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * Both branches adapt the request, and only the view argument differs. A null from the
     * delegate is returned as null, which a WebViewClient treats as no interception.
     */
    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        return if (WebInterfaceConfig.enableInterfaceSmooth) {
            // Copies each field of the delegate's response into the X5 constructor, and a null
            // reasonPhrase is replaced with an empty string.
            xyWebViewClient.shouldInterceptRequest(webView, request.adapt())?.run {
                WebResourceResponse(
                    mimeType,
                    encoding,
                    statusCode,
                    reasonPhrase ?: "",
                    responseHeaders,
                    data
                )
            }
        } else {
            // Same copy as the smooth branch, so a change to one field mapping must be made in
            // both.
            xyWebViewClient.shouldInterceptRequest(view, request.adapt())?.run {
                WebResourceResponse(
                    mimeType,
                    encoding,
                    statusCode,
                    reasonPhrase ?: "",
                    responseHeaders,
                    data
                )
            }
        }
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        // The base class handles the event before the delegate is called, and onPageFinished and
        // both onReceivedError overloads keep the same order.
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
     * Super is not called, so the delegate alone decides what to do with the handler. In plain
     * mode the handler and error reach it as X5 objects, not adapted.
     */
    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        if (WebInterfaceConfig.enableInterfaceSmooth) {
            xyWebViewClient.onReceivedSslError(
                webView,
                handler?.adapt(),
                error?.adapt()
            )
        } else {
            xyWebViewClient.onReceivedSslError(view, handler, error)
        }
    }

    /**
     * The code-based error overload passes its arguments through unchanged in both modes.
     */
    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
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
            xyWebViewClient.onReceivedError(webView, request.adapt(), error.adapt())
        } else {
            // In plain mode only the request is adapted, and the error stays an X5
            // WebResourceError.
            xyWebViewClient.onReceivedError(view, request.adapt(), error)
        }
    }

    /**
     * Both the request and the error response are adapted in both modes.
     */
    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        super.onReceivedHttpError(view, request, errorResponse)
        if (WebInterfaceConfig.enableInterfaceSmooth) {
            xyWebViewClient.onReceivedHttpError(webView, request.adapt(), errorResponse.adapt())
        } else {
            xyWebViewClient.onReceivedHttpError(view, request.adapt(), errorResponse.adapt())
        }
    }

    /**
     * X5 gets the delegate's Boolean, and a null detail stays null through the safe call.
     */
    override fun onRenderProcessGone(
        view: WebView?,
        detail: WebViewClient.RenderProcessGoneDetail?
    ): Boolean {
        return if (WebInterfaceConfig.enableInterfaceSmooth) {
            xyWebViewClient.onRenderProcessGone(webView, detail?.adapt())
        } else {
            xyWebViewClient.onRenderProcessGone(view, detail?.adapt())
        }
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        if (WebInterfaceConfig.enableInterfaceSmooth) {
            xyWebViewClient.doUpdateVisitedHistory(webView, url, isReload)
        } else {
            xyWebViewClient.doUpdateVisitedHistory(view, url, isReload)
        }
    }

    /**
     * Both Message objects reach the delegate unchanged, so any reply to the resubmission prompt
     * happens there.
     */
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

    override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
        // Stored before the delegate is called, in both modes, so the delegate already reads the
        // new value. For example, zooming from 1.0 to 1.5 sets webviewScale to 1.5 first.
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

    /**
     * True from the delegate tells X5 that the key event is handled outside the page.
     */
    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
        return if (WebInterfaceConfig.enableInterfaceSmooth) {
            xyWebViewClient.shouldOverrideKeyEvent(webView, event)
        } else {
            xyWebViewClient.shouldOverrideKeyEvent(view, event)
        }
    }

    /**
     * Both modes adapt the certificate request, and a null request stays null.
     */
    override fun onReceivedClientCertRequest(view: WebView?, clientCertRequest: ClientCertRequest?) {
        if (WebInterfaceConfig.enableInterfaceSmooth) {
            xyWebViewClient.onReceivedClientCertRequest(webView, clientCertRequest?.adapt())
        } else {
            xyWebViewClient.onReceivedClientCertRequest(view, clientCertRequest?.adapt())
        }
    }

    /**
     * The handler is adapted in both modes, and host and realm pass through unchanged.
     */
    override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
        if (WebInterfaceConfig.enableInterfaceSmooth) {
            xyWebViewClient.onReceivedHttpAuthRequest(webView, handler?.adapt(), host, realm)
        } else {
            xyWebViewClient.onReceivedHttpAuthRequest(view, handler?.adapt(), host, realm)
        }
    }
}
