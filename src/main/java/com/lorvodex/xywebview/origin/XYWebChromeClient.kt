/*
 * Drives a WebView page inside an IXYWebActView: titles and progress go to that view and the
 * optional track, and file chooser requests go to IXYWebViewFileChooser with the hosting activity.
 * Permission requests are stored in originPermissionRequest for WebPermissionRequestProxy to
 * answer later. Popups get a throwaway WebView whose first navigation is routed natively. Chooser
 * results reach endFileChooser only when the host forwards onActivityResult.
 */
package com.lorvodex.xywebview.origin

import android.content.Context
import android.content.Intent
import android.content.MutableContextWrapper
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.lorvodex.xywebview.IXYWebView
import com.lorvodex.xywebview.client.XYWebViewChromeClient
import com.lorvodex.xywebview.interfaces.IXYWebActView
import com.lorvodex.xywebview.interfaces.IXYWebPermissionRequestProxy
import com.lorvodex.xywebview.interfaces.IXYWebViewFileChooser
import com.lorvodex.xywebview.interfaces.IXYWebViewTrack

class XYWebChromeClient(private val ixyWebActView: IXYWebActView?, private var xywebview: IXYWebView?, private val webview_contain: LinearLayout?, private val webViewFileChooser: IXYWebViewFileChooser?) : WebChromeClient(), XYWebViewChromeClient {
    var track: IXYWebViewTrack? = null
    val COVER_SCREEN_PARAMS = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    /**
     * Created once on first use and tied to this client, so it always reads the latest stored
     * request.
     */
    private val webPermissionRequestProxy: IXYWebPermissionRequestProxy by lazy {
        WebPermissionRequestProxy(this)
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        // A null title becomes an empty string before reaching the view and track.
        val tmpTitle = title ?: ""
        ixyWebActView?.changeTitleIfNeed(tmpTitle)
        track?.firstReceivedTitle(tmpTitle, view)
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        ixyWebActView?.progressChange(newProgress)
    }

    override fun openFileChooser(uploadFile: ValueCallback<Uri>, acceptType: String, capture: String) {
        val activity = ixyWebActView?.activity
        // Legacy single-file path: only the Uri callback is given, with capture and multi-select
        // both off, and nothing happens without an activity.
        activity?.let { actv ->
            webViewFileChooser?.startFileChooser(actv, null, uploadFile,false,false, null)
        }
    }

    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams?): Boolean {
        Log.d("UPFILE", "file chooser params："+fileChooserParams)
        // afterLollipop() always returns true, so these flags depend only on fileChooserParams;
        // null params give false for both.
        val isCaptureEnabled = afterLollipop() && fileChooserParams?.isCaptureEnabled == true
        val isMulti = afterLollipop() && fileChooserParams?.mode == FileChooserParams.MODE_OPEN_MULTIPLE
        // Without an activity, false hands the request back to WebView's default handling and
        // filePathCallback is not used here.
        val activity = ixyWebActView?.activity ?: return false
        webViewFileChooser?.startFileChooser(activity, filePathCallback, null, isCaptureEnabled, isMulti, fileChooserParams?.acceptTypes)
        return true
    }

    override fun onActivityResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?) {
        webViewFileChooser?.endFileChooser(context, requestCode, resultCode, data)
    }

    override fun onCreateWindow(webView: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        webViewFileChooser?.onCreateWindow()
        if (resultMsg != null) {
            var context = webView.context
            // A MutableContextWrapper is unwrapped so the popup WebView and the router get its
            // base context.
            if (context is MutableContextWrapper) {
                context = context.baseContext
            }
            val tempWeb = WebView(context)
            val objTemp = resultMsg.obj
            // The temporary WebView goes back to the opener through the transport, and
            // sendToTarget delivers it; OnCreateWindowWebViewClient destroys it after routing its
            // first URL.
            if (objTemp is WebView.WebViewTransport) {
                // Links opened in the new window are routed natively instead of being loaded
                tempWeb.webViewClient = OnCreateWindowWebViewClient(context, tempWeb)
                objTemp.webView = tempWeb
                resultMsg.sendToTarget()
                return true
            }
        }
        // With no message, or a message not carrying a WebViewTransport, the base handling
        // decides.
        return super.onCreateWindow(webView, isDialog, isUserGesture, resultMsg)
    }

    override fun onCloseWindow(window: WebView?) {
        super.onCloseWindow(window)
        // Closing the window finishes the hosting activity, if there is one.
        ixyWebActView?.activity?.finish()
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        super.onShowCustomView(view, callback)
        if (xywebview != null) {
            // When xywebview is already set, the custom view is reported hidden immediately.
            callback?.onCustomViewHidden()
        } else {
            webview_contain?.addView(view, COVER_SCREEN_PARAMS)
            xywebview = view as IXYWebView
            xywebview?.visibility = View.GONE

            webview_contain?.visibility = View.VISIBLE
            webview_contain?.bringToFront()
        }
    }

    override fun getDefaultVideoPoster(): Bitmap? {
        var bitmap = super.getDefaultVideoPoster()
        if (bitmap == null) {
            // With no base poster, a 100 by 100 fully transparent bitmap is returned instead.
            bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(0)
        }
        return bitmap
    }

    override fun onShowCustomView(view: View?, requestedOrientation: Int, callback: CustomViewCallback?) {
        super.onShowCustomView(view, requestedOrientation, callback)
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
    }

    private fun afterLollipop(): Boolean {
        return true
    }

    /**
     * Holds the latest request; each new request replaces the previous one before the view is
     * notified.
     */
    var originPermissionRequest: PermissionRequest?= null

    override fun onPermissionRequest(request: PermissionRequest?) {
        this.originPermissionRequest = request
        ixyWebActView?.onPermissionRequest(webPermissionRequestProxy)
    }

}
