/*
 * Defines the chrome-client callbacks the app implements once for every engine. It also holds the
 * adapters that turn each engine's dialog results, permission requests, console messages,
 * file-chooser parameters and callbacks into the shared XY or platform types those callbacks take.
 * Every callback has a default, mostly empty or returning false or null, so an implementer
 * overrides only what it needs. Each adapt() overload is chosen by the receiver's static type, so
 * the same call works for platform, smtt and web.sdk objects. Every wrapper except the
 * console-message copy forwards to the engine object each time it is used.
 */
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
import android.content.Intent
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.PermissionRequest
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.JsPromptResult

/**
 * Most callbacks come in two forms, one taking IXYWebView and one taking View, with matching
 * defaults; overriding one form leaves the other at its default.
 */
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

    /**
     * Both forms return false by default, the platform's meaning for not handled.
     */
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

    /**
     * callback is the platform type; engine callbacks are turned into it by the CustomViewCallback
     * adapters below.
     */
    fun onShowCustomView(view: View?,
                         callback: WebChromeClient.CustomViewCallback?) {
    }

    fun onHideCustomView() {
    }

    /**
     * The empty message gives callers a deprecation warning that names no replacement.
     */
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

    /**
     * result wraps the engine's own result, so an override that returns true settles the dialog by
     * calling confirm or cancel on it.
     */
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

    /**
     * Confirm dialogs follow the same rule as alerts, with confirm or cancel on result carrying
     * the user's choice.
     */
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

    /**
     * An override that handles the prompt answers through result.confirm with the entered text;
     * defaultValue is the text the page suggested.
     */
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

    /**
     * Takes the platform ConsoleMessage, which the engine adapters below build by copying message,
     * source, line and level.
     */
    fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        return false
    }

    fun getDefaultVideoPoster(): Bitmap? {
        return null
    }

    /**
     * The default never calls callback, so the origin gets no answer unless an override invokes
     * it.
     */
    fun onGeolocationPermissionsShowPrompt(origin: String?,
                                           callback: XYLocationPermissionCallback?) {
    }

    fun onGeolocationPermissionsHidePrompt() {
    }

    /**
     * Unlike the other defaults this one acts: any request not handled by an override is denied at
     * once, and an adapted request passes the denial to its engine.
     */
    fun onPermissionRequest(request: XYPermissionRequest?) {
        request?.deny()
    }

    /**
     * Both callbacks are non-null; when filePathCallback comes from a ValueCallback adapter at the
     * end, calling it forwards the chosen URIs to the engine's callback.
     */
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

/**
 * Wraps a platform JsResult behind XYJsResult so callers need not know which engine raised the
 * dialog. Each call goes straight to the wrapped result, and the wrapper holds no state of its
 * own.
 */
fun JsResult.adapt(): XYJsResult = object : XYJsResult {
    // this@adapt is required here. A plain this is the anonymous object, so confirm() would call
    // itself until the stack overflows. The same holds in every object-expression adapter below.
    override fun confirm() {
        this@adapt.confirm()
    }

    override fun cancel() {
        this@adapt.cancel()
    }
}

/**
 * Same forwarding for web.sdk results; the compiler picks this overload from the receiver's type.
 */
fun com.xiaohongshu.web.sdk.webkit.JsResult.adapt(): XYJsResult = object : XYJsResult {
    override fun confirm() {
        this@adapt.confirm()
    }

    override fun cancel() {
        this@adapt.cancel()
    }
}

/**
 * For smtt results, the engine's confirm and cancel run when the wrapper's are called.
 */
fun com.tencent.smtt.export.external.interfaces.JsResult.adapt(): XYJsResult = object : XYJsResult {
    override fun confirm() {
        this@adapt.confirm()
    }

    override fun cancel() {
        this@adapt.cancel()
    }
}

/**
 * The unqualified JsPromptResult is the com.tencent.smtt type from the imports. The platform one
 * follows under its full name.
 */
fun JsPromptResult.adapt(): XYJsPromptResult = object : XYJsPromptResult {
    // A null result is forwarded unchanged, so the engine decides what the page receives in that
    // case.
    override fun confirm(result: String?) {
        this@adapt.confirm(result)
    }

    // The no-argument form goes to the engine's no-argument confirm, not to confirm(null).
    override fun confirm() {
        this@adapt.confirm()
    }

    override fun cancel() {
        this@adapt.cancel()
    }
}

/**
 * Must be written in full, because the unqualified name resolves to the smtt import.
 */
fun android.webkit.JsPromptResult.adapt(): XYJsPromptResult = object : XYJsPromptResult {
    override fun confirm(result: String?) {
        this@adapt.confirm(result)
    }

    override fun confirm() {
        this@adapt.confirm()
    }

    override fun cancel() {
        this@adapt.cancel()
    }
}

