/*
 * Implements the IXYWebView contract on top of the platform WebView by owning one
 * OriginScrollWebView and forwarding navigation, settings, JavaScript and lifecycle calls to it.
 * Each constructor creates the inner view and applies default settings through preloadWebView, and
 * initWebView then attaches it as a child. Client setters wrap caller interfaces in adapter
 * classes that receive this wrapper. Script calls are built as strings and posted to the view's
 * thread, with a loadUrl fallback. After destroyView clears the inner view, most calls become
 * no-ops that return 0, false, null or empty defaults.
 */
package com.lorvodex.xywebview.origin

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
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
import com.lorvodex.xywebview.scroll.OriginScrollWebView
import com.lorvodex.xywebview.scroll.XYWebViewHeightArg
import com.lorvodex.xywebview.scroll.XYWebViewScrollListener
import com.lorvodex.xywebview.webview.core.WebViewCoreLog
import java.util.concurrent.Executor

class XYOriginWebView : IXYWebView {
    /**
     * Set in every constructor and cleared only by destroyView; the safe calls throughout depend
     * on it becoming null after teardown.
     */
    private var webview: OriginScrollWebView? = null

    constructor(context: Context) : super(context) {
        webview = OriginScrollWebView(context)
        // Must follow the assignment above, otherwise every safe call in preloadWebView would skip
        // the settings.
        preloadWebView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        webview = OriginScrollWebView(context)
        preloadWebView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        webview = OriginScrollWebView(context)
        preloadWebView()
    }

    /**
     * Hard-coded false because this wrapper always uses the platform WebView.
     */
    override fun isTbsCore(): Boolean = false

    override fun enableJavaScript() {
        webview?.settings?.javaScriptEnabled = true
    }

    override fun disableJavaScript() {
        webview?.settings?.javaScriptEnabled = false
    }

    override fun addBridge(bridge: IXYWebViewBridge?, bridgeName: String) {
        // A null bridge is ignored rather than registered.
        bridge?.let { webview?.addJavascriptInterface(it, bridgeName) }
    }

    override fun setWebViewClient(webViewClient: IXYWebViewClient) {
        // The caller's client is wrapped together with this wrapper, so callbacks can refer back
        // to it instead of to the bare WebView.
        webview?.webViewClient = XYWebViewClient(webViewClient, this)
    }

    override fun resetWebViewClient() {
        // A plain WebViewClient drops all callbacks to the previously set client.
        webview?.webViewClient = WebViewClient()
    }

    override fun setChromeClient(webChromeClient: IXYWebViewChromeClient) {
        webview?.webChromeClient = XYOriginWebChromeClient(webChromeClient, this)
    }

    override fun setChromeClient(
        ixyWebActView: IXYWebActView,
        webview_contain: LinearLayout?,
        webviewFileChooser: IXYWebViewFileChooser,
        webviewMonitorTrack: IXYWebViewTrack
    ) {
        val chromeClient = XYWebChromeClient(
            ixyWebActView,
            this,
            webview_contain,
            webviewFileChooser
        )
        // The tracker is assigned before the client is installed, so it is already set when the
        // first callback arrives.
        chromeClient.track = webviewMonitorTrack
        webview?.webChromeClient = chromeClient
        // Only this overload stores the client on the shared chromeClient property; the
        // single-argument overload leaves that property unchanged.
        this.chromeClient = chromeClient
    }

    override fun setOriginLayerType() {
    }

    override fun setExternalConfig() {
        // Undoes the multi-window defaults from preloadWebView, so it only has an effect when
        // called after construction.
        webview?.settings?.setSupportMultipleWindows(false)
        webview?.settings?.javaScriptCanOpenWindowsAutomatically = false
        webview?.settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webview?.settings?.loadWithOverviewMode = true
        // Pins text scaling at 100 percent, so the system font size no longer enlarges page text.
        webview?.settings?.textZoom = 100
    }

    override fun loadUrl(url: String) {
        webview?.loadUrl(url)
    }

    override fun loadUrl(url: String, map: Map<String, String>) {
        webview?.loadUrl(url, map)
    }

    override fun loadDataWithBaseURL(
        baseUrl: String?,
        data: String?,
        mimeType: String?,
        encoding: String?,
        historyUrl: String?
    ) {
        // Null data is replaced with an empty string, so the page is cleared rather than the call
        // being rejected.
        webview?.loadDataWithBaseURL(baseUrl, data ?: "", mimeType, encoding, historyUrl)
    }

