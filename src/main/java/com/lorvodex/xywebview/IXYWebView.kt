/*
 * Defines an abstract FrameLayout web view that concrete engines implement for loading, scripting,
 * settings and history. This base forwards the host Activity's lifecycle, permission and result
 * events to two bridge objects, V2 and V3. Most events go to V2 first and then V3, but back
 * presses ask V3 first and fall back to V2. The companion builds instances through the current
 * WebViewCoreContext core, or the default core when forced, and runs initWebView on each one. It
 * also holds the process-wide user agent and created-once flags.
 */
package com.lorvodex.xywebview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.MutableContextWrapper
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import com.xiaohongshu.web.sdk.R1SdkManager
import com.lorvodex.xywebview.client.IXYWebViewChromeClient
import com.lorvodex.xywebview.client.IXYWebViewClient
import com.lorvodex.xywebview.client.IXYWebViewRenderProcessClient
import com.lorvodex.xywebview.client.XYWebViewChromeClient
import com.lorvodex.xywebview.entities.HideScrollbarMode
import com.lorvodex.xywebview.entities.XYHitTestResult
import com.lorvodex.xywebview.entities.XYWebBackForwardList
import com.lorvodex.xywebview.entities.XYWebSettings
import com.lorvodex.xywebview.interfaces.IXYWebActView
import com.lorvodex.xywebview.interfaces.IXYWebViewBridge
import com.lorvodex.xywebview.interfaces.IXYWebViewFileChooser
import com.lorvodex.xywebview.interfaces.IXYWebViewTrack
import com.lorvodex.xywebview.interfaces.XYWebViewExtension
import com.lorvodex.xywebview.scroll.XYWebViewHeightArg
import com.lorvodex.xywebview.scroll.XYWebViewScrollListener
import com.lorvodex.xywebview.webview.BaseNativeWidget
import com.lorvodex.xywebview.webview.core.defaultWebViewCoreContext
import com.lorvodex.xywebview.webview.core.WebViewCoreContext
import java.util.concurrent.Executor

abstract class IXYWebView : FrameLayout {

    /**
     * Both bridges come from XYWebViewExtension when the view is constructed and can be replaced
     * later. The forwarding methods below call each bridge in turn.
     */
    var webViewBridge: IXYWebViewBridge = XYWebViewExtension.getWebViewBridgeV2()
    var webViewBridgeV3: IXYWebViewBridge = XYWebViewExtension.getWebViewBridgeV3()

    /**
     * Only the module can set this, so outside callers can read it but cannot mark a view as
     * cached.
     */
    var isFromCache = false
        internal set

    /**
     * Starts at 1.0f, meaning no scaling; scale exposes the same value read-only.
     */
    var webviewScale: Float = 1.0f
        internal set

    val scale: Float
        get() = webviewScale

    var chromeClient: XYWebViewChromeClient? = null

    abstract fun getWebViewUrl(): String?

    abstract fun initWebView()

    abstract fun setWebViewClient(webViewClient: IXYWebViewClient)

    abstract fun setAcceptThirdPartyCookies(accept: Boolean)

    abstract fun setChromeClient(webViewClient: IXYWebViewChromeClient)

    abstract fun setChromeClient(ixyWebActView: IXYWebActView,
                                 webview_contain: LinearLayout?,
                                 webviewFileChooser: IXYWebViewFileChooser,
                                 webviewMonitorTrack: IXYWebViewTrack)

    /**
     * Runs body on the UI thread only when the context is an Activity that checkActivityRunning
     * reports as running, unwrapping a MutableContextWrapper first if needed. Otherwise body is
     * silently dropped, and its result is always discarded.
     */
    fun <T> uiRun(context: Context, body: () -> T) {
        var text = context
        // Only one level of wrapping is removed, so a wrapper whose base is another wrapper is not
        // recognised as an Activity.
        if (text is MutableContextWrapper) {
            text = text.baseContext
        }
        if (text is Activity && text.checkActivityRunning()) {
            text.runOnUiThread { body() }
        }
    }

    /**
     * Passes the host Activity, this view and the optional container data to both bridges, V2 then
     * V3.
     */
    fun activityCreate(webViewActivity: Activity, containerInfo: HashMap<String, Any?>? = null) {
        webViewBridge?.activityCreate(webViewActivity, this, containerInfo)
        webViewBridgeV3?.activityCreate(webViewActivity, this, containerInfo)
    }