/**
 * web.sdk prompt results get the same three forwards.
 */
fun com.xiaohongshu.web.sdk.webkit.JsPromptResult.adapt(): XYJsPromptResult = object : XYJsPromptResult {
    override fun confirm(result: String?) {
        this@adapt.confirm(result)
    }

    override fun confirm() {
        this@adapt.confirm()
    }

    override fun cancel() {
        this@adapt.cancel()
    }
}

/**
 * Origin, resources and the grant argument, including null, are forwarded without filtering or
 * checks.
 */
fun PermissionRequest.adapt(): XYPermissionRequest = object : XYPermissionRequest {
    // Read from the engine object on each call rather than stored in the wrapper.
    override fun getOrigin(): Uri {
        return this@adapt.origin
    }

    override fun getResources(): Array<String> {
        return this@adapt.resources
    }

    // Array<out String> lets callers pass any String array, for example a subset of getResources.
    override fun grant(resources: Array<out String>?) {
        this@adapt.grant(resources)
    }

    override fun deny() {
        this@adapt.deny()
    }
}

/**
 * The smtt request gets the same four forwards as the platform one.
 */
fun com.tencent.smtt.export.external.interfaces.PermissionRequest.adapt(): XYPermissionRequest = object : XYPermissionRequest {
    override fun getOrigin(): Uri {
        return this@adapt.origin
    }

    override fun getResources(): Array<String> {
        return this@adapt.resources
    }

    override fun grant(resources: Array<out String>?) {
        this@adapt.grant(resources)
    }

    override fun deny() {
        this@adapt.deny()
    }
}

fun com.xiaohongshu.web.sdk.webkit.PermissionRequest.adapt(): XYPermissionRequest = object : XYPermissionRequest {
    override fun getOrigin(): Uri {
        return this@adapt.origin
    }

    override fun getResources(): Array<String> {
        return this@adapt.resources
    }

    override fun grant(resources: Array<out String>?) {
        this@adapt.grant(resources)
    }

    override fun deny() {
        this@adapt.deny()
    }
}

/**
 * The geolocation adapters forward origin, allow and retain unchanged. A decision made through
 * XYLocationPermissionCallback therefore reaches whichever engine asked.
 */
fun GeolocationPermissions.Callback.adapt(): XYLocationPermissionCallback = object : XYLocationPermissionCallback {
    override fun invoke(origin: String, allow: Boolean, retain: Boolean) {
        this@adapt.invoke(origin, allow, retain)
    }
}

/**
 * Same forwarding for the web.sdk geolocation callback.
 */
fun com.xiaohongshu.web.sdk.webkit.GeolocationPermissions.Callback.adapt(): XYLocationPermissionCallback =
        object : XYLocationPermissionCallback {
            override fun invoke(origin: String, allow: Boolean, retain: Boolean) {
                this@adapt.invoke(origin, allow, retain)
            }
        }

/**
 * GeolocationPermissionsCallback is the smtt type imported at the top.
 */
fun GeolocationPermissionsCallback.adapt(): XYLocationPermissionCallback = object : XYLocationPermissionCallback {
    override fun invoke(origin: String, allow: Boolean, retain: Boolean) {
        this@adapt.invoke(origin, allow, retain)
    }
}

/**
 * Unlike the wrappers above, this builds a new platform ConsoleMessage from values read once, at
 * call time. Later changes to the engine message are not reflected.
 */
fun com.xiaohongshu.web.sdk.webkit.ConsoleMessage.adapt(): ConsoleMessage = ConsoleMessage(
        this.message(),
        this.sourceId(),
        this.lineNumber(),
        this.messageLevel().adapt()
)

fun com.tencent.smtt.export.external.interfaces.ConsoleMessage.adapt(): ConsoleMessage = ConsoleMessage(
        this.message(),
        this.sourceId(),
        this.lineNumber(),
        this.messageLevel().adapt()
)

/**
 * There is no else branch, so the when must name every engine level. Each level maps to the
 * platform level of the same name, for example WARNING to WARNING.
 */
fun com.tencent.smtt.export.external.interfaces.ConsoleMessage.MessageLevel.adapt(): ConsoleMessage.MessageLevel = when (this) {
    com.tencent.smtt.export.external.interfaces.ConsoleMessage.MessageLevel.TIP -> ConsoleMessage.MessageLevel.TIP
    com.tencent.smtt.export.external.interfaces.ConsoleMessage.MessageLevel.LOG -> ConsoleMessage.MessageLevel.LOG
    com.tencent.smtt.export.external.interfaces.ConsoleMessage.MessageLevel.WARNING ->
        ConsoleMessage.MessageLevel.WARNING
    com.tencent.smtt.export.external.interfaces.ConsoleMessage.MessageLevel.ERROR -> ConsoleMessage.MessageLevel.ERROR
    com.tencent.smtt.export.external.interfaces.ConsoleMessage.MessageLevel.DEBUG -> ConsoleMessage.MessageLevel.DEBUG
}

