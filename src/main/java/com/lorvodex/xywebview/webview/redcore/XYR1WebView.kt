/*
 * Wraps a RedScrollWebView built on the R1 SDK inside the IXYWebView container and forwards the
 * container's navigation, settings, JavaScript and lifecycle calls to it. Each constructor creates
 * the inner view and runs preloadWebView to apply default settings, but the inner view only
 * becomes a child of the container when initWebView calls addView. Most forwarding calls go
 * through the nullable webview field, so once destroyView has cleared it they do nothing or return
 * 0, false, null or empty fallbacks. Code-cache options from setJsCodeCacheEnable are stored and
 * pushed to the SDK extension on each loadUrl, so they must be set before loading. Script calls
 * are built as strings and posted to the view's thread through evaluateJavascript, with loadUrl as
 * a fallback.
 */
package com.lorvodex.xywebview.webview.redcore

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.widget.LinearLayout
import com.xiaohongshu.web.sdk.R1SdkManager
import com.xiaohongshu.web.sdk.webkit.CookieManager
import com.xiaohongshu.web.sdk.webkit.WebSettings
import com.xiaohongshu.web.sdk.webkit.WebView
import com.xiaohongshu.web.sdk.webkit.WebViewClient
import com.lorvodex.xywebview.IXYWebView
import com.lorvodex.xywebview.client.IXYWebViewChromeClient
import com.lorvodex.xywebview.client.IXYWebViewClient
import com.lorvodex.xywebview.client.IXYWebViewRenderProcessClient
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
import com.lorvodex.xywebview.scroll.RedScrollWebView
import com.lorvodex.xywebview.scroll.XYWebViewHeightArg
import com.lorvodex.xywebview.scroll.XYWebViewScrollListener
import com.lorvodex.xywebview.webview.BaseNativeWidget
import com.lorvodex.xywebview.webview.core.WebViewCoreLog
import java.util.concurrent.Executor

class XYR1WebView : IXYWebView {

    companion object {
        /**
         * Goes through the SDK's static WebView method, so it needs no instance and works even
         * before or after the webview field exists.
         */
        fun setWebContentsDebuggingEnabled(enable: Boolean) {
            WebView.setWebContentsDebuggingEnabled(enable)
        }

        /**
         * Falls back to an empty string when the SDK returns null, so callers always get a
         * non-null String.
         */
        fun getDefaultUserAgent(context: Context): String {
            return WebSettings.getDefaultUserAgent(context) ?: ""
        }
    }

    /**
     * Set once setJsCodeCacheEnable has been called; until then loadUrl leaves the SDK's
     * code-cache setting untouched.
     */
    private var mIsSetCodeCache = false
    /**
     * Directory passed to the SDK on each loadUrl; setJsCodeCacheEnable fills it with the caller's
     * path or with mDefaultCodeCacheDir.
     */
    private var mCodeCacheDir: String? = null
    private var mEnableCodeCache: Boolean = false
    /**
     * Evaluated only on first read, using the inner view's context at that moment, which is null
     * if the first read comes after destroyView.
     */
    private val mDefaultCodeCacheDir: String by lazy {
        R1SdkManager.getCodeCacheDir(webview?.context)
    }

    /**
     * Inner SDK view; destroyView sets it to null, after which most methods here do nothing or
     * return their fallback value.
     */
    var webview: RedScrollWebView? = null

    /**
     * Each constructor builds the inner view from the same context and applies defaults, but does
     * not add it as a child; initWebView does that.
     */
    constructor(context: Context) : super(context) {
        webview = RedScrollWebView(context)
        preloadWebView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        webview = RedScrollWebView(context)
        preloadWebView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        webview = RedScrollWebView(context)
        preloadWebView()
    }

    /**
     * Registers all widgets in one call under their HTML tag names, with R1WidgetClientFactory
     * receiving the full list; returns false when the view or its R1 extension is absent.
     */
    override fun registerNativeWidgets(widgets: List<BaseNativeWidget>): Boolean {
        val htmlTagNames = widgets.map { widget -> widget.htmlTagName }
        return webview?.r1WebViewExtension?.run {
            registerEmbeddedWidget(htmlTagNames.toTypedArray(), R1WidgetClientFactory(widgets))
        } ?: false
    }

