/*
 * Passes the SDK's WebChromeClient events on to a host screen. Titles and progress go to the
 * IXYWebActView and the optional track, and file choosing is handed to the injected
 * IXYWebViewFileChooser. Popup windows get a throwaway WebView that routes its first URL
 * elsewhere. Permission requests are kept in x5PermissionRequest and shown to the host through a
 * lazily built proxy, so the host's answer applies to whichever request is stored when it replies.
 * The xywebview field also acts as the fullscreen guard: once it is non-null, any further custom
 * view is refused at once.
 */
package com.lorvodex.xywebview.webview.redcore

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.MutableContextWrapper
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.xiaohongshu.web.sdk.webkit.PermissionRequest
import com.xiaohongshu.web.sdk.webkit.ValueCallback
import com.xiaohongshu.web.sdk.webkit.WebChromeClient
import com.xiaohongshu.web.sdk.webkit.WebView
import com.xiaohongshu.web.sdk.webkit.WebViewClient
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

@SuppressLint("all")
class XYR1WebChromeClient(
    private val ixyWebActView: IXYWebActView?,
    private var xywebview: View?,
    private var webview_contain: LinearLayout?,
    private val webViewFileChooser: IXYWebViewFileChooser,
) :
    WebChromeClient(), XYWebViewChromeClient {

    companion object {
        private const val FILE_CHOOSER_RESULT_CODE = 109
    }

    var track: IXYWebViewTrack? = null

    /**
     * Holds only the latest request. A second onPermissionRequest overwrites it, and grant or deny
     * reach whichever request is stored at the time the host answers.
     */
    internal var x5PermissionRequest: PermissionRequest? = null

    /**
     * 进入全屏时的布局
     */
    @SuppressLint("InlinedApi")
    val COVER_SCREEN_PARAMS = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
    )

    /**
     * A null title is passed on as an empty string to both the host and the track.
     */
    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)

        ixyWebActView?.changeTitleIfNeed(title ?: "")
        track?.firstReceivedTitle(title ?: "", view)
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)

        ixyWebActView?.progressChange(newProgress)
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        super.onShowCustomView(view, callback)
        // Only one custom view is kept. If xywebview is already set, which may be the view given
        // to the constructor, the new view is dismissed through the callback and nothing is added.
        if (xywebview != null) {
            callback?.onCustomViewHidden()
            return
        }
        //添加至webview的父布局---全屏后位置
        webview_contain?.addView(view, COVER_SCREEN_PARAMS)
        // Storing the view here makes later calls take the early return above; onHideCustomView
        // only calls super and does not clear it.
        xywebview = view
        // The custom view itself starts hidden, while its container is made visible and raised
        // above its siblings.
        view?.visibility = View.GONE
        webview_contain?.visibility = View.VISIBLE
        webview_contain?.bringToFront()
    }

    override fun getDefaultVideoPoster(): Bitmap? {
        var defaultVideoPoster: Bitmap? = super.getDefaultVideoPoster()
        // When the engine supplies no poster, a 100x100 ARGB_8888 bitmap erased to colour 0, which
        // is fully transparent, is returned instead.
        if (defaultVideoPoster == null) {
            defaultVideoPoster = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
            defaultVideoPoster!!.eraseColor(0)
        }
        return defaultVideoPoster
    }

    override fun onShowCustomView(view: View?, requestedOrientation: Int, callback: CustomViewCallback?) {
        super.onShowCustomView(view, requestedOrientation, callback)
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
    }

    /**
     * Every activity result is forwarded unfiltered, so matching requestCode to a chooser launch
     * is left to endFileChooser.
     */
    override fun onActivityResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?) {
        webViewFileChooser?.endFileChooser(context, requestCode, resultCode, data)
    }

    /**
     * Single-file path: acceptType and capture are ignored, camera and multiple are off, and the
     * callback goes in the single-Uri slot while the array slot is null.
     */
    fun openFileChooser(uploadFile: ValueCallback<Uri?>, acceptType: String, capture: String) {
        ixyWebActView?.activity?.let { activity ->
            webViewFileChooser?.startFileChooser(activity, null, uploadFile as android.webkit.ValueCallback<Uri>, false, false, null)
        }
    }

    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams?): Boolean {
        WebViewCoreLog.d("file chooser params：$fileChooserParams")
        // afterLollipop() returns true, so both flags come straight from the params. A null
        // fileChooserParams gives false for both.
        val isShowCamera = afterLollipop() && fileChooserParams?.isCaptureEnabled ?: false
        // mode 1 means multiple files may be selected
        val isMultiple =
            afterLollipop() && (fileChooserParams?.mode ?: 0) == 1
        // Returns true only when an activity exists to start the chooser. With no activity it
        // returns false, which tells the engine no chooser was shown.
        return ixyWebActView?.activity?.let { activity ->
            webViewFileChooser?.startFileChooser(
                activity,
                filePathCallback as android.webkit.ValueCallback<Array<Uri>>,
                null,
                isShowCamera,
                isMultiple,
                fileChooserParams?.acceptTypes
            )
            true
        } ?: false
    }

    override fun onCreateWindow(webView: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        webViewFileChooser?.onCreateWindow()
        // A popup is served by a fresh WebView. Its client routes the first URL it would load
        // through RouterProxy and then destroys itself, so the popup never renders the page
        // itself.
        resultMsg?.let { msg ->
            var context = webView.context
            // Unwrapping MutableContextWrapper gives the new view and the router the wrapper's
            // base context rather than the wrapper.
            if (context is MutableContextWrapper) {
                context = context.baseContext
            }
            val view: WebView = WebView(context)
            val webViewTransport = msg.obj
            if (webViewTransport is WebView.WebViewTransport) {
                view.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(webview: WebView, url: String): Boolean {
                        service<RouterProxy>()?.route(url, context)
                        view.destroy()
                        return true
                    }
                }
                webViewTransport.webView = view
                // Sending the message hands the new view to the engine, and returning true reports
                // the window as created.
                msg.sendToTarget()
                return true
            }
        }
        // Reached when resultMsg is null or its obj is not a WebViewTransport.
        return super.onCreateWindow(webView, isDialog, isUserGesture, resultMsg)
    }

    override fun onCloseWindow(webview: WebView?) {
        super.onCloseWindow(webview)
        // Closing any window finishes the whole host activity.
        ixyWebActView?.activity?.finish()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onPermissionRequest(request: PermissionRequest?) {
        x5PermissionRequest = request
        ixyWebActView?.onPermissionRequest(webPermissionRequestProxy)
    }

    private val webPermissionRequestProxy by lazy {
        object : IXYWebPermissionRequestProxy {
            override fun getNativeRequestPermissions(): Array<String>? {
                // Web resources that map to no native permission, or to a blank one, are dropped.
                // With no stored request the result is null.
                return x5PermissionRequest?.resources?.mapNotNull {
                    it.toNativePermission()
                }?.filterNot {
                    it.isNullOrBlank()
                }?.toTypedArray()
            }

            override fun onPermissionRequestResult(nativePermissions: Array<String>?) {
                // A null or empty answer denies the whole request. Otherwise the native
                // permissions are mapped back to web ones, and empty mappings are removed before
                // grant.
                if (nativePermissions.isNullOrEmpty()) {
                    x5PermissionRequest?.deny()
                } else {
                    val resources = nativePermissions.map {
                        it.toWebPermission()
                    }.filterNot{ it.isNullOrEmpty()}.toTypedArray()
                    x5PermissionRequest?.grant(resources)
                }
            }
        }
    }

    private fun afterLollipop(): Boolean {
        return true
    }
}
