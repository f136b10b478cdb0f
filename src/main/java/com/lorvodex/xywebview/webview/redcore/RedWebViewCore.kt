/*
 * Connects the R1 SDK to BaseWebViewCore. It checks for the core, downloads it through the app's
 * downloader, installs it and initialises it. After that, WebView creation, debugging and cookie
 * calls go to R1 when isCoreInitSuccess() is true, and to defaultWebViewCoreContext.core
 * otherwise. The usual order is downloadCoreFile, then installCore, then initCore. Initialisation
 * records its outcome in WebViewCoreContext.core().state. It also fills r1CoreVersion on a
 * background task.
 */
package com.lorvodex.xywebview.webview.redcore

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.xiaohongshu.web.sdk.R1CoreListener
import com.xiaohongshu.web.sdk.R1SdkManager
import com.xiaohongshu.web.sdk.core_updater.IDownloader
import com.xiaohongshu.web.sdk.webkit.CookieManager
import com.xiaohongshu.web.sdk.webkit.ValueCallback
import com.xiaohongshu.web.sdk.webkit.WebSettings
import com.xiaohongshu.web.sdk.webkit.WebView
import com.lorvodex.utils.async.LightExecutor
import com.lorvodex.xywebview.IXYWebView
import com.lorvodex.xywebview.api.CookieManagerValueCallback
import com.lorvodex.xywebview.webview.core.BaseWebViewCore
import com.lorvodex.xywebview.webview.core.WebViewCoreConfig
import com.lorvodex.xywebview.webview.core.WebViewCoreContext
import com.lorvodex.xywebview.webview.core.WebViewCoreDownloadListener
import com.lorvodex.xywebview.webview.core.WebViewCoreInstallListener
import com.lorvodex.xywebview.webview.core.WebViewCoreLoadListener
import com.lorvodex.xywebview.webview.core.WebViewCoreLog
import com.lorvodex.xywebview.webview.core.defaultWebViewCoreContext
import java.io.File

class RedWebViewCore(val app: Application, config: WebViewCoreConfig) : BaseWebViewCore(app, config) {
    /**
     * Volatile because a LightExecutor task writes it while getCoreVersion may read it on another
     * thread. It stays 0 until that read succeeds, and it stays 0 if the read fails.
     */
    @Volatile
    private var r1CoreVersion: Int = 0


    /**
     * A missing key passes null to updateConfig. A value that is not a String makes the cast throw
     * during construction.
     */
    init {
        R1SdkManager.updateConfig(
            config.extra["config"] as String?,
            config.extra["controller"] as String?
        )
    }