    override fun enableJavaScript() {
        webview?.let {
            it.settings?.javaScriptEnabled = true
        }
    }

    override fun disableJavaScript() {
        webview?.let {
            it.settings?.javaScriptEnabled = false
        }
    }

    /**
     * A null bridge is ignored rather than registered.
     */
    override fun addBridge(bridge: IXYWebViewBridge?, bridgeName: String) {
        if (bridge == null) return
        webview?.addJavascriptInterface(bridge, bridgeName)
    }

    /**
     * Wraps the caller's client in XYR1WebViewClient, passing this wrapper along with it.
     */
    override fun setWebViewClient(webViewClient: IXYWebViewClient) {
        webview?.let {
            it.webViewClient = XYR1WebViewClient(webViewClient, this)
        }
    }

    /**
     * Replaces the custom client with a plain SDK WebViewClient, so the caller's client receives
     * no further callbacks.
     */
    override fun resetWebViewClient() {
        webview?.let {
            it.webViewClient = WebViewClient()
        }
    }

    /**
     * Builds the chrome client from the activity view, the optional container and the file
     * chooser, attaches the tracker before installing it, and also stores it in chromeClient.
     */
    override fun setChromeClient(
            ixyWebActView: IXYWebActView,
            webview_contain: LinearLayout?,
            webviewFileChooser: IXYWebViewFileChooser,
            webviewMonitorTrack: IXYWebViewTrack
    ) {
        val chromeClient = XYR1WebChromeClient(ixyWebActView, this, webview_contain, webviewFileChooser)
        chromeClient.track = webviewMonitorTrack
        webview?.setWebChromeClient(chromeClient)
        this.chromeClient = chromeClient
    }

    /**
     * Unlike the other overload, this one installs the wrapped client without updating
     * chromeClient.
     */
    override fun setChromeClient(webViewClient: IXYWebViewChromeClient) {
        webview?.let {
            it.setWebChromeClient(XYRedCoreWebChromeClient(webViewClient, this))
        }
    }

    /**
     * Overrides preloadWebView defaults: turns multiple windows and automatic window opening off,
     * forces single-column layout and fixes text zoom at 100 percent.
     */
    override fun setExternalConfig() {
        webview?.settings?.setSupportMultipleWindows(false)
        webview?.settings?.javaScriptCanOpenWindowsAutomatically = false
        webview?.settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webview?.settings?.loadWithOverviewMode = true
        webview?.settings?.textZoom = 100
    }

    /**
     * The stored settings are re-sent on every load, not just once, so a change made through
     * setJsCodeCacheEnable takes effect on the next loadUrl of either overload.
     */
    override fun loadUrl(url: String) {
        // 代码cache的设置在loadUrl之前应用
        if (mIsSetCodeCache) {
            webview?.r1WebViewExtension?.setJsCodeCacheEnable(mCodeCacheDir, mEnableCodeCache)
        }
        webview?.loadUrl(url)
    }

    override fun computeHorizontalScrollRange(): Int {
        return webview?.computeHorizontalScrollRange() ?: 0
    }

    /**
     * Same code-cache step as the one-argument overload, then loads with the map as extra request
     * headers.
     */
    override fun loadUrl(url: String, map: Map<String, String>) {
        // 代码cache的设置在loadUrl之前应用
        if (mIsSetCodeCache) {
            webview?.r1WebViewExtension?.setJsCodeCacheEnable(mCodeCacheDir, mEnableCodeCache)
        }
        webview?.loadUrl(url, map)
    }

