/*
 * Implements IXYWebView on top of an X5 (TBS) scroll-aware web view held in the webview field.
 * That view is created along with the wrapper and configured by preloadWebView in every
 * constructor, but it only becomes a child of the wrapper when initWebView is called. Almost every
 * method forwards to the inner view through safe calls, so after destroyView clears the field
 * those calls do nothing or return defaults such as 0, false or null. Client setters wrap the
 * library's client interfaces in X5 adapters. All script execution funnels through the private
 * evaluateJavascript, which posts to the inner view and falls back to loadUrl when evaluation
 * throws.
 */
package com.lorvodex.xywebview.webview.x5

import android.webkit.WebSettings.PluginState
import com.tencent.smtt.sdk.WebSettings
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebView
import com.lorvodex.xywebview.IXYWebView
import com.lorvodex.xywebview.client.IXYWebViewChromeClient
import com.lorvodex.xywebview.client.IXYWebViewClient
import com.lorvodex.xywebview.client.IXYWebViewRenderProcessClient
import com.lorvodex.xywebview.client.XYWebViewChromeClient
import com.lorvodex.xywebview.entities.HideScrollbarMode
import com.lorvodex.xywebview.entities.XYHitTestResult
import com.lorvodex.xywebview.entities.XYWebBackForwardList
import com.lorvodex.xywebview.entities.XYWebSettings
import com.lorvodex.xywebview.entities.adapt
import com.lorvodex.xywebview.interfaces.IXYWebActView
import com.lorvodex.xywebview.interfaces.IXYWebViewBridge
import com.lorvodex.xywebview.interfaces.IXYWebViewFileChooser
import com.lorvodex.xywebview.interfaces.IXYWebViewTrack
import com.lorvodex.xywebview.interfaces.XYWebViewExtension
import com.lorvodex.xywebview.scroll.TbsScrollWebView
import com.lorvodex.xywebview.scroll.XYTbsWebViewClientExtension
import com.lorvodex.xywebview.scroll.XYWebViewHeightArg
import com.lorvodex.xywebview.scroll.XYWebViewScrollListener
import com.lorvodex.xywebview.webview.BaseNativeWidget
import com.lorvodex.xywebview.webview.core.WebViewCoreLog
import java.util.concurrent.Executor

/**
 * 将Android WebSettings.PluginState转成x5 WebSettings.PluginState
 */
fun PluginState.adapt(): WebSettings.PluginState {
    // Maps each platform plugin state to the X5 constant of the same name; updateWebSettings uses
    // this to carry a platform PluginState into X5 settings.
    return when (this) {
        PluginState.ON -> {
            WebSettings.PluginState.ON
        }
        PluginState.OFF -> {
            WebSettings.PluginState.OFF
        }
        PluginState.ON_DEMAND -> {
            WebSettings.PluginState.ON_DEMAND
        }
    }
}

class XYTbsWebView : IXYWebView {

    /**
     * Exposes the inner view typed as the base X5 WebView; it is null after destroyView.
     */
    val x5WebView: WebView?
        get() = webview

    /**
     * Property initializers run before each constructor body, so this view already exists when
     * preloadWebView runs, built with the context passed to the super constructor.
     */
    var webview: TbsScrollWebView? = TbsScrollWebView(context)

    constructor(context: Context) : super(context) {
        preloadWebView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        preloadWebView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        preloadWebView()
    }

    override fun disableSystemDarkMode() {
    }

    override fun enableSlowWholeDocumentDraw() {
    }

    /**
     * 注册Embedded 标签
     */
    override fun registerNativeWidgets(widgets: List<BaseNativeWidget>): Boolean {
        // Registers every widget's htmlTagName together with one factory that covers all of them;
        // the result is false when the view or its X5 extension is absent, otherwise whatever X5
        // reports.
        return webview?.x5WebViewExtension?.registerEmbeddedWidget(
            widgets.map { it.htmlTagName }.toTypedArray(),
            X5WidgetClientFactory(widgets)
        ) ?: false
    }

    fun pruneMemoryCache() {
        webview?.x5WebViewExtension?.pruneMemoryCache()
    }

    override fun enableJavaScript() {
        webview?.settings?.javaScriptEnabled = true
    }

    override fun disableJavaScript() {
        webview?.settings?.javaScriptEnabled = false
    }

    override fun addBridge(bridge: IXYWebViewBridge?, bridgeName: String) {
        bridge?.let {
            webview?.addJavascriptInterface(it, bridgeName)
        }
    }