    /**
     * Any Throwable from getInstance becomes null, so the cookie methods below then do nothing and
     * never call their callbacks.
     */
    private fun getR1CookieManager(): CookieManager? {
        return try {
            CookieManager.getInstance()
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * The core counts as installed exactly when the SDK reports that no download is needed.
     */
    override fun isCoreInstalled(): Boolean {
        return !R1SdkManager.isR1CoreNeedDownload(app)
    }

    override fun installCore(listener: WebViewCoreInstallListener) {
        if (isCoreInstalled()) {
            listener.onCoreInstalled()
            return
        }
        // With no download file, or one that does not exist yet, this reports an install failure
        // to the listener.
        val downloadFile = R1SdkManager.getDefaultDownloadFile(app) ?: run {
            listener.onCoreInstalledFailed(RuntimeException("install R1 core failed! no download file"))
            return
        }
        if (downloadFile.exists()) {
            // Only onInstallFinish reports to the listener. The progress and download callbacks
            // are left empty during an install.
            R1SdkManager.installR1Core(app, downloadFile, object : R1CoreListener {
                override fun onDownloadProgress(progress: Int) {

                }

                override fun onDownloadFinish(statusCode: Int) {

                }

                override fun onInstallFinish(statusCode: Int) {
                    // 200 is the only status that means the core was installed
                    if (statusCode == 200) {
                        listener.onCoreInstalled()
                    } else {
                        listener.onCoreInstalledFailed(RuntimeException("install R1 core failed! error: $statusCode"))
                    }
                }
            })
        } else {
            listener.onCoreInstalledFailed(RuntimeException("install R1 core failed! core file not downloaded"))
        }
    }

    override fun isCoreFileDownloaded(): Boolean {
        // A null download file counts as not downloaded.
        return R1SdkManager.getDefaultDownloadFile(app)?.exists() ?: false
    }


    override fun downloadCoreFile(listener: WebViewCoreDownloadListener) {
        // This is checked up front because the bridge below can only forward requests to this
        // downloader.
        if (WebViewCoreContext.context().downloader == null) {
            WebViewCoreLog.d("please set downloader before download core file")
            listener.onCoreDownloadFailed(RuntimeException("please set downloader before download core file"))
            return
        }
        // The bridge hands the SDK's download request to the app's downloader. On success it
        // reports the file's absolute path, and on failure it reports the exception's stack trace
        // as text.
        R1SdkManager.setDownloader(object : IDownloader {
            override fun download(
                url: String?,
                checkMd5: String?,
                downloadDir: String,
                callback: IDownloader.DownloadCallback?
            ) {
                // A null or empty URL returns without calling the callback, so the SDK hears
                // neither finished nor error.
                if (TextUtils.isEmpty(url)) {
                    return
                }
                // The downloader is read again at call time. If it has been cleared since the
                // check above, the safe call skips the download and the callback never fires.
                WebViewCoreContext.context().downloader?.download(
                    url!!,
                    checkMd5,
                    File(downloadDir),
                    object : WebViewCoreDownloadListener {
                        override fun onCoreDownloadSuccess(downloadFile: File) {
                            callback?.onFinished(downloadFile.absolutePath)
                        }

                        override fun onCoreDownloadFailed(t: Throwable) {
                            callback?.onError(Log.getStackTraceString(t))
                        }
                    }
                )
            }
        })
        R1SdkManager.downloadR1Core(app, object : R1CoreListener {
            override fun onDownloadProgress(progress: Int) {
            }

            override fun onDownloadFinish(statusCode: Int) {
                // 100 and 114 both count as a finished download
                if (statusCode == 100 || statusCode == 114) {
                    // Even with a success status, a null default file means the listener gets no
                    // callback at all.
                    val downloadFile = R1SdkManager.getDefaultDownloadFile(app)
                    if (downloadFile != null) {
                        listener.onCoreDownloadSuccess(downloadFile)
                    }
                } else {
                    listener.onCoreDownloadFailed(RuntimeException("Install R1 core failed! error:$statusCode"))
                    return
                }
            }

            override fun onInstallFinish(statusCode: Int) {
            }

        })
    }

    override fun initCore(listener: WebViewCoreLoadListener?) {
        // This start time lets the listener receive the init duration in milliseconds.
        val t = System.currentTimeMillis()
        R1SdkManager.initR1Environment(app) { it ->
            if (it) {
                // The state is set before the listener runs, so anything the listener triggers
                // already sees the new state.
                WebViewCoreContext.core().state = 2
                listener?.onCoreInitSuccess(System.currentTimeMillis() - t)
                // The version is read off the caller's thread, so getCoreVersion returns 0 until
                // this task finishes.
                LightExecutor.executeShortIO("get_core_version") {
                    try {
                        r1CoreVersion = R1SdkManager.getCoreVersion(app)
                        WebViewCoreLog.i("getCoreVersion $r1CoreVersion")
                    } catch (e: Throwable) {
                        WebViewCoreLog.e("getCoreVersion error", e)
                    }
                }
            } else {
                WebViewCoreContext.core().state = 3
                listener?.onCoreInitFailed(RuntimeException("init R1 core failed!"))
            }
        }
    }


    override fun setWebContentsDebuggingEnabled(enable: Boolean) {
        if (isCoreInitSuccess()) {
            WebView.setWebContentsDebuggingEnabled(enable)
        } else {
            defaultWebViewCoreContext.core.setWebContentsDebuggingEnabled(enable)
        }
    }

    override fun getDefaultUserAgent(context: Context): String {
        // A null default user agent is returned as an empty string.
        return WebSettings.getDefaultUserAgent(context) ?: ""
    }


    override fun obtainNewWebView(context: Context): IXYWebView {
        return if (isCoreInitSuccess()) {
            // R1 WebViews are made only after init succeeds. Before that, the default core
            // supplies the view.
            XYR1WebView(context) as IXYWebView
        } else {
            defaultWebViewCoreContext.core.obtainNewWebView(context)
        }
    }

    override fun setDataDirectorySuffix(suffix: String) {
        // Unlike the other calls, this is not gated on init and always goes to the R1 WebView
        // class.
        WebView.setDataDirectorySuffix(suffix)
    }

    override fun getCoreVersion(): Int {
        return r1CoreVersion
    }

    override fun setAcceptCookie(accept: Boolean) {
        if (isCoreInitSuccess()) {
            getR1CookieManager()?.setAcceptCookie(accept)
        } else {
            defaultWebViewCoreContext.core.setAcceptCookie(accept)
        }
    }

    override fun getCookie(var1: String?): String? {
        return if (isCoreInitSuccess()) {
            // This returns null when the R1 cookie manager cannot be obtained.
            getR1CookieManager()?.getCookie(var1)
        } else {
            defaultWebViewCoreContext.core.getCookie(var1)
        }
    }

    override fun flush() {
        if (isCoreInitSuccess()) {
            getR1CookieManager()?.flush()
        } else {
            defaultWebViewCoreContext.core.flush()
        }
    }

    override fun setCookie(var1: String?, var2: String?, callback: CookieManagerValueCallback<Boolean>?) {
        if (isCoreInitSuccess()) {
            // The caller's callback is wrapped twice, first as a Kotlin function and then as the
            // SDK's ValueCallback. A null callback passes null to the SDK. A null result from the
            // SDK throws NullPointerException at the !! inside the wrapper.
            val onSetCookieFinished: ((Boolean) -> Unit)? = callback?.let {
                { success ->
                    it.onReceiveValue(success)
                }
            }
            // If no cookie manager is available, the cookie is not set and the callback is never
            // invoked.
            getR1CookieManager()?.setCookie(var1, var2, onSetCookieFinished?.let {
                ValueCallback<Boolean> { success ->
                    onSetCookieFinished.invoke(
                        success!!
                    )
                }
            })
        } else {
            defaultWebViewCoreContext.core.setCookie(var1, var2, callback)
        }
    }

    override fun removeAllCookies(callback: CookieManagerValueCallback<Boolean>?) {
        if (isCoreInitSuccess()) {
            // This uses the same wrapping as setCookie. A null callback reaches the SDK as null,
            // and a null SDK result throws at the !!.
            val onRemoveCookieFinished: ((Boolean) -> Unit)? = callback?.let {
                { success ->
                    it.onReceiveValue(success)
                }
            }
            getR1CookieManager()?.removeAllCookies(onRemoveCookieFinished?.let {
                ValueCallback<Boolean> { success ->
                    onRemoveCookieFinished.invoke(
                        success!!
                    )
                }
            })
        } else {
            defaultWebViewCoreContext.core.removeAllCookies(callback)
        }
    }
}
