/*
 * Abstract base for a web view engine core that also serves the WebView and cookie APIs;
 * subclasses check, download, install and initialize the core file, reporting through listeners,
 * while type and on/off switch come from the config.
 */
package com.lorvodex.xywebview.webview.core

import android.app.Application
import com.lorvodex.xywebview.api.CookieManagerAPI
import com.lorvodex.xywebview.api.WebViewCoreAPI
import java.io.IOException
import java.security.NoSuchAlgorithmException

abstract class BaseWebViewCore(
    private val app: Application?,
    private val config: WebViewCoreConfig
) : WebViewCoreAPI, CookieManagerAPI {

    var injectAPI: CoreInjectAPI? = null
    /**
     * Volatile since threads share it; starts at -1, and 2 means init finished.
     */
    @Volatile
    var state: Int = -1

    val type = config.type

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    abstract fun isCoreFileDownloaded(): Boolean

    /**
     * 下载内核
     */
    abstract fun downloadCoreFile(downloadListener: WebViewCoreDownloadListener)

    /**
     * 是否安装
     */
    abstract fun isCoreInstalled(): Boolean

    /**
     * 安装
     */
    abstract fun installCore(listener: WebViewCoreInstallListener)

    /**
     * 内核的初始化
     */
    abstract fun initCore(listener: WebViewCoreLoadListener?)

    /**
     * 是否可用
     */
    fun isCoreEnabled(): Boolean {
        // Exact, case-sensitive match: only the string "true" enables the core.
        return config.switchKey == "true"
    }

    open fun getCoreVersion(): Int {
        return 0
    }

    // state 2 means the core finished initializing
    fun isCoreInitSuccess(): Boolean = state == 2
}
