/*
 * Declares the callbacks a host supplies to a web view that can run on one of several engines:
 * stock android.webkit, two other engine packages, or the library's own IXYWebView wrapper. Most
 * events come in pairs, one taking a plain View and one taking IXYWebView, and some add one
 * overload per engine's own request, error or handler type. Engine-neutral XY entity types carry
 * results and handlers wherever the interface defines them. The callbacks before the key-event
 * group have no body, so every implementer must write them; the rest default to false or do
 * nothing.
 */
package com.lorvodex.xywebview.client

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

import com.lorvodex.xywebview.IXYWebView
import com.lorvodex.xywebview.entities.XYClientCertRequest
import com.lorvodex.xywebview.entities.XYHttpAuthHandler
import com.lorvodex.xywebview.entities.XYSslError
import com.lorvodex.xywebview.entities.XYSslErrorHandler
import com.lorvodex.xywebview.entities.XYWebResourceError
import com.lorvodex.xywebview.entities.XYWebResourceResponse

/**
 * Implementers override a whole set of overloads, because nothing here routes one overload to
 * another.
 */
interface IXYWebViewClient {
    fun onPageStarted(webView: View?, url: String?, favicon: Bitmap?)
    fun onPageStarted(webView: IXYWebView?, url: String?, favicon: Bitmap?)
    fun onPageFinished(webView: View?, url: String?)
    fun onPageFinished(webView: IXYWebView?, url: String?)
    fun onReceivedError(webView: View?, errorCode: Int, description: String?, failingUrl: String?)
    fun onReceivedError(webView: IXYWebView?, errorCode: Int, description: String?, failingUrl: String?)
    fun onReceivedError(webView: View?, request: WebResourceRequest?, error: WebResourceError)
    fun onReceivedError(webView: View?, request: WebResourceRequest?, error: com.tencent.smtt.export.external.interfaces.WebResourceError)
    fun onReceivedError(webView: View?, request: WebResourceRequest?, error: com.xiaohongshu.web.sdk.webkit.WebResourceError)
    fun onReceivedError(webView: IXYWebView?, request: WebResourceRequest?, error: XYWebResourceError?)
    fun onReceivedHttpError(webView: View?, request: WebResourceRequest?, errorResponse: XYWebResourceResponse?)
    fun onReceivedHttpError(webView: IXYWebView?, request: WebResourceRequest?, errorResponse: XYWebResourceResponse?)
    /**
     * In android.webkit, the load stays blocked until the handler's proceed or cancel is called,
     * so an implementation should call one of them.
     */
    fun onReceivedSslError(webView: IXYWebView?, handler: XYSslErrorHandler?, error: XYSslError?)
    fun onReceivedSslError(webView: View?, sslErrorHandler: com.xiaohongshu.web.sdk.webkit.SslErrorHandler?, sslError: android.net.http.SslError?)
    fun onReceivedSslError(webView: View?, sslErrorHandler: com.tencent.smtt.export.external.interfaces.SslErrorHandler?, sslError: com.tencent.smtt.export.external.interfaces.SslError?)
    fun onReceivedSslError(webView: View?, sslErrorHandler: SslErrorHandler?, sslError: SslError?)
    /**
     * Both intercept overloads return the shared XYWebResourceResponse rather than any engine's
     * own response type.
     */
    fun shouldInterceptRequest(webView: View?, webResourceRequest: WebResourceRequest?): XYWebResourceResponse?
    fun shouldInterceptRequest(webView: IXYWebView?, webResourceRequest: WebResourceRequest?): XYWebResourceResponse?
    fun shouldOverrideUrlLoading(webView: IXYWebView?, webResourceRequest: WebResourceRequest?): Boolean
    /**
     * As in android.webkit, returning true means the host takes over the URL and the view does not
     * load it itself.
     */
    fun shouldOverrideUrlLoading(webView: com.tencent.smtt.sdk.WebView?, webResourceRequest: com.tencent.smtt.export.external.interfaces.WebResourceRequest?): Boolean
    fun shouldOverrideUrlLoading(webView: WebView?, webResourceRequest: WebResourceRequest?): Boolean
    fun shouldOverrideUrlLoading(webView: com.xiaohongshu.web.sdk.webkit.WebView?, webResourceRequest: com.xiaohongshu.web.sdk.webkit.WebResourceRequest?): Boolean
    /**
     * In android.webkit, returning false after the render process dies lets the app be killed, so
     * an implementation that keeps running returns true and drops the view.
     */
    fun onRenderProcessGone(view: IXYWebView?, detail: RenderProcessGoneDetail?): Boolean
    fun onRenderProcessGone(view: View?, detail: RenderProcessGoneDetail?): Boolean
    /**
     * From here on each callback has a default, so implementers need to override only the events
     * they use; both key-event defaults return false, leaving the key to the view.
     */
    fun shouldOverrideKeyEvent(view: IXYWebView?, event: KeyEvent?): Boolean = false
    fun shouldOverrideKeyEvent(view: View?, event: KeyEvent?): Boolean = false
    fun onUnhandledKeyEvent(view: IXYWebView?, event: KeyEvent?) {}
    fun onUnhandledKeyEvent(view: View?, event: KeyEvent?) {}
    fun doUpdateVisitedHistory(view: IXYWebView?, url: String?, isReload: Boolean) {}
    fun doUpdateVisitedHistory(view: View?, url: String?, isReload: Boolean) {}
    fun onReceivedClientCertRequest(view: IXYWebView?, request: XYClientCertRequest?) {}
    fun onReceivedClientCertRequest(view: View?, request: XYClientCertRequest?) {}
    fun onReceivedHttpAuthRequest(view: IXYWebView?, handler: XYHttpAuthHandler?, host: String?, realm: String?) {}
    fun onReceivedHttpAuthRequest(view: View?, handler: XYHttpAuthHandler?, host: String?, realm: String?) {}
    fun onScaleChanged(view: IXYWebView?, oldScale: Float, newScale: Float) {}
    fun onScaleChanged(view: View?, oldScale: Float, newScale: Float) {}
    fun onFormResubmission(view: IXYWebView?, dontResend: Message?, resend: Message?) {}
    fun onFormResubmission(view: View?, dontResend: Message?, resend: Message?) {}
    fun onReceivedLoginRequest(view: IXYWebView?, realm: String?, account: String?, args: String?) {}
    fun onReceivedLoginRequest(view: View?, realm: String?, account: String?, args: String?) {}
    fun onLoadResource(view: IXYWebView?, url: String?) {}
    fun onLoadResource(view: View?, url: String?) {}
}