    override fun computeHorizontalScrollRange(): Int {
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

    override fun setBackground(color: Int) {
        // Colours both the container and the inner view, so no other colour shows at the edges
        // while content loads.
        setBackgroundColor(color)
        webview?.setBackgroundColor(color)
    }

    override fun setUserAgent(ua: String) {
        webview?.settings?.userAgentString = ua
    }

    override fun initWebView() {
        // The inner view is created in the constructor but only becomes visible once it is added
        // here.
        addView(webview)
        WebViewCoreLog.d("add sys WebView to xyWebView finished")
    }

    override fun setWebViewOverScrollMode(mode: Int) {
        webview?.overScrollMode = mode
    }

    override fun setScrollListener(listener: XYWebViewScrollListener) {
        webview?.scrollListener = listener
    }

    override fun getHeightArg(): XYWebViewHeightArg {
        // Passing 0 for both MeasureSpecs asks for an UNSPECIFIED measure before the heights are
        // read; both values fall back to 0 after destroy.
        webview?.measure(0, 0)
        return XYWebViewHeightArg(
            webview?.contentHeight ?: 0,
            webview?.height ?: 0
        )
    }

    override fun addUserAgentStr(str: String) {
        val ua = webview?.settings?.userAgentString ?: ""
        // Appends with no separator, so callers must include any leading space; for example
        // "Mozilla/5.0" plus " App/1" yields "Mozilla/5.0 App/1".
        webview?.settings?.userAgentString = ua + str
    }

    /**
     * Teardown steps run in a fixed order: hide, stop loading, detach from the parent, drop
     * children, swap in a no-op client so no late callbacks reach the old one, destroy, and
     * finally null the field.
     */
    override fun destroyView() {
        webview?.visibility = View.GONE
        webview?.stopLoading()
        if (webview?.parent != null) {
            (webview?.parent as ViewGroup).removeView(webview)
        }
        webview?.removeAllViews()
        webview?.webViewClient = WebViewClient()
        webview?.destroy()
        webview = null
    }

    override fun setMediaAutoPlay(autoPlay: Boolean) {
        webview?.settings?.mediaPlaybackRequiresUserGesture = !autoPlay
    }

    override fun updateWebSettings(webSettings: XYWebSettings) {
        // Each setting uses the incoming value when it is non-null and otherwise writes back its
        // current value, so a partially filled XYWebSettings changes only the fields it sets.
        webview?.settings?.let {
            it.javaScriptEnabled = webSettings.javaScriptEnabled ?: it.javaScriptEnabled
            it.allowFileAccess = webSettings.allowFileAccess ?: it.allowFileAccess
            it.allowFileAccessFromFileURLs =
                webSettings.allowFileAccessFromFileURLs ?: it.allowFileAccessFromFileURLs
            it.allowContentAccess = webSettings.allowContentAccess ?: it.allowContentAccess
            it.allowUniversalAccessFromFileURLs =
                webSettings.allowUniversalAccessFromFileURLs ?: it.allowUniversalAccessFromFileURLs
            it.domStorageEnabled = webSettings.domStorageEnabled ?: it.domStorageEnabled
            it.mediaPlaybackRequiresUserGesture =
                webSettings.mediaPlaybackRequiresUserGesture ?: it.mediaPlaybackRequiresUserGesture
            it.mixedContentMode = webSettings.mixedContentMode ?: it.mixedContentMode
            it.textZoom = webSettings.textZoom ?: it.textZoom
            // The user agent goes to the shared IXYWebView.userAgent value and is not applied to
            // these settings here.
            IXYWebView.userAgent = webSettings.userAgent ?: IXYWebView.userAgent
            it.builtInZoomControls = webSettings.builtInZoomControls ?: it.builtInZoomControls
            it.pluginState = webSettings.pluginState ?: it.pluginState
            it.databaseEnabled = webSettings.databaseEnabled ?: it.databaseEnabled
            it.useWideViewPort = webSettings.useWideViewPort ?: it.useWideViewPort
            it.setSupportMultipleWindows(
                webSettings.supportMultipleWindows ?: it.supportMultipleWindows()
            )
            it.javaScriptCanOpenWindowsAutomatically =
                webSettings.javaScriptCanOpenWindowsAutomatically
                    ?: it.javaScriptCanOpenWindowsAutomatically
            it.loadsImagesAutomatically =
                webSettings.loadsImagesAutomatically ?: it.loadsImagesAutomatically
            it.lightTouchEnabled = webSettings.lightTouchEnabled ?: it.lightTouchEnabled
            // Unlike the other fields, a null value here falls back to true instead of the current
            // setting.
            it.setNeedInitialFocus(webSettings.needInitialFocus ?: true)
            it.loadWithOverviewMode = webSettings.loadWithOverviewMode ?: it.loadWithOverviewMode
            it.setSupportZoom(webSettings.supportZoom ?: it.supportZoom())
        }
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

    override fun goForward() {
        webview?.goForward()
    }

    override fun copyBackForwardList(): XYWebBackForwardList? {
        webview?.copyBackForwardList()?.let {
            // The platform list is converted with adapt; null is returned only when the inner view
            // is gone.
            return it.adapt()
        }
        return null
    }

    override fun goBackOrForward(steps: Int) {
        webview?.goBackOrForward(steps)
    }

    override fun enableSlowWholeDocumentDraw() {
        // Static call, so it applies at the process level rather than to this one view.
        WebView.enableSlowWholeDocumentDraw()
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

    override fun setAcceptThirdPartyCookies(accept: Boolean) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(webview, accept)
    }

    override fun getHitTestResult(): XYHitTestResult {
        // When there is no hit result, the type falls back to 0, which is
        // WebView.HitTestResult.UNKNOWN_TYPE, and the extra falls back to an empty string.
        return XYHitTestResult(
            webview?.hitTestResult?.type ?: 0,
            webview?.hitTestResult?.extra ?: ""
        )
    }

    override fun getHttpAuthUsernamePassword(host: String?, realm: String?): Array<String>? {
        return webview?.getHttpAuthUsernamePassword(host, realm)
    }

    override fun setHttpAuthUsernamePassword(
        host: String?,
        realm: String?,
        username: String,
        password: String
    ) {
        webview?.setHttpAuthUsernamePassword(host, realm, username, password)
    }

    override fun setWebViewRenderProcessClient(executor: Executor, client: IXYWebViewRenderProcessClient) {
        webview?.setWebViewRenderProcessClient(executor, XYOriginWebViewRenderProcessClient(client, this))
    }

    override fun canScrollVertically(direction: Int): Boolean {
        return webview?.canScrollVertically(direction) ?: false
    }

    override fun setLongClickListener(listener: (XYHitTestResult) -> Boolean) {
        // The hit test is read when the long press happens, and the listener's return value
        // becomes the consumed flag of the long-click event.
        webview?.setOnLongClickListener {
            listener.invoke(getHitTestResult())
        }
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

    override fun canGoBack(): Boolean? {
        // Returns null instead of false after destroy, so callers can tell a missing view apart
        // from an empty history.
        return webview?.canGoBack()
    }

    override fun goBack() {
        webview?.goBack()
    }

    override fun getWebViewContext(): Context? {
        return webview?.context
    }

    override fun callJsFunction(name: String?) {
        if (TextUtils.isEmpty(name)) return
        webview?.let {
            // For example, the name "onShow" produces "javascript:if(window.onShow && typeof
            // window.onShow === 'function'){window.onShow()}". When evaluated as script, the
            // prefix parses as a statement label. It is also what lets the runJs fallback run the
            // code through loadUrl.
            val funcName = "window.$name"
            val js =
                "javascript:if($funcName && typeof $funcName === 'function'){$funcName()}"
            evaluateJavascript(js, it)
        }
    }

    override fun callJsFunction(name: String?, params: String?) {
        if (TextUtils.isEmpty(name)) return
        webview?.let {
            val funcName = "window.$name"
            val js =
                "javascript:if($funcName && typeof $funcName === 'function'){$funcName($params)}"
            evaluateJavascript(js, it)
        }
    }

    override fun callJsFunctionV2(className: String?, functionName: String?) {
        // Returns early only when both names are empty; if just one is empty, the script is still
        // built.
        if (TextUtils.isEmpty(className) && TextUtils.isEmpty(functionName)) return
        webview?.let {
            // For className "App" and functionName "ready", this creates an empty App object when
            // none exists and then calls App.ready() only if it is a function, so a missing method
            // is skipped silently.
            val js = "if(!$className){ $className = {}}" +
                    ";if($className.$functionName" +
                    " && typeof $className.$functionName === 'function'){$className.$functionName()}"
            evaluateJavascript(js, it)
        }
    }

    override fun callJsFunctionV2(
        className: String?,
        functionName: String?,
        params: String?
    ) {
        if (TextUtils.isEmpty(className) && TextUtils.isEmpty(functionName)) return
        webview?.let {
            val js = "if(!$className){ $className = {}}" +
                    ";if($className.$functionName" +
                    " && typeof $className.$functionName === 'function'){$className.$functionName($params)}"
            evaluateJavascript(js, it)
        }
    }

    override fun callJsCallback(name: String?, params: String?) {
        if (TextUtils.isEmpty(name)) return
        webview?.let {
            // The name is not prefixed with window., so it resolves as a global name or a dotted
            // path as written.
            val js =
                "if($name && typeof $name === 'function'){$name($params)}"
            evaluateJavascript(js, it)
        }
    }

    override fun evaluateJS(js: String?) {
        if (TextUtils.isEmpty(js)) return
        webview?.let {
            evaluateJavascript(js, it)
        }
    }

    override fun evaluateJS(js: String?, callback: ((String) -> Unit)?) {
        if (TextUtils.isEmpty(js)) return
        webview?.let {
            // The callback, if given, receives the script's result as the string passed back by
            // WebView.evaluateJavascript.
            evaluateJavascript(js, it, callback)
        }
    }

    private fun preloadWebView() {
        // -1 is MATCH_PARENT for both width and height, and the same params object is later given
        // to the inner view.
        val params = LinearLayout.LayoutParams(-1, -1)
        layoutParams = params
        // -0x1 is the ARGB int 0xFFFFFFFF, which is opaque white.
        setBackgroundColor(-0x1)
        webview?.settings?.builtInZoomControls = true
        webview?.settings?.setDisplayZoomControls(false) // 隐藏内置缩放控件，不在界面显示缩放按钮
        webview?.settings?.pluginState = WebSettings.PluginState.ON
        webview?.removeJavascriptInterface("searchBoxJavaBridge_") // 移除一些不安全的js接口
        webview?.removeJavascriptInterface("accessibility")
        webview?.removeJavascriptInterface("accessibilityTraversal")
        webview?.settings?.setAppCacheEnabled(true)
        webview?.settings?.databaseEnabled = true
        webview?.settings?.domStorageEnabled = true
        webview?.settings?.useWideViewPort = true
        // These window settings are turned off again by setExternalConfig, so the effective value
        // depends on whether that is called.
        webview?.settings?.setSupportMultipleWindows(true)
        webview?.settings?.javaScriptCanOpenWindowsAutomatically = true
        // Focus is requested on the container, not on the inner view; requestWebViewFocus is what
        // targets the inner view.
        requestFocusFromTouch()
        requestFocus()
        webview?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        enableJavaScript()
        WebView.enableSlowWholeDocumentDraw()
        webview?.layoutParams = params
    }

    override fun hideScrollbar(mode: HideScrollbarMode) {
        // Scrollbars are only ever disabled here, never re-enabled; modes other than the three
        // listed leave them unchanged.
        when (mode) {
            HideScrollbarMode.BOTH -> {
                webview?.isVerticalScrollBarEnabled = false
                webview?.isHorizontalScrollBarEnabled = false
            }
            HideScrollbarMode.VERTICAL -> {
                webview?.isVerticalScrollBarEnabled = false
            }
            HideScrollbarMode.HORIZONTAL -> {
                webview?.isHorizontalScrollBarEnabled = false
            }
            else -> {
            }
        }
    }

    override fun disableSystemDarkMode() {
        // setForceDark(FORCE_DARK_OFF) 仅针对 API >= 29 生效
        if (Build.VERSION.SDK_INT >= 29) { // Build.VERSION_CODES.Q
            webview?.settings?.forceDark = WebSettings.FORCE_DARK_OFF
        }
    }

    @Suppress("deprecation")
    private fun evaluateJavascript(
        js: String?,
        webview: WebView,
        callback: ((String) -> Unit)? = null
    ) {
        // Posting to the view's queue runs the script on the view's thread, which lets the public
        // JS helpers be called from other threads. The emptiness check is repeated inside the
        // posted block because the parameter is nullable.
        webview.post {
            if (js == null || TextUtils.isEmpty(js)) return@post
            try {
                // The Kotlin callback is wrapped in a ValueCallback only when one is given;
                // otherwise null is passed and the result is discarded.
                webview.evaluateJavascript(js, callback?.let { cb ->
                    ValueCallback<String> { result -> cb(result) }
                })
            } catch (e: Exception) {
                // 兼容某些 WebView 不支持 evaluateJavascript 的情况
                runJs(js, webview)
            }
        }
    }

    @Suppress("deprecation")
    private fun runJs(js: String?, webview: WebView) {
        try {
            // Exceptions are printed and not rethrown, so a failed fallback never reaches the
            // posted runnable's caller.
            js?.let { webview.loadUrl(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Process-wide helpers that delegate to static WebView and WebSettings calls and need no
     * wrapper instance.
     */
    companion object {
        fun setWebContentsDebuggingEnabled(enable: Boolean) {
            WebView.setWebContentsDebuggingEnabled(enable)
        }

        fun getDefaultUserAgent(context: Context): String {
            // Returns the platform default user agent for the context, independent of any string
            // set through setUserAgent or addUserAgentStr.
            return WebSettings.getDefaultUserAgent(context)
        }

    }
}
