/*
 * Callbacks for core initialization: its cost on success, or a possibly null cause.
 */
package com.lorvodex.xywebview.webview.core

interface WebViewCoreLoadListener {

    fun onCoreInitSuccess(cost: Long)

    fun onCoreInitFailed(t: Throwable?)

}