    /**
     * A null data argument is replaced with an empty string before it reaches the SDK.
     */
    override fun loadDataWithBaseURL(baseUrl: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?) {
        webview?.loadDataWithBaseURL(baseUrl, data ?: "", mimeType, encoding, historyUrl)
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

    /**
     * Switches the inner view to software rendering only when the named config flag is on; with
     * the flag off or missing, the current layer type is kept.
     */
    override fun setOriginLayerType() {
        if (XYWebViewExtension.getConfig("android_enable_x5_layer_type", false)) {
            webview?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
    }

    /**
     * Colors both the container and the inner view, since preloadWebView set the container to
     * white on its own.
     */
    override fun setBackground(color: Int) {
        setBackgroundColor(color)
        webview?.setBackgroundColor(color)
    }

    override fun setUserAgent(ua: String) {
        webview?.let {
            it.settings?.userAgentString = ua
        }
    }

    /**
     * Appends str directly with no separator, e.g. agent "A" plus " B" gives "A B", so callers
     * supply any leading space; with no view nothing is written.
     */
    override fun addUserAgentStr(str: String) {
        val userAgentStr = webview?.settings?.userAgentString ?: ""
        webview?.let {
            it.settings?.userAgentString = userAgentStr + str
        }
    }

    /**
     * Teardown order: hide, stop loading, clear children, swap in a plain client so the caller's
     * client gets no more callbacks, detach from the parent, then destroy and null the field.
     */
    override fun destroyView() {
        webview?.let {
            it.visibility = View.GONE
            it.stopLoading()
            it.removeAllViewsInLayout()
            it.removeAllViews()
            it.webViewClient = WebViewClient()
            val parent = it.parent
            if (parent is ViewGroup) {
                parent.removeView(it)
            }
            it.destroy()
            webview = null
        }
    }

    /**
     * Loads the URL directly, without the code-cache step that loadUrl performs.
     */
    override fun dealWithExtendWeb(url: String) {
        webview?.loadUrl(url)
    }

    override fun getWebViewUrl(): String? {
        return webview?.url
    }

    override fun isWebViewNull(): Boolean {
        return webview == null
    }

    /**
     * Returns null, not false, when the inner view has been destroyed.
     */
    override fun canGoBack(): Boolean? {
        return webview?.canGoBack()
    }

    override fun goBack() {
        webview?.goBack()
    }

    override fun getWebViewContext(): Context? {
        return webview?.context
    }

    /**
     * Looks the name up on window and calls it only if it exists and is a function, so a missing
     * page function is skipped instead of called; e.g. name "onShow" runs window.onShow().
     */
    override fun callJsFunction(name: String?) {
        if (TextUtils.isEmpty(name)) {
            return
        }
        webview?.let {
            "window.${name}".let { functionNameStr ->
                evaluateJavascript("javascript:if($functionNameStr && typeof $functionNameStr === 'function'){$functionNameStr()}", it)
            }
        }
    }

    /**
     * params is pasted into the call as raw JavaScript source, so it must already be a valid
     * argument list: "1, 'a'" gives window.fn(1, 'a'), and a null params becomes the text null,
     * passing JavaScript null.
     */
    override fun callJsFunction(name: String?, params: String?) {
        if (TextUtils.isEmpty(name)) {
            return
        }
        webview?.let {
            "window.${name}".let { functionNameStr ->
                evaluateJavascript("javascript:if($functionNameStr && typeof $functionNameStr === 'function'){$functionNameStr($params)}", it)
            }
        }
    }

    /**
     * Returns early only when both names are empty. The script first sets className to an empty
     * object if it is falsy, then calls className.functionName() when that member is a function;
     * e.g. "bridge" and "ready" run bridge.ready().
     */
    override fun callJsFunctionV2(className: String?, functionName: String?) {
        if (TextUtils.isEmpty(className) && TextUtils.isEmpty(functionName)) {
            return
        }
        webview?.let {
            evaluateJavascript("if(!${className}){ ${className} = {}};if(${className}.${functionName} && typeof ${className}.${functionName} === 'function'){${className}.${functionName}()}", it)
        }
    }

    /**
     * Same as the two-argument form, with params inserted verbatim as the argument list.
     */
    override fun callJsFunctionV2(className: String?, functionName: String?, params: String?) {
        if (TextUtils.isEmpty(className) && TextUtils.isEmpty(functionName)) {
            return
        }
        webview?.let {
            evaluateJavascript("if(!${className}){ ${className} = {}};if(${className}.${functionName} && typeof ${className}.${functionName} === 'function'){${className}.${functionName}($params)}", it)
        }
    }

    /**
     * Unlike callJsFunction, name is used as written without the window. prefix, so it may be a
     * dotted path such as "app.cb".
     */
    override fun callJsCallback(name: String?, params: String?) {
        if (TextUtils.isEmpty(name)) {
            return
        }
        webview?.let {
            evaluateJavascript("if($name && typeof $name === 'function'){$name($params)}", it)
        }
    }

    /**
     * Empty or null scripts are dropped before anything is posted.
     */
    override fun evaluateJS(js: String?) {
        if (TextUtils.isEmpty(js)) return
        webview?.let {
            evaluateJavascript(js, it)
        }
    }

    /**
     * The callback gets the result string the SDK reports; it is never called when the script is
     * empty, the view is gone, or execution falls back to runJs.
     */
    override fun evaluateJS(js: String?, callback: ((String) -> Unit)?) {
        if (TextUtils.isEmpty(js)) return
        webview?.let {
            evaluateJavascript(js, it, callback)
        }
    }

    /**
     * Reads the flag from the inner view; false once it has been destroyed.
     */
    override fun isR1Core(): Boolean {
        return webview?.isR1Core ?: false
    }

    override fun isTbsCore(): Boolean {
        return false
    }

    /**
     * Only records the choice, and nothing reaches the SDK until the next loadUrl. A null or empty
     * directory selects mDefaultCodeCacheDir, which is resolved here on first use.
     */
    override fun setJsCodeCacheEnable(enable: Boolean, codeCacheDir: String?) {
        mIsSetCodeCache = true
        mEnableCodeCache = enable
        mCodeCacheDir = if (codeCacheDir.isNullOrEmpty()) {
            mDefaultCodeCacheDir
        } else {
            codeCacheDir
        }
    }

    /**
     * Any mode not matched by these branches leaves both scrollbars as they are.
     */
    override fun hideScrollbar(mode: HideScrollbarMode) {
        when (mode) {
            HideScrollbarMode.VERTICAL -> webview?.isVerticalScrollBarEnabled = false
            HideScrollbarMode.HORIZONTAL -> webview?.isHorizontalScrollBarEnabled = false
            HideScrollbarMode.BOTH -> {
                webview?.isVerticalScrollBarEnabled = false
                webview?.isHorizontalScrollBarEnabled = false
            }
            else -> {}
        }
    }

    /**
     * Applied only from API 29 (Q) up; older releases keep the SDK's own setting.
     */
    override fun disableSystemDarkMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 0: 关闭强制深色
            webview?.settings?.forceDark = 0
        }
    }

