/*
 * Sends core messages to Logcat under one tag in debug mode, or otherwise to the current core's
 * inject API with a numeric level.
 */
package com.lorvodex.xywebview.webview.core

import android.util.Log

object WebViewCoreLog {

    private const val WEBVIEW_CORE_LOG = "WEBVIEW_CORE_LOG"

    // log levels passed to the inject API: 1 debug, 2 info, 3 error
    fun d(message: String) {
        if (WebViewCoreContext.debugMode) {
            Log.d(WEBVIEW_CORE_LOG, message)
        } else {
            // core() stores the default system context when none exists, so logging before
            // obtainContextByConfig leaves a system context that only a non-system config
            // replaces.
            WebViewCoreContext.core()?.injectAPI?.onLogCreated(WEBVIEW_CORE_LOG, 1, message, null)
        }
    }

    fun i(message: String) {
        if (WebViewCoreContext.debugMode) {
            Log.i(WEBVIEW_CORE_LOG, message)
        } else {
            WebViewCoreContext.core()?.injectAPI?.onLogCreated(WEBVIEW_CORE_LOG, 2, message, null)
        }
    }

    fun e(message: String, t: Throwable?) {
        if (WebViewCoreContext.debugMode) {
            Log.e(WEBVIEW_CORE_LOG, message, t)
        } else {
            WebViewCoreContext.core()?.injectAPI?.onLogCreated(WEBVIEW_CORE_LOG, 3, message, t)
        }
    }

}
