/*
 * Adapts Android WebChromeClient callbacks onto an IXYWebViewChromeClient by forwarding each
 * override to the delegate. When WebInterfaceConfig.enableInterfaceSmooth is on, the IXYWebView
 * given at construction is passed in place of the platform WebView; otherwise the platform view is
 * passed through. JS dialog results, permission requests and geolocation callbacks are wrapped
 * with adapt() so the delegate works with library types, and null results stay null.
 */
package com.lorvodex.xywebview.origin

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.lorvodex.xywebview.IXYWebView
import com.lorvodex.xywebview.WebInterfaceConfig
import com.lorvodex.xywebview.client.IXYWebViewChromeClient
import com.lorvodex.xywebview.client.adapt

class XYOriginWebChromeClient(
    private val chromeClient: IXYWebViewChromeClient,
    private val webview: IXYWebView
) :
    WebChromeClient() {

    /**
     * There is no WebView argument here, so the flag is not consulted.
     */
    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        chromeClient.onShowCustomView(view, callback)
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // The flag is read on every call rather than captured at construction.
        return if (WebInterfaceConfig.enableInterfaceSmooth) {
            chromeClient.onShowFileChooser(webview, filePathCallback, fileChooserParams)
        } else {
            chromeClient.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        }
    }

    override fun getDefaultVideoPoster(): Bitmap? {
        return chromeClient.getDefaultVideoPoster()
    }

    override fun onHideCustomView() {
        // The base implementation runs before the delegate is told the custom view is gone.
        super.onHideCustomView()
        chromeClient.onHideCustomView()
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        if (WebInterfaceConfig.enableInterfaceSmooth) {
            chromeClient.onReceivedTitle(webview, title)
        } else {
            chromeClient.onReceivedTitle(view, title)
        }
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        // super runs first, then the delegate receives the same progress value, 0 to 100.
        super.onProgressChanged(view, newProgress)
        if (WebInterfaceConfig.enableInterfaceSmooth) {
            chromeClient.onProgressChanged(webview, newProgress)
        } else {
            chromeClient.onProgressChanged(view, newProgress)
        }
    }

    override fun onCreateWindow(
        webView: WebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        // The delegate's return value decides whether the new window is handled, and resultMsg is
        // passed untouched.
        return if (WebInterfaceConfig.enableInterfaceSmooth) {
            chromeClient.onCreateWindow(webview, isDialog, isUserGesture, resultMsg)
        } else {
            chromeClient.onCreateWindow(webView, isDialog, isUserGesture, resultMsg)
        }
    }

    /**
     * The delegate's Boolean is returned as is and decides whether the message counts as handled.
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        return chromeClient.onConsoleMessage(consoleMessage)
    }

    override fun onCloseWindow(window: WebView?) {
        // With the flag on, the delegate receives the constructor's IXYWebView rather than the
        // window argument.
        super.onCloseWindow(window)
        if (WebInterfaceConfig.enableInterfaceSmooth) {
            chromeClient.onCloseWindow(webview)
        } else {
            chromeClient.onCloseWindow(window)
        }
    }

    override fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?
    ): Boolean {
        // result?.adapt() wraps the prompt result so the delegate answers through the library
        // type; the returned Boolean tells WebView whether the dialog is handled.
        return if (WebInterfaceConfig.enableInterfaceSmooth) {
            chromeClient.onJsPrompt(
                webview,
                url,
                message,
                defaultValue,
                result?.adapt()
            )
        } else {
            chromeClient.onJsPrompt(
                view,
                url,
                message,
                defaultValue,
                result?.adapt()
            )
        }
    }

    override fun onJsConfirm(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        return if (WebInterfaceConfig.enableInterfaceSmooth) {
            chromeClient.onJsConfirm(webview, url, message, result?.adapt())
        } else {
            chromeClient.onJsConfirm(view, url, message, result?.adapt())
        }
    }

    override fun onJsAlert(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        return if (WebInterfaceConfig.enableInterfaceSmooth) {
            chromeClient.onJsAlert(webview, url, message, result?.adapt())
        } else {
            chromeClient.onJsAlert(view, url, message, result?.adapt())
        }
    }

    /**
     * Not gated by the flag: the request is wrapped, or null is passed through.
     */
    override fun onPermissionRequest(request: PermissionRequest?) {
        chromeClient.onPermissionRequest(request?.adapt())
    }

    override fun onGeolocationPermissionsHidePrompt() {
        chromeClient.onGeolocationPermissionsHidePrompt()
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        // The geolocation callback is wrapped the same way, and origin is forwarded as given.
        chromeClient.onGeolocationPermissionsShowPrompt(origin, callback?.adapt())
    }
}