    override fun addJavascriptInterface(obj: Any, name: String) {
        webview?.addJavascriptInterface(obj, name)
    }

    override fun removeJavaScriptInterface(name: String) {
        webview?.removeJavascriptInterface(name)
    }

    /**
     * 添加滚动回调监听器
     */
    override fun setScrollListener(listener: XYWebViewScrollListener) {
        webview?.scrollListener = listener
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs so the view measures its wanted size before
     * contentHeight is read; selfHeight is the laid-out height, and both fall back to 0 with no
     * view.
     */
    override fun getHeightArg(): XYWebViewHeightArg {
        webview?.measure(0, 0)
        return XYWebViewHeightArg(
            contentHeight = webview?.contentHeight ?: 0,
            selfHeight = webview?.height ?: 0
        )
    }

    override fun canScrollVertically(direction: Int): Boolean {
        return webview?.canScrollVertically(direction) ?: false
    }

    /**
     * Inverts the flag: autoPlay true means playback no longer requires a user gesture.
     */
    override fun setMediaAutoPlay(autoPlay: Boolean) {
        webview?.let {
            it.settings?.mediaPlaybackRequiresUserGesture = !autoPlay
        }
    }

    /**
     * A null field in webSettings keeps the current value, except allowFileAccessFromFileURLs and
     * allowUniversalAccessFromFileURLs, which fall back to false, and needInitialFocus, which
     * falls back to true; e.g. textZoom null keeps 100, while 150 sets 150.
     */
    override fun updateWebSettings(webSettings: XYWebSettings) {
        webview?.settings?.let { ws ->
            ws.javaScriptEnabled = webSettings.javaScriptEnabled ?: ws.javaScriptEnabled
            ws.allowFileAccess = webSettings.allowFileAccess ?: ws.allowFileAccess
            ws.allowFileAccessFromFileURLs = webSettings.allowFileAccessFromFileURLs ?: false
            ws.allowContentAccess = webSettings.allowContentAccess ?: ws.allowContentAccess
            ws.allowUniversalAccessFromFileURLs = webSettings.allowUniversalAccessFromFileURLs ?: false
            ws.domStorageEnabled = webSettings.domStorageEnabled ?: ws.domStorageEnabled
            ws.mediaPlaybackRequiresUserGesture = webSettings.mediaPlaybackRequiresUserGesture ?: ws.mediaPlaybackRequiresUserGesture
            ws.mixedContentMode = webSettings.mixedContentMode ?: ws.mixedContentMode
            ws.textZoom = webSettings.textZoom ?: ws.textZoom

            // The user agent goes to the shared IXYWebView.userAgent rather than into
            // ws.userAgentString; a null keeps the stored value.
            IXYWebView.userAgent = webSettings.userAgent ?: IXYWebView.userAgent

            ws.builtInZoomControls = webSettings.builtInZoomControls ?: ws.builtInZoomControls
            // pluginState is converted to the SDK enum with adapt(); a null keeps the current
            // state.
            ws.pluginState = ((webSettings.pluginState?.run {
                adapt()
            }) ?: ws.pluginState)

            ws.databaseEnabled = webSettings.databaseEnabled ?: ws.databaseEnabled
            ws.useWideViewPort = webSettings.useWideViewPort ?: ws.useWideViewPort
            ws.setSupportMultipleWindows(webSettings.supportMultipleWindows ?: ws.supportMultipleWindows())
            ws.javaScriptCanOpenWindowsAutomatically = webSettings.javaScriptCanOpenWindowsAutomatically ?: ws.javaScriptCanOpenWindowsAutomatically
            ws.loadsImagesAutomatically = webSettings.loadsImagesAutomatically ?: ws.loadsImagesAutomatically
            ws.lightTouchEnabled = webSettings.lightTouchEnabled ?: ws.lightTouchEnabled
            ws.needInitialFocus = webSettings.needInitialFocus ?: true
            ws.loadWithOverviewMode = webSettings.loadWithOverviewMode ?: ws.loadWithOverviewMode

            ws.setSupportZoom(webSettings.supportZoom ?: ws.supportZoom())
        }
    }

    override fun getProgress(): Int {
        return webview?.progress ?: 0
    }

    override fun goForward() {
        webview?.let {
            it.goForward()
        }
    }

    /**
     * Converts the SDK history with adapt(); null when the view has been destroyed.
     */
    override fun copyBackForwardList(): XYWebBackForwardList? {
        return webview?.copyBackForwardList()?.adapt()
    }

    /**
     * Negative steps go back and positive steps go forward in history.
     */
    override fun goBackOrForward(steps: Int) {
        webview?.let {
            it.goBackOrForward(steps)
        }
    }

    /**
     * Same static call that preloadWebView makes during construction.
     */
    override fun enableSlowWholeDocumentDraw() {
        WebView.enableSlowWholeDocumentDraw()
    }

    override fun onPause() {
        webview?.let {
            it.onPause()
        }
    }

    override fun onResume() {
        webview?.let {
            it.onResume()
        }
    }

    override fun stopLoading() {
        webview?.let {
            it.stopLoading()
        }
    }

    override fun clearView() {
        webview?.let {
            it.clearView()
        }
    }

    override fun clearHistory() {
        webview?.let {
            it.clearHistory()
        }
    }

    override fun pauseTimers() {
        webview?.let {
            it.pauseTimers()
        }
    }

    override fun resumeTimers() {
        webview?.let {
            it.resumeTimers()
        }
    }

    /**
     * Applies to the inner view, not the container.
     */
    override fun setAcceptThirdPartyCookies(accept: Boolean) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(webview, accept)
    }

