/*
 * Keeps one process-wide context whose config type decides, at construction, which core backs it;
 * the instance methods only delegate to that core. obtainContextByConfig installs or replaces the
 * shared context, while context() and core() read it and fall back to defaultWebViewCoreContext.
 * debugMode also decides whether a refused switch throws.
 */
package com.lorvodex.xywebview.webview.core

import android.app.Application
import com.lorvodex.xywebview.api.WebViewCoreType
import com.lorvodex.xywebview.webview.redcore.RedWebViewCore
import com.lorvodex.xywebview.webview.system.SysWebViewCore
import com.lorvodex.xywebview.webview.x5.X5WebViewCore
import java.io.IOException
import java.security.NoSuchAlgorithmException

class WebViewCoreContext
constructor(private val app: Application?,
            private val config: WebViewCoreConfig) {

    companion object {

        @Volatile
        private var webViewCoreContext: WebViewCoreContext? = null

        @Volatile
        var debugMode = false

        @Volatile
        var toastCore = false

        /**
         * 插入内核配置，会创建一个持有app的实例，只允许实例化一次。
         * @param app Application
         * @param config WebViewCoreConfig 内核配置信息
         * @return WebViewCoreContext
         */
        fun obtainContextByConfig(app: Application, config: WebViewCoreConfig): WebViewCoreContext {
            // Order of rules: with no context, one is created. A system context yields to any
            // non-system config. A different type throws in debug mode and otherwise falls back to
            // the default. The same type keeps the existing context and ignores the new config.
            // Example: with X5 held and RED_CORE requested in non-debug mode, the default is
            // stored, so a later X5 call replaces it under the second rule.
            if (webViewCoreContext == null) {
                webViewCoreContext = WebViewCoreContext(app, config)
            } else if (webViewCoreContext!!.config.type == WebViewCoreType.SYSTEM.type
                    && config.type != WebViewCoreType.SYSTEM.type) {
                webViewCoreContext = WebViewCoreContext(app, config)
            } else if (webViewCoreContext!!.config.type != config.type) {
                if (debugMode) {
                    throw RuntimeException(
                            "cannot create more than 1 webView core in application!")
                } else {
                    webViewCoreContext = defaultWebViewCoreContext
                }
            }
            return webViewCoreContext!!
        }

        /**
         * 获取当前的内核信息，如果没有内核，则返回系统内核
         * @return WebViewCoreContext
         */
        fun context(): WebViewCoreContext {
            return webViewCoreContext ?: defaultWebViewCoreContext
        }

        /**
         * 获取当前内核实例，这个实例是外部持有的，提供给外部直接设置回调。
         * @return BaseWebViewCore
         */
        fun core(): BaseWebViewCore {
            // Storing the default means a later obtainContextByConfig sees a system type and
            // replaces it only for a non-system config.
            if (webViewCoreContext == null) {
                webViewCoreContext = defaultWebViewCoreContext
            }
            return webViewCoreContext!!.core
        }

        /**
         * 获取1个系统内核实例。
         * @return BaseWebViewCore
         */
        fun systemCore(): BaseWebViewCore {
            // Builds a new instance on every call, separate from the shared context.
            return SysWebViewCore(null,
                    WebViewCoreConfig(WebViewCoreType.SYSTEM.type, "", 0, mutableMapOf()))
        }

        /**
         * @param debugMode true，代表内核切换不成功，抛出异常，false，代表内核切换不成功，就用系统内核。
         */
        fun debugMode(debugMode: Boolean) {
            WebViewCoreContext.debugMode = debugMode
        }

        fun toastCore(toastCore: Boolean) {
            WebViewCoreContext.toastCore = toastCore
        }

    }

    // Initializers run in declaration order, so the downloader initializer below runs after this
    // block and resets anything stored there.
    init {
        initCoreInstance()
    }

    internal lateinit var core: BaseWebViewCore

    internal var downloader: CoreDownloader? = null

    fun setDownloader(downloader: CoreDownloader) {
        this.downloader = downloader
    }

    // Only reaches this context's core; a context that replaces this one gets a new core without
    // it.
    fun setInjectAPI(injectApi: CoreInjectAPI) {
        core.injectAPI = injectApi
    }

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun isCoreFileDownloaded(): Boolean {
        return core.isCoreFileDownloaded()
    }

    fun isCoreInstalled(): Boolean {
        return core.isCoreInstalled()
    }

    fun downloadCoreFile(listener: WebViewCoreDownloadListener) {
        core.downloadCoreFile(listener)
    }

    fun installCore(listener: WebViewCoreInstallListener) {
        core.installCore(listener)
    }

    fun initCore(listener: WebViewCoreLoadListener?) {
        // state 1: initializing, state 2: initialized
        if (core.state != 1 && core.state != 2) {
            core.state = 1
            core.initCore(listener)
        }
    }

    private fun initCoreInstance() {
        core = when (config.type) {
            // app!! throws for these types when the context is built with a null Application;
            // obtainContextByConfig always passes one.
            WebViewCoreType.X5.type -> X5WebViewCore(app!!, config)
            WebViewCoreType.RED_CORE.type -> RedWebViewCore(app!!, config)
            else -> SysWebViewCore(null, config)
        }
    }

}