    override fun setWebViewClient(webViewClient: IXYWebViewClient) {
        // The adapter is given this wrapper so that callbacks can hand out the IXYWebView instead
        // of the raw X5 view.
        webview?.webViewClient = XYX5WebViewClient(
            webViewClient,
            this as IXYWebView
        )
    }

    override fun resetWebViewClient() {
        webview?.webViewClient = null
    }

    override fun setChromeClient(webViewChromeClient: IXYWebViewChromeClient) {
        webview?.webChromeClient = XYTbsWebChromeClient(
            webViewChromeClient,
            this as IXYWebView
        )
    }

    override fun setChromeClient(
        ixyWebActView: IXYWebActView,
        webview_contain: LinearLayout?,
        webviewFileChooser: IXYWebViewFileChooser,
        webviewMonitorTrack: IXYWebViewTrack
    ) {
        // This overload installs the X5-specific client that drives title, progress, file choosing
        // and permissions for the host activity, instead of adapting a generic
        // IXYWebViewChromeClient.
        val client = XYX5WebChromeClient(
            ixyWebActView,
            this as android.view.View,
            webview_contain,
            webviewFileChooser
        )
        client.track = webviewMonitorTrack
        webview?.webChromeClient = client
        // Also kept on this view, so onActivityResult reaches the file chooser.
        this.chromeClient = client
    }

    override fun setExternalConfig() {
        // Disables the multiple-window and script-opened-window settings that preloadWebView turns
        // on, and pins text zoom at 100 percent.
        webview?.settings?.setSupportMultipleWindows(false)
        webview?.settings?.javaScriptCanOpenWindowsAutomatically = false
        webview?.settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webview?.settings?.loadWithOverviewMode = true
        webview?.settings?.textZoom = 100
    }

    override fun loadUrl(url: String) {
        webview?.loadUrl(url)
    }

    override fun loadUrl(url: String, map: Map<String, String>) {
        webview?.loadUrl(url, map)
    }

    override fun loadDataWithBaseURL(baseUrl: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?) {
        // A null data string is loaded as an empty string; the other null arguments go through
        // unchanged.
        webview?.loadDataWithBaseURL(baseUrl, data ?: "", mimeType, encoding, historyUrl)

    }

    override fun computeHorizontalScrollRange(): Int {
        // Returns 0 once the inner view has been destroyed.
        return webview?.computeHorizontalScrollRange() ?: 0
    }

    override fun setInitialScale(scaleInPercent: Int) {
        webview?.setInitialScale(scaleInPercent)
    }

    override fun requestWebViewFocus() {
        webview?.requestFocus()
    }

    override fun reload() {
        webview?.reload()
    }