    /**
     * Only the V2 bridge decides this; V3 is not asked.
     */
    fun enableBridge(): Boolean? {
        return webViewBridge?.enableBridge()
    }

    /**
     * Returns the V2 bridge's rewritten url; V3 is not consulted.
     */
    fun interceptUrlBeforeLoad(url: String): String? {
        return webViewBridge?.interceptUrlBeforeLoad(url)
    }

    /**
     * V3 takes precedence: if it consumes the back press, V2 never sees it; otherwise V2's answer
     * is returned unchanged.
     */
    fun interceptBackPressed(): Boolean? {
        if (webViewBridgeV3?.interceptBackPressed() == true) {
            return true
        }
        return webViewBridge.interceptBackPressed()
    }

    fun changeUrl(url:String) {
        webViewBridge?.changeUrl(url)
        webViewBridgeV3?.changeUrl(url)
    }

    fun activityDestroy() {
        webViewBridge?.onDestroy()
        webViewBridgeV3?.onDestroy()
    }

    fun activityResume() {
        webViewBridge?.onResume()
        webViewBridgeV3?.onResume()
    }

    fun activityResume(resumeType: Int) {
        webViewBridge?.onResume(resumeType)
        webViewBridgeV3?.onResume(resumeType)
    }

    fun activityOnPause() {
        webViewBridge?.onPause()
        webViewBridgeV3?.onPause()
    }

    /**
     * The bridges receive this view rather than the activity argument, which only reaches the
     * chrome client. That client handles the file-chooser result after both bridges, and the step
     * is skipped while chromeClient is null.
     */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        webViewBridge?.onActivityResult(this@IXYWebView, requestCode, resultCode, data)
        webViewBridgeV3?.onActivityResult(this@IXYWebView, requestCode, resultCode, data)
        //处理WebView选择文件
        chromeClient?.onActivityResult(activity, requestCode, resultCode, data)
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        webViewBridge?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        webViewBridgeV3?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun navigationRightBtnHandle() {
        webViewBridge?.navigationRightBtnHandle()
        webViewBridgeV3?.navigationRightBtnHandle()
    }

    /**
     * Open for subclasses. By default only the V3 bridge mounts methods, with the optional tag
     * passed through.
     */
    open fun mountBridgeMethod(tag: Any? = null) {
        webViewBridgeV3.onMountBridgeMethod(tag)
    }

    abstract fun setScrollListener(listener: XYWebViewScrollListener)

    abstract fun getProgress(): Int

    abstract fun setExternalConfig()

    abstract fun updateWebSettings(webSettings: XYWebSettings)

    abstract fun setMediaAutoPlay(autoPlay: Boolean)

    abstract fun setLongClickListener(listener: (hitResult: XYHitTestResult) -> Boolean)

    abstract fun setUserAgent(ua: String)

    abstract fun setWebViewRenderProcessClient(executor: Executor,
                                                webViewRenderProcessClient: IXYWebViewRenderProcessClient)

    abstract fun setWebViewOverScrollMode(overScrollMode: Int)

    abstract fun evaluateJS(url: String?)

    abstract fun evaluateJS(url: String?, callback: ((str: String) -> Unit)?)

    abstract fun resumeTimers()

    abstract fun pauseTimers()

    abstract fun loadUrl(url: String)

    abstract fun loadUrl(url: String, map: Map<String, String>)

    abstract fun canGoBack(): Boolean?

    abstract fun goBack()

    abstract fun goForward()

    abstract fun goBackOrForward(steps: Int)

    abstract fun stopLoading()

    abstract fun reload()

    abstract fun loadDataWithBaseURL(baseUrl: String?, data: String?,
                                     mimeType: String?, encoding: String?, historyUrl: String?)

    abstract fun getWebViewContext(): Context?

    abstract fun setBackground(color: Int)

    abstract fun getHitTestResult(): XYHitTestResult

    abstract fun enableSlowWholeDocumentDraw()

    abstract fun enableJavaScript()

    abstract fun disableJavaScript()

    abstract fun resetWebViewClient()

