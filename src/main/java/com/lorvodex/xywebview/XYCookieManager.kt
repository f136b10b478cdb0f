/*
 * Forwards cookie acceptance, writes and reads to whichever core WebViewCoreContext.core() returns
 * at each call. It keeps no state of its own.
 */
package com.lorvodex.xywebview

import com.lorvodex.xywebview.webview.core.WebViewCoreContext

object XYCookieManager {
    fun setAcceptCookie(accept: Boolean) {
        WebViewCoreContext.core().setAcceptCookie(accept)
    }

    fun setCookie(url: String, value: String) {
        val core = WebViewCoreContext.core()
        core.setCookie(url, value)
    }

    fun getCookie(url: String): String? {
        return WebViewCoreContext.core().getCookie(url)
    }
}