    override fun setOriginLayerType() {
        // The software layer is applied only when the XYWebViewExtension config flag is explicitly
        // true; with the default of false, the layer type is left as it is.
        if (!XYWebViewExtension.getConfig("android_enable_x5_layer_type", false)) {
            return
        }
        webview?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    override fun setBackground(color: Int) {
        // Colours both this container and the inner view, so the same colour shows behind and
        // around the page.
        setBackgroundColor(color)
        webview?.setBackgroundColor(color)
    }

    override fun setUserAgent(ua: String) {
        webview?.settings?.userAgentString = ua
    }

    override fun addUserAgentStr(str: String) {
        // Appends str with no separator: a current agent of "UA" and str " App" give "UA App".
        // When the view is gone, ua falls back to empty and the setter does nothing.
        val ua = webview?.settings?.userAgentString ?: ""
        webview?.settings?.userAgentString = ua + str
    }

    override fun destroyView() {
        // Teardown order: hide, stop loading, remove child views, detach the client so later page
        // callbacks no longer reach it, destroy the engine view, then clear the field so every
        // later call on this wrapper sees null.
        webview?.visibility = View.GONE
        webview?.stopLoading()
        webview?.removeAllViewsInLayout()
        webview?.removeAllViews()
        webview?.webViewClient = null
        webview?.destroy()
        webview = null
    }

    override fun dealWithExtendWeb(url: String) {
        webview?.loadUrl(url)
    }

    override fun getWebViewUrl(): String? {
        return webview?.url
    }

    override fun isWebViewNull(): Boolean {
        return webview == null
    }

    override fun isTbsCore(): Boolean {
        // False both when the X5 core is not in use and when the view has been destroyed.
        return webview?.isX5Core ?: false
    }

    override fun canGoBack(): Boolean? {
        // Returns null, not false, after destroyView.
        return webview?.canGoBack()
    }

    override fun goBack() {
        webview?.goBack()
    }

    override fun getWebViewContext(): Context? {
        return webview?.context
    }

    override fun callJsFunction(name: String?) {
        // For name "foo" the script is javascript:if(window.foo && typeof window.foo ===
        // 'function'){window.foo()}, so a missing or non-function global is skipped silently; an
        // empty or null name runs nothing.
        if (!TextUtils.isEmpty(name)) {
            val func = "window.$name"
            webview?.let {
                evaluateJavascript("javascript:if($func && typeof $func === 'function'){$func()}", it)
            }
        }
    }

    fun setExtensionCallback(extensionCallback: X5ExtensionCallback) {
        webview?.tbsWebViewCallbackClient?.extensionCallback = extensionCallback
    }

    override fun callJsFunction(name: String?, params: String?) {
        // params is inserted as raw script text, so a string argument must already carry its own
        // quotes, and a null params is written as the text null.
        if (!TextUtils.isEmpty(name)) {
            val func = "window.$name"
            webview?.let {
                evaluateJavascript("javascript:if($func && typeof $func === 'function'){$func($params)}", it)
            }
        }

    }

    override fun callJsFunctionV2(className: String?, functionName: String?) {
        // For className "A" and functionName "b" this runs if(!A){ A = {}};if(A.b && typeof A.b
        // === 'function'){A.b()}, assigning an empty object to A when it is falsy before testing
        // for the method.
        if (!TextUtils.isEmpty(className) || !TextUtils.isEmpty(functionName)) {
            webview?.let {
                evaluateJavascript("if(!$className){ $className = {}};if($className.$functionName && typeof $className.$functionName === 'function'){$className.$functionName()}", it)
            }
        }

    }

    override fun callJsFunctionV2(className: String?, functionName: String?, params: String?) {
        if (!TextUtils.isEmpty(className) || !TextUtils.isEmpty(functionName)) {
            webview?.let {
                evaluateJavascript("if(!$className){ $className = {}};if($className.$functionName && typeof $className.$functionName === 'function'){$className.$functionName($params)}", it)
            }
        }
    }

    override fun callJsCallback(name: String?, params: String?) {
        // name is used as given, without the window. prefix, so it can be any expression that
        // yields a function, such as a dotted path.
        if (!TextUtils.isEmpty(name)) {
            webview?.let {
                evaluateJavascript("if($name && typeof $name === 'function'){$name($params)}", it)
            }
        }
    }

    override fun evaluateJS(js: String?) {
        // Empty or null scripts are dropped here and checked again inside evaluateJavascript.
        if (!TextUtils.isEmpty(js)) {
            webview?.let {
                evaluateJavascript(js, it)
            }
        }
    }

    override fun evaluateJS(js: String?, callback: ((String) -> Unit)?) {
        if (!TextUtils.isEmpty(js)) {
            webview?.let {
                // The callback receives the script result as a string through an X5 ValueCallback.
                evaluateJavascript(js, it, callback)
            }
        }
    }

    override fun hideScrollbar(mode: HideScrollbarMode) {
        // This only disables scrollbars; nothing here turns them back on.
        when (mode) {
            HideScrollbarMode.VERTICAL -> {
                webview?.x5WebViewExtension?.setVerticalScrollBarEnabled(false)
            }
            HideScrollbarMode.HORIZONTAL -> {
                webview?.x5WebViewExtension?.setHorizontalScrollBarEnabled(false)
            }
            HideScrollbarMode.BOTH -> {
                webview?.x5WebViewExtension?.setVerticalScrollBarEnabled(false)
                webview?.x5WebViewExtension?.setHorizontalScrollBarEnabled(false)
            }
        }
    }

    override fun setScrollListener(listener: XYWebViewScrollListener) {
        webview?.scrollListener = listener
    }

    override fun getHeightArg(): XYWebViewHeightArg {
        // Measures with UNSPECIFIED specs before reading contentHeight and the current height;
        // both values are 0 when the view is gone.
        webview?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return XYWebViewHeightArg(
            webview?.contentHeight ?: 0,
            webview?.height ?: 0
        )
    }

    override fun setMediaAutoPlay(autoPlay: Boolean) {
        // The flag is inverted: autoPlay true means no user gesture is required.
        webview?.settings?.mediaPlaybackRequiresUserGesture = !autoPlay
    }

    override fun updateWebSettings(webSettings: XYWebSettings) {
        // A null field in webSettings keeps the current setting, with these exceptions: both
        // file-URL access flags fall back to false and needInitialFocus falls back to true, so
        // leaving any of them null resets it.
        webview?.settings?.let {
            it.javaScriptEnabled = webSettings.javaScriptEnabled ?: it.javaScriptEnabled
            it.allowFileAccess = webSettings.allowFileAccess ?: it.allowFileAccess
            it.setAllowFileAccessFromFileURLs(webSettings.allowFileAccessFromFileURLs ?: false)
            it.allowContentAccess = webSettings.allowContentAccess ?: it.allowContentAccess
            it.setAllowUniversalAccessFromFileURLs(webSettings.allowUniversalAccessFromFileURLs ?: false)
            it.domStorageEnabled = webSettings.domStorageEnabled ?: it.domStorageEnabled
            it.mediaPlaybackRequiresUserGesture =
                webSettings.mediaPlaybackRequiresUserGesture ?: it.mediaPlaybackRequiresUserGesture
            it.mixedContentMode = webSettings.mixedContentMode ?: it.mixedContentMode
            it.textZoom = webSettings.textZoom ?: it.textZoom
            // The user agent is stored on the IXYWebView companion, not written to these settings,
            // so this call alone does not change the agent string the inner view sends.
            IXYWebView.userAgent = webSettings.userAgent ?: IXYWebView.userAgent
            it.builtInZoomControls = webSettings.builtInZoomControls ?: it.builtInZoomControls

            // A platform PluginState is converted with the adapt extension defined at the top of
            // this file.
            it.pluginState =
                webSettings.pluginState?.adapt() ?: it.pluginState
            it.databaseEnabled = webSettings.databaseEnabled ?: it.databaseEnabled
            it.useWideViewPort =
                webSettings.useWideViewPort ?: it.useWideViewPort
            it.setSupportMultipleWindows(
                webSettings.supportMultipleWindows ?: it.supportMultipleWindows()
            )
            it.javaScriptCanOpenWindowsAutomatically =
                webSettings.javaScriptCanOpenWindowsAutomatically ?: it.javaScriptCanOpenWindowsAutomatically
            it.loadsImagesAutomatically =
                webSettings.loadsImagesAutomatically ?: it.loadsImagesAutomatically
            it.lightTouchEnabled =
                webSettings.lightTouchEnabled ?: it.lightTouchEnabled
            it.setNeedInitialFocus(webSettings.needInitialFocus ?: true)
            it.loadWithOverviewMode =
                webSettings.loadWithOverviewMode ?: it.loadWithOverviewMode
            it.setSupportZoom(webSettings.supportZoom ?: it.supportZoom())

        }
    }

    override fun canScrollVertically(direction: Int): Boolean {
        // A destroyed view counts as not scrollable.
        return webview?.canScrollVertically(direction) == true
    }

    override fun addJavascriptInterface(obj: Any, name: String) {
        webview?.addJavascriptInterface(obj, name)
    }

    override fun removeJavaScriptInterface(name: String) {
        webview?.removeJavascriptInterface(name)
    }

    override fun getProgress(): Int {
        return webview?.progress ?: 0
    }

    override fun setAcceptThirdPartyCookies(accept: Boolean) {
        // Applied through the X5 CookieManager singleton for this particular view.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webview, accept)
    }

    override fun goForward() {
        webview?.goForward()
    }

    override fun copyBackForwardList(): XYWebBackForwardList? {
        // The X5 history list is converted into an XYWebBackForwardList; the result is null after
        // destroyView.
        return webview?.copyBackForwardList()?.adapt()
    }

    override fun goBackOrForward(steps: Int) {
        // Negative steps move back and positive steps move forward, as with the platform WebView.
        webview?.goBackOrForward(steps)
    }

    override fun onPause() {
        webview?.onPause()
    }

    override fun onResume() {
        webview?.onResume()
    }

    override fun stopLoading() {
        webview?.stopLoading()
    }

    override fun clearView() {
        webview?.clearView()
    }

    override fun clearHistory() {
        webview?.clearHistory()
    }

    override fun pauseTimers() {
        webview?.pauseTimers()
    }

    override fun resumeTimers() {
        webview?.resumeTimers()
    }

    override fun setWebViewOverScrollMode(mode: Int) {
        webview?.overScrollMode = mode
    }

    override fun setWebViewRenderProcessClient(executor: Executor, client: IXYWebViewRenderProcessClient) {
    }

    companion object {
        /**
         * The setting is static and applies to every X5 web view in the process, not only this
         * one.
         */
        fun setWebContentsDebuggingEnabled(enable: Boolean) {
            WebView.setWebContentsDebuggingEnabled(enable)
        }

        fun getDefaultUserAgent(context: Context): String {
            return WebSettings.getDefaultUserAgent(context)
        }
    }

    override fun getHitTestResult(): XYHitTestResult {
        // A destroyed view yields type 0 and an empty extra.
        return XYHitTestResult(
            webview?.hitTestResult?.type ?: 0,
            webview?.hitTestResult?.extra ?: ""
        )
    }

    override fun getHttpAuthUsernamePassword(host: String?, realm: String?): Array<String>? {
        return webview?.getHttpAuthUsernamePassword(host, realm)
    }

    override fun setHttpAuthUsernamePassword(host: String?, realm: String?, username: String, password: String) {
        webview?.setHttpAuthUsernamePassword(host, realm, username, password)
    }

    override fun setLongClickListener(listener: (XYHitTestResult) -> Boolean) {
        // The listener's return value becomes the long-click consumed flag, and the hit test is
        // read at the moment of the long press.
        webview?.setOnLongClickListener {
            listener(getHitTestResult())
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun preloadWebView() {
        // The same MATCH_PARENT params object is assigned to this container here and to the inner
        // view at the end.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams = params
        setBackgroundColor(Color.WHITE)
        webview?.settings?.setBuiltInZoomControls(true)
        webview?.settings?.displayZoomControls = false
        webview?.settings?.pluginState = WebSettings.PluginState.ON
        // Removes any JavaScript interfaces registered under these three names before a page is
        // loaded.
        webview?.removeJavascriptInterface("searchBoxJavaBridge_")
        webview?.removeJavascriptInterface("accessibility")
        webview?.removeJavascriptInterface("accessibilityTraversal")
        webview?.settings?.setAppCacheEnabled(true)
        webview?.settings?.setDatabaseEnabled(true)
        webview?.settings?.setDomStorageEnabled(true)
        webview?.settings?.useWideViewPort = true
        webview?.settings?.mediaPlaybackRequiresUserGesture = false
        webview?.x5WebViewExtension?.setVerticalTrackDrawable(null)
        // Multiple windows and script-opened windows start enabled; setExternalConfig turns both
        // off again.
        webview?.settings?.setSupportMultipleWindows(true)
        webview?.settings?.javaScriptCanOpenWindowsAutomatically = true
        // X5 video playback: use the standard fullscreen mode
        val bundle = Bundle()
        bundle.putBoolean("standardFullScreen", true)
        webview?.x5WebViewExtension?.invokeMiscMethod("setVideoParams", bundle)
        // Focus is requested on the container while the inner view is not attached yet;
        // initWebView adds it later.
        requestFocusFromTouch()
        requestFocus()
        webview?.settings?.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        enableJavaScript()
        // The client extension is built on the view's callback client, the same object that
        // setExtensionCallback writes its callback into.
        webview?.setWebViewClientExtension(XYTbsWebViewClientExtension(webview?.tbsWebViewCallbackClient))
        webview?.layoutParams = params
    }

    override fun initWebView() {
        // Attaches the inner view configured in preloadWebView; until this runs, the X5 view is
        // not part of the view hierarchy.
        addView(webview)
        WebViewCoreLog.d("add x5 WebView to xyWebView finished")
    }

    private fun evaluateJavascript(js: String?, webview: WebView, callback: ((String) -> Unit)? = null) {
        // Posting defers the script to the inner view's message queue, so calls from any thread
        // take the same path and run in the order they were posted.
        webview.post {
            if (js == null || TextUtils.isEmpty(js)) {
                return@post
            }
            try {
                // A Kotlin callback is wrapped in an X5 ValueCallback; without one, null is passed
                // and the result is discarded.
                webview.evaluateJavascript(js, callback?.let { function -> ValueCallback<String> { function(it) } })
            } catch (e: Exception) {
                // fall back to loading the script as a url
                runJs(js, webview)
            }
        }
    }

    private fun runJs(js: String, webview: WebView) {
        try {
            // Last resort: the script is loaded as a URL, and any exception from that is only
            // printed.
            webview.loadUrl(js)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