    /**
     * A missing view or hit result maps to type 0 and an empty extra, so callers never get null
     * fields.
     */
    override fun getHitTestResult(): XYHitTestResult {
        val hitTestResult = webview?.hitTestResult
        return XYHitTestResult(
            `type` = hitTestResult?.type ?: 0,
            extra = hitTestResult?.extra ?: ""
        )
    }

    /**
     * Wraps the caller's client together with this wrapper; the SDK invokes its callbacks on the
     * given executor.
     */
    override fun setWebViewRenderProcessClient(executor: Executor, client: IXYWebViewRenderProcessClient) {
        webview?.let {
            it.setWebViewRenderProcessClient(executor, XYR1WebViewRenderProcessClient(client, this))
        }
    }

    override fun getHttpAuthUsernamePassword(host: String?, realm: String?): Array<String>? {
        return webview?.getHttpAuthUsernamePassword(host, realm)
    }

    override fun setHttpAuthUsernamePassword(host: String?, realm: String?, username: String, password: String) {
        webview?.let {
            it.setHttpAuthUsernamePassword(host, realm, username, password)
        }
    }

    /**
     * Each long click runs a fresh hit test, and the listener's boolean becomes the click result,
     * with true consuming the event.
     */
    override fun setLongClickListener(listener: (XYHitTestResult) -> Boolean) {
        webview?.setOnLongClickListener { listener(getHitTestResult()) }
    }

