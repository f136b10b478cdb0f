/*
 * Handles X5 chrome callbacks directly for a hosting web activity. It passes title and progress to
 * IXYWebActView, runs file choosing through IXYWebViewFileChooser, hands new-window links to the
 * router through a temporary WebView, and finishes the activity when the page closes its window. A
 * file chooser started in onShowFileChooser or openFileChooser is only completed when the host
 * forwards its activity result to onActivityResult. Permission requests are held in a field
 * between onPermissionRequest and the proxy's result callback.
 */
package com.lorvodex.xywebview.webview.x5

import android.content.Context
import android.content.Intent
import android.content.MutableContextWrapper
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.PermissionRequest
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.lorvodex.spi.service.service
import com.lorvodex.xywebview.RouterProxy
import com.lorvodex.xywebview.client.XYWebViewChromeClient
import com.lorvodex.xywebview.interfaces.IXYWebActView
import com.lorvodex.xywebview.interfaces.IXYWebPermissionRequestProxy
import com.lorvodex.xywebview.interfaces.IXYWebViewFileChooser
import com.lorvodex.xywebview.interfaces.IXYWebViewTrack
import com.lorvodex.xywebview.interfaces.toNativePermission
import com.lorvodex.xywebview.interfaces.toWebPermission
import com.lorvodex.xywebview.webview.core.WebViewCoreLog

/**
 * xywebview and webview_contain are mutable because onShowCustomView can replace xywebview with
 * the custom view.
 */
