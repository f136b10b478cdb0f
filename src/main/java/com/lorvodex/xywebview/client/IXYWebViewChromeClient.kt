package com.lorvodex.xywebview.client

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient

import com.lorvodex.xywebview.IXYWebView
import com.lorvodex.xywebview.entities.XYJsPromptResult
import com.lorvodex.xywebview.entities.XYJsResult
import com.lorvodex.xywebview.entities.XYLocationPermissionCallback
import com.lorvodex.xywebview.entities.XYPermissionRequest

interface IXYWebViewChromeClient {

    fun onProgressChanged(view: IXYWebView?,
                          newProgress: Int) {
    }

    fun onProgressChanged(view: View?,
                          newProgress: Int) {
    }

    fun onReceivedTitle(view: IXYWebView?,
                        title: String?) {
    }

    fun onReceivedTitle(view: View?,
                        title: String?) {
    }

    fun onReceivedIcon(view: IXYWebView?,
                       icon: Bitmap?) {
    }

    fun onReceivedIcon(view: View?,
                       icon: Bitmap?) {
    }

    fun onReceivedTouchIconUrl(view: IXYWebView?,
                               url: String?,
                               preComposed: Boolean): Boolean {
        return false
    }

    fun onReceivedTouchIconUrl(view: View?,
                               url: String?,
                               preComposed: Boolean): Boolean {
        return false
    }

    fun onShowCustomView(view: View?,
                         callback: WebChromeClient.CustomViewCallback?) {
    }

    fun onHideCustomView() {
    }

    @Deprecated("")
    fun onCreateWindow(view: IXYWebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        return false
    }

    @Deprecated("")
    fun onCreateWindow(view: View?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        return false
    }

    fun onRequestFocus(view: IXYWebView?) {
    }

    fun onRequestFocus(view: View?) {
    }

    fun onCloseWindow(window: IXYWebView?) {
    }

    fun onCloseWindow(window: View?) {
    }

    fun onJsAlert(view: IXYWebView?,
                  url: String?,
                  message: String?,
                  result: XYJsResult?): Boolean {
        return false
    }

    fun onJsAlert(view: View?,
                  url: String?,
                  message: String?,
                  result: XYJsResult?): Boolean {
        return false
    }

    fun onJsConfirm(view: IXYWebView?,
                    url: String?,
                    message: String?,
                    result: XYJsResult?): Boolean {
        return false
    }

    fun onJsConfirm(view: View?,
                    url: String?,
                    message: String?,
                    result: XYJsResult?): Boolean {
        return false
    }

    fun onJsPrompt(view: IXYWebView?,
                   url: String?,
                   message: String?,
                   defaultValue: String?,
                   result: XYJsPromptResult?): Boolean {
        return false
    }

    fun onJsPrompt(view: View?,
                   url: String?,
                   message: String?,
                   defaultValue: String?,
                   result: XYJsPromptResult?): Boolean {
        return false
    }

    fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        return false
    }

    fun getDefaultVideoPoster(): Bitmap? {
        return null
    }

    fun onGeolocationPermissionsShowPrompt(origin: String?,
                                           callback: XYLocationPermissionCallback?) {
    }

    fun onGeolocationPermissionsHidePrompt() {
    }

    fun onPermissionRequest(request: XYPermissionRequest?) {
        request?.grant(request.resources)
    }

    fun onShowFileChooser(webView: IXYWebView,
                          filePathCallback: ValueCallback<Array<Uri>>,
                          fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
        return false
    }

    fun onShowFileChooser(webView: View,
                          filePathCallback: ValueCallback<Array<Uri>>,
                          fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
        return false
    }
}
