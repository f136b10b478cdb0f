/*
 * Backs the BaseWebViewCore contract with the platform's built-in android.webkit WebView.
 * Initialization reports success at once, and new views are XYOriginWebView instances. Cookie
 * calls go to the process-wide CookieManager, fetched through a guarded lookup. Download and
 * install steps treat the core as already present and do nothing.
 */
package com.lorvodex.xywebview.webview.system

import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView

import com.lorvodex.xywebview.IXYWebView
import com.lorvodex.xywebview.api.CookieManagerValueCallback
import com.lorvodex.xywebview.origin.XYOriginWebView
import com.lorvodex.xywebview.webview.core.BaseWebViewCore
import com.lorvodex.xywebview.webview.core.WebViewCoreConfig
import com.lorvodex.xywebview.webview.core.WebViewCoreDownloadListener
import com.lorvodex.xywebview.webview.core.WebViewCoreInstallListener
import com.lorvodex.xywebview.webview.core.WebViewCoreLoadListener

class SysWebViewCore(application: Application?, config: WebViewCoreConfig) : BaseWebViewCore(application, config) {

    /**
     * Nothing needs loading for the platform WebView, so the state is set and success is reported
     * synchronously on the calling thread; a null listener simply gets no notification.
     */
    override fun initCore(listener: WebViewCoreLoadListener?) {
        state = 2
        listener?.onCoreInitSuccess(0)
    }

    override fun setWebContentsDebuggingEnabled(enable: Boolean) {
        WebView.setWebContentsDebuggingEnabled(enable)
    }

    override fun getDefaultUserAgent(context: Context): String {
        return WebSettings.getDefaultUserAgent(context)
    }

    override fun obtainNewWebView(context: Context): IXYWebView {
        return XYOriginWebView(context)
    }

    /**
     * WebView.setDataDirectorySuffix exists only from API 28, so on older releases the suffix is
     * silently ignored; Android requires this call before any WebView is created in the process.
     */
    override fun setDataDirectorySuffix(suffix: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WebView.setDataDirectorySuffix(suffix)
        }
    }

    /**
     * Any Throwable from CookieManager.getInstance() is swallowed and null is returned, which
     * turns every cookie method below into a no-op instead of a crash; getCookie then yields null.
     */
    private fun getCookieManager(): CookieManager? {
        var cookieManager: CookieManager? = null
        try {
            cookieManager = CookieManager.getInstance()
        } catch (e: Throwable) {
        }
        return cookieManager
    }

    override fun setAcceptCookie(accept: Boolean) {
        getCookieManager()?.setAcceptCookie(accept)
    }

    override fun getCookie(url: String?): String? {
        return getCookieManager()?.getCookie(url)
    }

    override fun flush() {
        getCookieManager()?.flush()
    }

    /**
     * The caller's callback is wrapped first in a Kotlin lambda, then in a platform ValueCallback,
     * and a null callback stays null; if no CookieManager is available, the callback is never
     * invoked.
     */
    override fun setCookie(url: String?, value: String?, callback: CookieManagerValueCallback<Boolean>?) {
        val function = callback?.let { cb -> { result: Boolean -> cb.onReceiveValue(result) } }
        getCookieManager()?.setCookie(url, value, function?.let { cb -> ValueCallback<Boolean> { result -> cb(result) } })
    }

    override fun removeAllCookies(callback: CookieManagerValueCallback<Boolean>?) {
        val function = callback?.let { cb -> { result: Boolean -> cb.onReceiveValue(result) } }
        getCookieManager()?.removeAllCookies(function?.let { cb -> ValueCallback<Boolean> { result -> cb(result) } })
    }

    /**
     * The system WebView counts as installed and downloaded, so downloadCoreFile and installCore
     * below do nothing and never call their listeners.
     */
    override fun isCoreInstalled(): Boolean = true

    override fun isCoreFileDownloaded(): Boolean = true

    override fun downloadCoreFile(listener: WebViewCoreDownloadListener) {}

    override fun installCore(listener: WebViewCoreInstallListener) {}

}