/**
 * Same name-for-name mapping for web.sdk levels, for example DEBUG to DEBUG.
 */
fun com.xiaohongshu.web.sdk.webkit.ConsoleMessage.MessageLevel.adapt(): ConsoleMessage.MessageLevel = when (this) {
    com.xiaohongshu.web.sdk.webkit.ConsoleMessage.MessageLevel.TIP -> ConsoleMessage.MessageLevel.TIP
    com.xiaohongshu.web.sdk.webkit.ConsoleMessage.MessageLevel.LOG -> ConsoleMessage.MessageLevel.LOG
    com.xiaohongshu.web.sdk.webkit.ConsoleMessage.MessageLevel.WARNING ->
        ConsoleMessage.MessageLevel.WARNING
    com.xiaohongshu.web.sdk.webkit.ConsoleMessage.MessageLevel.ERROR -> ConsoleMessage.MessageLevel.ERROR
    com.xiaohongshu.web.sdk.webkit.ConsoleMessage.MessageLevel.DEBUG -> ConsoleMessage.MessageLevel.DEBUG
}

/**
 * This subclasses the platform's abstract FileChooserParams. Every getter reads the engine object
 * on each call, so values are not captured when the wrapper is created.
 */
fun com.tencent.smtt.sdk.WebChromeClient.FileChooserParams.adapt(): WebChromeClient.FileChooserParams = object : WebChromeClient.FileChooserParams() {
    // The mode number passes through unchanged, so a caller comparing it with the platform MODE_
    // constants relies on the engine using the same numbers.
    override fun getMode(): Int {
        return this@adapt.mode
    }

    override fun getAcceptTypes(): Array<String> {
        return this@adapt.acceptTypes
    }

    override fun isCaptureEnabled(): Boolean {
        return this@adapt.isCaptureEnabled
    }

    override fun getTitle(): CharSequence {
        return this@adapt.title
    }

    override fun getFilenameHint(): String {
        return this@adapt.filenameHint
    }

    // The Intent comes from the engine's own createIntent, not from the getters overridden above.
    override fun createIntent(): Intent {
        return this@adapt.createIntent()
    }
}

/**
 * The same per-call delegation, here for web.sdk parameters.
 */
fun com.xiaohongshu.web.sdk.webkit.WebChromeClient.FileChooserParams.adapt(): WebChromeClient.FileChooserParams = object : WebChromeClient.FileChooserParams() {
    override fun getMode(): Int {
        return this@adapt.mode
    }

    override fun getAcceptTypes(): Array<String> {
        return this@adapt.acceptTypes
    }

    override fun isCaptureEnabled(): Boolean {
        return this@adapt.isCaptureEnabled
    }

    override fun getTitle(): CharSequence {
        return this@adapt.title
    }

    override fun getFilenameHint(): String {
        return this@adapt.filenameHint
    }

    override fun createIntent(): Intent {
        return this@adapt.createIntent()
    }
}

/**
 * Inside the SAM lambda, this is the extension receiver rather than the new callback, so
 * onCustomViewHidden reaches the engine's callback.
 */
fun IX5WebChromeClient.CustomViewCallback.adapt(): WebChromeClient.CustomViewCallback = WebChromeClient.CustomViewCallback {
    this.onCustomViewHidden()
}

/**
 * The same single-method forward for the web.sdk callback.
 */
fun com.xiaohongshu.web.sdk.webkit.WebChromeClient.CustomViewCallback.adapt(): WebChromeClient.CustomViewCallback =
        WebChromeClient.CustomViewCallback {
            this.onCustomViewHidden()
        }

/**
 * The chosen URIs, or null, go to the engine's callback exactly as received.
 */
fun com.xiaohongshu.web.sdk.webkit.ValueCallback<Array<Uri>>.adapt(): ValueCallback<Array<Uri>> = ValueCallback {
    this.onReceiveValue(it)
}

/**
 * The same forward for smtt callbacks, which gives onShowFileChooser a platform ValueCallback.
 */
fun com.tencent.smtt.sdk.ValueCallback<Array<Uri>>.adapt(): ValueCallback<Array<Uri>> = ValueCallback {
    this.onReceiveValue(it)
}