class XYX5WebChromeClient constructor(
    private val ixyWebActView: IXYWebActView?,
    private var xywebview: View?,
    private var webview_contain: LinearLayout?,
    private val webViewFileChooser: IXYWebViewFileChooser
) : WebChromeClient(), XYWebViewChromeClient {

    companion object {
        private const val FILE_CHOOSER_RESULT_CODE = 109
    }

    // webview轨迹打点
    var track: IXYWebViewTrack? = null

    // 权限请求
    private var x5PermissionRequest: PermissionRequest? = null
    // 代理对象
    private val webPermissionRequestProxy: IXYWebPermissionRequestProxy by lazy {
        // One proxy is created lazily and reused; it always reads the latest stored request, so a
        // newer request replaces the one that will be answered.
        object : IXYWebPermissionRequestProxy {
            override fun getNativeRequestPermissions(): Array<String>? {
                // Maps each web resource to a native permission name and drops those without a
                // mapping or with a blank name; the result is null when no request is stored.
                return x5PermissionRequest?.resources?.mapNotNull { it.toNativePermission() }
                    ?.filter { !it.isNullOrBlank() }
                    ?.toTypedArray()
            }

            override fun onPermissionRequestResult(permissions: Array<String>?) {
                // A null or empty result denies the whole request instead of granting an empty
                // set.
                if (permissions.isNullOrEmpty()) {
                    x5PermissionRequest?.deny()
                    return
                }
                // Native names are mapped back to web resources, dropping any without a mapping:
                // two granted permissions with only one mappable give a one-element grant.
                val grantedPermission = permissions.map { it.toWebPermission() }
                    .filter { !it.isNullOrEmpty() }
                    .toTypedArray()
                x5PermissionRequest?.grant(grantedPermission)
            }
        }
    }

    /**
     * Returns true unconditionally, so the capture and multiple flags below depend only on the
     * params.
     */
    private fun afterLollipop(): Boolean {
        return true
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        val titleCurrent = title ?: ""
        ixyWebActView?.changeTitleIfNeed(titleCurrent)
        track?.firstReceivedTitle(titleCurrent, view)  // webview轨迹打点
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        ixyWebActView?.progressChange(newProgress)
    }


    override fun openFileChooser(uploadFile: ValueCallback<Uri>, acceptType: String, capture: String) {
        // Legacy single-file path: the Uri callback goes in the third argument, capture and
        // multiple selection are off, and acceptType and capture are not forwarded.
        ixyWebActView?.activity?.let { activity ->
            webViewFileChooser?.startFileChooser(activity, null, uploadFile, false, false, null)
        }
    }

    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>,
                                   fileChooserParams: FileChooserParams?): Boolean {
        WebViewCoreLog.d("file chooser params：$fileChooserParams")
        // Null params mean no capture and single selection.
        val captureEnabled =
            afterLollipop() && if (fileChooserParams != null) fileChooserParams.isCaptureEnabled else false
        val captureEnabledMultiple =
            afterLollipop() && if (fileChooserParams != null) fileChooserParams.mode == FileChooserParams.MODE_OPEN_MULTIPLE else false
        // Returns true only when an activity exists and the chooser has been started; otherwise X5
        // is told the request was not handled.
        ixyWebActView?.activity?.let { activity ->
            webViewFileChooser?.startFileChooser(
                activity,
                filePathCallback,
                null,
                captureEnabled,
                captureEnabledMultiple,
                fileChooserParams?.acceptTypes
            )
            return true
        }
        return false
    }

    override fun onActivityResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?) {
        // Completes whichever chooser was started above; the host must forward its activity result
        // here.
        webViewFileChooser?.endFileChooser(context, requestCode, resultCode, data)
    }

    /**
     * 创建窗口
     * 新窗口交给临时WebView接管，在其shouldOverrideUrlLoading中把链接交给路由处理后销毁该WebView
     */
    override fun onCreateWindow(webView: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        webViewFileChooser?.onCreateWindow() // 新弹出窗口关闭文件上传
        resultMsg?.let {
            val context = webView.context
            // When the page context is a MutableContextWrapper, the temporary view and the router
            // receive its base context instead of the wrapper.
            val realContext = if (context is MutableContextWrapper) {
                context.baseContext
            } else {
                context
            }
            val view = WebView(realContext)
            val webViewTransport = resultMsg.obj
            // Only a WebViewTransport can take the temporary view; any other payload, or a null
            // message, falls through to the base implementation.
            if (webViewTransport is WebView.WebViewTransport) {
                view.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(webview: WebView, url: String): Boolean {
                        service(RouterProxy::class)?.route(url, realContext)
                        view.destroy()
                        return true
                    }
                }
                webViewTransport.webView = view
                // Sending the message hands the temporary view to X5 for the new window.
                resultMsg.sendToTarget()
                return true
            }
        }
        return super.onCreateWindow(webView, isDialog, isUserGesture, resultMsg)
    }

    override fun onCloseWindow(window: WebView?) {
        super.onCloseWindow(window)
        // Closing a window finishes the whole host activity.
        ixyWebActView?.activity?.finish()
    }

    override fun onShowCustomView(view: View?, callback: IX5WebChromeClient.CustomViewCallback?) {
        super.onShowCustomView(view, callback)
        // When xywebview is already set, as when XYTbsWebView builds this client and passes
        // itself, the request is dismissed at once through onCustomViewHidden. Otherwise the
        // custom view fills webview_contain and becomes xywebview, so any later request is
        // dismissed.
        val containers = xywebview
        if (containers != null) {
            callback?.onCustomViewHidden()
        } else {
            webview_contain?.addView(view, COVER_SCREEN_PARAMS)
            xywebview = view
            xywebview?.visibility = View.GONE
            webview_contain?.visibility = View.VISIBLE
            webview_contain?.bringToFront()
        }
    }

    /**
     * Declared after its use, but initialized during construction, before any callback can read
     * it.
     */
    val COVER_SCREEN_PARAMS = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )

    override fun getDefaultVideoPoster(): Bitmap? {
        var defaultVideoPoster = super.getDefaultVideoPoster()
        // When X5 supplies no poster, a 100x100 bitmap erased to 0 (fully transparent) is returned
        // instead.
        if (defaultVideoPoster == null) {
            defaultVideoPoster = Bitmap.createBitmap(
                100, 100,
                Bitmap.Config.ARGB_8888
            )
            defaultVideoPoster.eraseColor(0)
        }
        return defaultVideoPoster
    }

    override fun onShowCustomView(view: View?, requestedOrientation: Int, callback: IX5WebChromeClient.CustomViewCallback?) {
        super.onShowCustomView(view, requestedOrientation, callback)
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        // Only the latest request is kept; the activity view answers it later through the proxy.
        x5PermissionRequest = request
        ixyWebActView?.onPermissionRequest(webPermissionRequestProxy)
    }
}
