/*
 * Bridges the SDK's WebChromeClient callbacks to an IXYWebViewChromeClient delegate. Callbacks
 * that carry a WebView pick the held IXYWebView or the SDK view according to
 * WebInterfaceConfig.enableInterfaceSmooth, read on each call. Callbacks without a view, such as
 * console messages, custom views, permissions and geolocation, forward unconditionally. Callback
 * objects such as JS results, file-chooser callbacks and permission requests are converted with
 * adapt() in both modes, and progress, custom-view and close-window callbacks call super before
 * the delegate.
 */
package com.lorvodex.xywebview.webview.redcore

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import com.xiaohongshu.web.sdk.webkit.ConsoleMessage
import com.xiaohongshu.web.sdk.webkit.GeolocationPermissions
import com.xiaohongshu.web.sdk.webkit.JsPromptResult
import com.xiaohongshu.web.sdk.webkit.JsResult
import com.xiaohongshu.web.sdk.webkit.PermissionRequest
import com.xiaohongshu.web.sdk.webkit.ValueCallback
import com.xiaohongshu.web.sdk.webkit.WebChromeClient
import com.xiaohongshu.web.sdk.webkit.WebView
import com.lorvodex.xywebview.IXYWebView
import com.lorvodex.xywebview.WebInterfaceConfig
import com.lorvodex.xywebview.client.IXYWebViewChromeClient
import com.lorvodex.xywebview.client.adapt

class XYRedCoreWebChromeClient(private val chromeClient: IXYWebViewChromeClient, private val webView: IXYWebView) :
    WebChromeClient() {

    override fun onJsPrompt(
        view: WebView?,
        url: String,
        message: String,
        defaultValue: String,
        jsResult: JsPromptResult?
    ): Boolean {
        // The JS result is adapted in both branches, and a null result stays null. The delegate's
        // boolean is returned as the handled flag.
        return if (WebInterfaceConfig.enableInterfaceSmooth) {
            chromeClient.onJsPrompt(webView, url, message, defaultValue, jsResult?.adapt())
        } else {
            chromeClient.onJsPrompt(view, url, message, defaultValue, jsResult?.adapt())
        }
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        if (WebInterfaceConfig.enableInterfaceSmooth) {
            chromeClient.onReceivedTitle(webView, title)
        } else {
            chromeClient.onReceivedTitle(view, title)
        }
    }

    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        return if (WebInterfaceConfig.enableInterfaceSmooth) {
            chromeClient.onJsConfirm(webView, url, message, result?.adapt())
        } else {
            chromeClient.onJsConfirm(view, url, message, result?.adapt())
        }
    }

    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        return if (WebInterfaceConfig.enableInterfaceSmooth) {
            chromeClient.onJsAlert(webView, url, message, result?.adapt())
        } else {
            chromeClient.onJsAlert(view, url, message, result?.adapt())
        }
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        // No view is passed and the flag is not checked, so this behaves the same in both modes.
        return chromeClient.onConsoleMessage(consoleMessage?.adapt())
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        if (WebInterfaceConfig.enableInterfaceSmooth) {
            chromeClient.onProgressChanged(webView, newProgress)
        } else {
            chromeClient.onProgressChanged(view, newProgress)
        }
    }

    override fun onShowCustomView(view: View?, callBack: CustomViewCallback) {
        // super runs first, then the delegate receives the adapted non-null callback.
        super.onShowCustomView(view, callBack)
        chromeClient.onShowCustomView(view, callBack.adapt())
    }

    override fun onShowFileChooser(
        view: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // filePathCallback is non-null and always adapted, while fileChooserParams may be null and
        // is then passed as null.
        return if (WebInterfaceConfig.enableInterfaceSmooth) {
            chromeClient.onShowFileChooser(webView, filePathCallback.adapt(), fileChooserParams?.adapt())
        } else {
            chromeClient.onShowFileChooser(view, filePathCallback.adapt(), fileChooserParams?.adapt())
        }
    }

    override fun onCreateWindow(webView: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        return if (WebInterfaceConfig.enableInterfaceSmooth) {
            // The parameter named webView shadows the field, so this.webView is needed to pass the
            // IXYWebView. The bare name in the other branch is the SDK view.
            chromeClient.onCreateWindow(this.webView, isDialog, isUserGesture, resultMsg)
        } else {
            chromeClient.onCreateWindow(webView, isDialog, isUserGesture, resultMsg)
        }
    }

    override fun onCloseWindow(view: WebView?) {
        super.onCloseWindow(view)
        if (WebInterfaceConfig.enableInterfaceSmooth) {
            chromeClient.onCloseWindow(webView)
        } else {
            chromeClient.onCloseWindow(view)
        }
    }

    override fun getDefaultVideoPoster(): Bitmap? {
        return chromeClient.getDefaultVideoPoster()
    }

    override fun onHideCustomView() {
        // super runs first, and the delegate is then told the custom view is hidden, with no view
        // argument.
        super.onHideCustomView()
        chromeClient.onHideCustomView()
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        chromeClient.onPermissionRequest(request?.adapt())
    }

    override fun onGeolocationPermissionsHidePrompt() {
        chromeClient.onGeolocationPermissionsHidePrompt()
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        // A null geolocation callback stays null, and the origin is forwarded unchanged.
        chromeClient.onGeolocationPermissionsShowPrompt(origin, callback?.adapt())
    }
}
