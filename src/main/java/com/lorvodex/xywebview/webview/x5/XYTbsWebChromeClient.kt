/*
 * Adapts X5 chrome-client callbacks to the library's IXYWebViewChromeClient, converting each X5
 * argument type with adapt() before forwarding it. For callbacks that carry a web view,
 * WebInterfaceConfig.enableInterfaceSmooth is read on every call: when true, the wrapping
 * IXYWebView given at construction is passed on; otherwise the raw X5 WebView from the engine is
 * passed. Boolean results from the wrapped client go back to X5 unchanged, so the wrapped client
 * decides whether dialogs, file choosers and new windows are handled. Some callbacks run the X5
 * base implementation before forwarding.
 */
package com.lorvodex.xywebview.webview.x5

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.export.external.interfaces.PermissionRequest
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.lorvodex.xywebview.IXYWebView
import com.lorvodex.xywebview.WebInterfaceConfig
import com.lorvodex.xywebview.client.IXYWebViewChromeClient
import com.lorvodex.xywebview.client.adapt

/**
 * chromeClient receives every forwarded callback, and webview is the wrapper handed out in place
 * of the engine view when the smooth-interface flag is on.
 */
class XYTbsWebChromeClient(private val chromeClient: IXYWebViewChromeClient, private val webview: IXYWebView) : WebChromeClient() {
 
    /**
     * A null X5 result stays null through ?.adapt(), so the wrapped client must accept a null
     * result object; its return value tells X5 whether the prompt was handled.
     */
    override fun onJsPrompt(view: WebView?, url: String, message: String, defaultValue: String, jsResult: JsPromptResult?): Boolean {
        return if (WebInterfaceConfig.enableInterfaceSmooth) {
            chromeClient.onJsPrompt(webview, url, message, defaultValue, jsResult?.adapt())
        } else {
            chromeClient.onJsPrompt(view, url, message, defaultValue, jsResult?.adapt())
        }
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        if (WebInterfaceConfig.enableInterfaceSmooth) {
            chromeClient.onReceivedTitle(webview, title)
        } else {
            chromeClient.onReceivedTitle(view, title)
        }
    }

    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        return if (WebInterfaceConfig.enableInterfaceSmooth) {
            chromeClient.onJsConfirm(webview, url, message, result?.adapt())
        } else {
            chromeClient.onJsConfirm(view, url, message, result?.adapt())
        }
    }

    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        return if (WebInterfaceConfig.enableInterfaceSmooth) {
            chromeClient.onJsAlert(webview, url, message, result?.adapt())
        } else {
            chromeClient.onJsAlert(view, url, message, result?.adapt())
        }
    }

    /**
     * Console messages carry no view, so no flag check is needed here.
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        return chromeClient.onConsoleMessage(consoleMessage?.adapt())
    }

    /**
     * The base implementation sees the new progress before the wrapped client does.
     */
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        if (WebInterfaceConfig.enableInterfaceSmooth) {
            chromeClient.onProgressChanged(webview, newProgress)
        } else {
            chromeClient.onProgressChanged(view, newProgress)
        }
    }

    /**
     * callBack is non-null in this signature, so it is adapted directly, after the base
     * implementation has run.
     */
    override fun onShowCustomView(view: View?, callBack: IX5WebChromeClient.CustomViewCallback) {
        super.onShowCustomView(view, callBack)
        chromeClient.onShowCustomView(view, callBack.adapt())
    }

    /**
     * filePathCallback is non-null and adapted directly, while a null fileChooserParams stays
     * null.
     */
    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams?): Boolean {
        return if (WebInterfaceConfig.enableInterfaceSmooth) {
            chromeClient.onShowFileChooser(webview, filePathCallback.adapt(), fileChooserParams?.adapt())
        } else {
            chromeClient.onShowFileChooser(webView, filePathCallback.adapt(), fileChooserParams?.adapt())
        }
    }

    /**
     * 创建窗口
     */
    override fun onCreateWindow(webView: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        // resultMsg is passed through without conversion, so the wrapped client works with the X5
        // Message and its transport itself.
        return if (WebInterfaceConfig.enableInterfaceSmooth) {
            chromeClient.onCreateWindow(webview, isDialog, isUserGesture, resultMsg)
        } else {
            chromeClient.onCreateWindow(webView, isDialog, isUserGesture, resultMsg)
        }
    }

    /**
     * 关闭窗口
     */
    override fun onCloseWindow(window: WebView?) {
        // The base implementation runs first in both branches.
        super.onCloseWindow(window)
        if (WebInterfaceConfig.enableInterfaceSmooth) {
            chromeClient.onCloseWindow(webview)
        } else {
            chromeClient.onCloseWindow(window)
        }
    }

    /**
     * Whatever bitmap the wrapped client returns, including null, is handed to X5 as the video
     * poster.
     */
    override fun getDefaultVideoPoster(): Bitmap? {
        return chromeClient.getDefaultVideoPoster()
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        chromeClient.onHideCustomView()
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        chromeClient.onPermissionRequest(request?.adapt())
    }

    override fun onGeolocationPermissionsHidePrompt() {
        chromeClient.onGeolocationPermissionsHidePrompt()
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissionsCallback) {
        chromeClient.onGeolocationPermissionsShowPrompt(origin, callback.adapt())
    }
}