    override fun setWebViewOverScrollMode(mode: Int) {
        webview?.overScrollMode = mode
    }

    /**
     * Runs inside each constructor before the view is attached, so later setters such as
     * setExternalConfig and updateWebSettings override these defaults.
     */
    private fun preloadWebView() {
        // One match-parent params object sizes both the container here and the inner view at the
        // end of this method.
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        layoutParams = params
        setBackgroundColor(Color.WHITE)
        webview?.let {
            it.settings?.setBuiltInZoomControls(true)
            it.settings?.setDisplayZoomControls(false)
            it.settings?.pluginState = WebSettings.PluginState.ON
            // Clears any interfaces registered under these three names before any page is loaded.
            it.removeJavascriptInterface("searchBoxJavaBridge_")
            it.removeJavascriptInterface("accessibility")
            it.removeJavascriptInterface("accessibilityTraversal")
            it.settings?.setAppCacheEnabled(true)
            it.settings?.databaseEnabled = true
            it.settings?.domStorageEnabled = true
            it.settings?.useWideViewPort = true
            // Both window options are turned back off if setExternalConfig is called later.
            it.settings?.setSupportMultipleWindows(true)
            it.settings?.javaScriptCanOpenWindowsAutomatically = true
            // Focus is requested on the container, not on the inner view.
            requestFocusFromTouch()
            requestFocus()
            // 2: 兼容模式，仅允许图片、媒体等被动混合内容
            it.settings?.mixedContentMode = 2
            // Goes through enableJavaScript, which reads webview again, so it must run after the
            // constructor has assigned the field.
            enableJavaScript()
            WebView.enableSlowWholeDocumentDraw()
            it.layoutParams = params
        }
    }

    /**
     * Must follow construction; until this runs the inner view has its settings but is not a child
     * of the container.
     */
    override fun initWebView() {
        addView(webview)
        WebViewCoreLog.d("add R1 WebView to xyWebView finished")
    }

    /**
     * Posts to the view's message queue so the script runs on the view's thread whatever thread
     * called; if evaluateJavascript throws, the script is retried through runJs and the callback
     * is dropped.
     */
    private fun evaluateJavascript(js: String?, webView: WebView, callback: ((String) -> Unit)? = null) {
        webView.post {
            if (js == null || TextUtils.isEmpty(js)) {
                return@post
            }
            try {
                webView.evaluateJavascript(js, callback?.let { cb ->
                    ValueCallback<String> { value -> cb(value) }
                })
            } catch (e: Exception) {
                runJs(js, webView)
            }
        }
    }


    /**
     * Loads the script text as a URL; any exception here is only printed.
     */
    private fun runJs(js: String?, mWebView: WebView) {
        if (!TextUtils.isEmpty(js)) {
            try {
                mWebView.loadUrl(js!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    fun pruneMemoryCache() {

    }
}