    abstract fun disableSystemDarkMode()

    abstract fun clearHistory()

    abstract fun clearView()

    abstract fun setInitialScale(scaleInPercent: Int)

    abstract fun requestWebViewFocus()

    abstract fun getHttpAuthUsernamePassword(host: String?, realm: String?): Array<String>?

    abstract fun setHttpAuthUsernamePassword(host: String?, realm: String?, username: String, password: String)

    abstract fun setOriginLayerType()

    abstract fun removeJavaScriptInterface(tag: String)

    abstract fun dealWithExtendWeb(url: String)

    abstract fun copyBackForwardList(): XYWebBackForwardList?

    abstract fun onPause()

    abstract fun onResume()

    /**
     * Always reports a horizontal scroll range of zero, whatever the content, and is widened to
     * public.
     */
    public override fun computeHorizontalScrollRange(): Int = 0

    abstract fun isTbsCore(): Boolean

    /**
     * Defaults to false. Only engines that override it report the R1 core, which createWebView
     * uses to pick its toast.
     */
    open fun isR1Core(): Boolean = false

    abstract fun addUserAgentStr(userAgent: String)

    abstract fun getHeightArg(): XYWebViewHeightArg

    abstract fun isWebViewNull(): Boolean

    abstract fun addBridge(bridge: IXYWebViewBridge?, bridgeName: String)

    abstract fun addJavascriptInterface(obj: Any, interfaceName: String)

    abstract fun destroyView()
    /**
     * Does nothing unless an engine overrides it; the cache directory path is optional.
     */
    open fun setJsCodeCacheEnable(enable: Boolean, codeCacheDirPath: String? = null) {}

    abstract fun callJsFunction(function: String?)

    abstract fun callJsFunction(function: String?, params: String?)

    abstract fun callJsFunctionV2(funcName: String?, param: String?)

    abstract fun callJsFunctionV2(classPath: String?, funcName: String?, param: String?)

    abstract fun callJsCallback(cbId: String?, result: String?)

    open fun registerNativeWidgets(widgets: List<BaseNativeWidget>): Boolean = false

    abstract fun hideScrollbar(mode: HideScrollbarMode)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)



    companion object {
        const val NEW_BRIDGE_NAME = "XHSBridge"
        const val BRIDGE_NAME = "xhsbridge"

        // Process-wide and mutable, starting empty, and shared by every instance through the
        // companion.
        var userAgent = ""
        // Set to true after a createWebView call completes, and never reset here.
        var webViewCreatedOnce = false

        // Applies to whatever core WebViewCoreContext.core() returns, not to the default core that
        // forceSys selects.
        fun setWebContentsDebuggingEnabled(enableAll: Boolean) {
            WebViewCoreContext.core().setWebContentsDebuggingEnabled(enableAll)
        }

        fun getDefaultUserAgent(context: Context): String {
            return WebViewCoreContext.core().getDefaultUserAgent(context)
        }

        /**
         * @param forceSys true:强制使用默认(系统)内核
         */
        fun createWebView(context: Context, forceSys: Boolean = false): IXYWebView {
            // createWebView(ctx, true) always takes defaultWebViewCoreContext's core, while
            // createWebView(ctx) takes whatever core() currently returns.
            val webCore = if (forceSys) defaultWebViewCoreContext.core else WebViewCoreContext.core()
            val webView = webCore.obtainNewWebView(context)
            // initWebView runs before the view is returned, so callers get a view its engine has
            // already set up.
            webView.initWebView()

            // When toastCore is on, a short toast names the engine: X5, R1 with its UA version, or
            // system. The TBS check comes first, so a view reporting both TBS and R1 shows X5.
            if (WebViewCoreContext.toastCore) {
                //区分是系统内核还是x5内核
                if (webView.isTbsCore()) {
                    Toast.makeText(context, "X5内核", Toast.LENGTH_SHORT).show()
                } else if (webView.isR1Core()) {
                    Toast.makeText(context, "R1内核,版本号:" + R1SdkManager.getUaVersion(context), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, "系统内核", Toast.LENGTH_SHORT).show()
                }
            }

            // Only reached when obtainNewWebView and initWebView return without throwing.
            webViewCreatedOnce = true
            return webView
        }
    }
}
