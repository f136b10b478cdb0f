/*
 * Keeps at most one pre-built WebView and hands it out once. preload checks the switch and the
 * slot, then on an idle main-thread turn asks the agent. If allowed, it builds a view through
 * WebViewCoreContext around a MutableContextWrapper on the app context and reports a code. get
 * takes the view under the same lock, points the wrapper at the caller's context, runs
 * initWebView, empties the slot and starts another preload. Until setEnable(true), preload reports
 * SWITCH_OFF and get returns null.
 */
package com.lorvodex.xywebview.cache

import android.content.Context
import android.content.MutableContextWrapper

import com.lorvodex.utils.XYUtilsCenter
import com.lorvodex.utils.async.LightExecutor
import com.lorvodex.xhs.log.XHSLog
import com.lorvodex.xywebview.IXYWebView
import com.lorvodex.xywebview.webview.core.WebViewCoreContext

import kotlin.jvm.Volatile

/**
 * 预创建WebView，以及缓存管理类
 */
object XYWebViewPool {

    const val TAG = "WebViewWarmUp"

    /**
     * -1：预创建功能开关 off
     */
    const val SWITCH_OFF = -1
    /**
     * 1：预创建WebView成功
     */
    const val SUCCESS = 1
    /**
     * 2：未满足预创建的条件，失败
     */
    const val PERFORMANCE_CHECK_FAILED = 2
    /**
     * 3：已经存在缓存的WebView
     */
    const val DUPLICATED = 3

    private var mEnabled: Boolean = false

    /**
     * Volatile so the unlocked null checks in preload and get see changes made on other threads;
     * both writes happen under webViewCacheOpLock.
     */
    @Volatile
    var preloadWebView: IXYWebView? = null
    private val webViewCacheOpLock: Any = Any()

    /**
     * A null agent counts as a refusal, which leaves webViewCreatedOnce to decide.
     */
    @JvmField
    internal var mAgent: IWebViewPreloadAgent? = null

    fun setAgent(agent: IWebViewPreloadAgent) {
        mAgent = agent
    }

    fun setEnable(enabled: Boolean) {
        mEnabled = enabled
    }

    fun preload(listener: IWebViewPreloadListener? = null) {
        if (!mEnabled) {
            listener?.onPreloadResult(SWITCH_OFF)
            return
        }

        // This check runs outside the lock, so two calls before the idle task both post one; the
        // second task finds the slot filled and reports DUPLICATED.
        if (preloadWebView == null) {
            LightExecutor.postIdleOnMainThread {
                // 业务方允许预创建，或者WebView已经创建过一次时，才进行预创建
                val shouldDoWebViewPreload: Boolean = mAgent?.shouldDoWebViewPreload() == true || IXYWebView.webViewCreatedOnce
                if (shouldDoWebViewPreload) {
                    XHSLog.i(TAG, "开始后台预创建WebView")
                    val startTime = System.currentTimeMillis()
                    synchronized(webViewCacheOpLock) {
                        if (preloadWebView == null) {
                            // The app context is wrapped so get can later point this view at the
                            // caller's context without rebuilding it.
                            preloadWebView = WebViewCoreContext.core().obtainNewWebView(MutableContextWrapper(XYUtilsCenter.getApp()))
                            IXYWebView.webViewCreatedOnce = true
                            val endTime = System.currentTimeMillis()
                            // Only this path passes a duration and engine flag; the other codes
                            // get the defaults of 0 and false.
                            listener?.onPreloadResult(SUCCESS, endTime - startTime, preloadWebView?.isTbsCore() ?: false)
                            XHSLog.i(TAG, "预创建WebView成功，耗时${endTime - startTime}ms，类型${preloadWebView!!::class.simpleName}")
                        } else {
                            listener?.onPreloadResult(DUPLICATED)
                            XHSLog.i(TAG, "已经存在预创建的WebView，类型${preloadWebView!!::class.simpleName}")
                        }
                    }
                } else {
                    XHSLog.e(TAG, "无法开始预创建WebView，未满足开启预热WebView的条件")
                    listener?.onPreloadResult(PERFORMANCE_CHECK_FAILED)
                }
            }
        } else {
            XHSLog.i(TAG, "已经存在预创建的WebView，类型${preloadWebView!!::class.simpleName}")
            listener?.onPreloadResult(DUPLICATED)
        }
    }

    fun get(context: Context): IXYWebView? {
        if (!mEnabled) {
             return null
        }
        if (preloadWebView == null) {
            return null
        }
        // The slot is read again under the lock; if another get took the view first, temp is null
        // and null is returned.
        val cachedWebView: IXYWebView? = synchronized(webViewCacheOpLock) {
            val temp: IXYWebView? = preloadWebView
            temp?.isFromCache = true
            val webViewContext = temp?.getWebViewContext()
            if (webViewContext != null) {
                if (webViewContext is MutableContextWrapper) {
                    XHSLog.i(TAG, "替换预热WebView的Context为实际的context")
                    webViewContext.baseContext = context
                }
            }
            temp?.initWebView()
            preloadWebView = null
            XHSLog.d(TAG, "重置缓存池中的WebView")
            temp
        }
        // Refills the slot for the next caller, with no listener to report to.
        if (preloadWebView == null) {
            preload()
        }
        if (cachedWebView != null) {
            XHSLog.i(TAG, "复用预热的WebView! type:${cachedWebView::class.simpleName}")
        }
        return cachedWebView
    }
}
