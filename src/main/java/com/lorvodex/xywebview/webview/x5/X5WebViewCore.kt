/*
 * Connects the X5 (TBS) browser engine to the BaseWebViewCore contract, handling its whole life
 * from download through install to initialization. The core archive is fetched with
 * isCoreFileDownloaded and downloadCoreFile, then installCore installs it and initCore configures
 * QbSdk and runs preInit. Whether init succeeded is recorded as state 2 or 3 on
 * WebViewCoreContext.core(). Every other override checks isCoreInitSuccess and uses X5 on success,
 * otherwise the default core. The version, URL and MD5 come from config.extra, chosen by device
 * ABI. x5CoreVersion is written from a background thread after init, so it is volatile.
 */
package com.lorvodex.xywebview.webview.x5

import android.app.Application
import android.content.Context
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.MultiProcessHelper
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsFramework
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.X5Downloader
import com.lorvodex.utils.async.LightExecutor
import com.lorvodex.utils.adapter.MD5Util
import com.lorvodex.xywebview.AbiUtil
import com.lorvodex.xywebview.IXYWebView
import com.lorvodex.xywebview.api.CookieManagerValueCallback
import com.lorvodex.xywebview.webview.core.BaseWebViewCore
import com.lorvodex.xywebview.webview.core.WebViewCoreConfig
import com.lorvodex.xywebview.webview.core.WebViewCoreContext
import com.lorvodex.xywebview.webview.core.WebViewCoreDownloadListener
import com.lorvodex.xywebview.webview.core.WebViewCoreInstallListener
import com.lorvodex.xywebview.webview.core.WebViewCoreLoadListener
import com.lorvodex.xywebview.webview.core.WebViewCoreLog
import com.lorvodex.xywebview.webview.core.WebViewCoreUtil
import com.lorvodex.xywebview.webview.core.defaultWebViewCoreContext
import java.io.File
import java.util.HashMap

class X5WebViewCore(val app: Application, private val config: WebViewCoreConfig) :
    BaseWebViewCore(app, config) {

    private var x5CoreArg: X5WebViewArg? = null

    //x5内核版本
    @Volatile
    private var x5CoreVersion: Int = 0

    /**
     * Reads the installed TBS version and also stores it in x5CoreVersion, so getCoreVersion
     * reflects it even before init finishes.
     */
    override fun isCoreInstalled(): Boolean {
        x5CoreVersion = QbSdk.getTbsVersion(app)
        return x5CoreVersion == getX5WebViewArg(app).version
    }

    override fun installCore(listener: WebViewCoreInstallListener) {
        if (isCoreInstalled()) {
            listener.onCoreInstalled()
            return
        }

        // The install directory is the same path as arg.coreFile, coreDir/<version>, so a file
        // fetched by downloadCoreFile is what gets installed here.
        val arg = getX5WebViewArg(app)
        val coreDir = WebViewCoreUtil.getExternalFileDir(app, config.type)
        val x5DownloadedDir = File(coreDir, arg.version.toString())

        if (x5DownloadedDir.exists()) {
            // The private-CDN mode is set before the X5Downloader is created, so the install uses
            // the local directory.
            QbSdk.usePrivateCDN(QbSdk.PrivateCDNMode.STANDARD_IMPL)
            val downloader = object : X5Downloader(app) {
                override fun onFinished() {
                    WebViewCoreLog.i("install x5 core success!")
                    listener.onCoreInstalled()
                }

                override fun onFailed(code: Int, msg: String?) {
                    val e = RuntimeException("install x5 core failed! error:$code-$msg")
                    WebViewCoreLog.e("install x5 error $code-$msg", e)
                    listener.onCoreInstalledFailed(e)
                }
            }
            downloader.setTargetX5Version(arg.version)
            WebViewCoreLog.d("start install x5 core")
            downloader.installX5(x5DownloadedDir)
        } else {
            //删除旧版本的文件夹，节省储存空间
            if (!coreDir.listFiles().isNullOrEmpty()) {
                // Removes the whole core directory, not only stale versions, then reports failure
                // so the caller can start downloadCoreFile.
                coreDir.deleteRecursively()
            }
            WebViewCoreLog.d("x5 core need downloaded")
            listener.onCoreInstalledFailed(Exception("x5 core need downloaded"))
        }
    }

    override fun isCoreFileDownloaded(): Boolean {
        val arg = getX5WebViewArg(app)
        return if (arg.coreFile.exists()) {
            // A file that exists but whose MD5 does not match the configured value counts as not
            // downloaded, so a partial or corrupt file triggers a fresh download.
            MD5Util.getFileMD5(arg.coreFile) == arg.downloadMd5
        } else false
    }

    override fun downloadCoreFile(listener: WebViewCoreDownloadListener) {
        val arg = getX5WebViewArg(app)
        // The downloader is supplied through WebViewCoreContext; without it the listener fails at
        // once instead of the call being dropped silently.
        if (WebViewCoreContext.context().downloader == null) {
            WebViewCoreLog.d("please set downloader before download core file")
            listener.onCoreDownloadFailed(RuntimeException("please set downloader before download core file"))
            return
        }
        WebViewCoreContext.context().downloader?.download(
            arg.downloadUrl,
            arg.downloadMd5,
            arg.coreFile,
            listener
        )
    }

    /**
     * Every early exit sets state 3 before notifying the listener, so isCoreInitSuccess-based
     * routing falls back to the default core. Success is only reported asynchronously from
     * preInit.
     */
    override fun initCore(listener: WebViewCoreLoadListener?) {
        WebViewCoreLog.d("initCore is called!")
        if (!isCoreEnabled()) {
            WebViewCoreLog.d("x5 switch is closed")
            WebViewCoreContext.core().state = 3
            listener?.onCoreInitFailed(RuntimeException("x5 switch is closed"))
            return
        }

        if (!isCoreInstalled()) {
            WebViewCoreLog.d("x5 core is not installed when called initCore")
            WebViewCoreContext.core().state = 3
            listener?.onCoreInitFailed(RuntimeException("x5 core is not installed!"))
            return
        }

        WebViewCoreLog.d("start init x5 core")
        val startInitTime = System.currentTimeMillis()
        // The cast throws ClassCastException if a non-String value was stored under this key.
        val x5License = config.extra[X5_CORE_LICENSE] as String?
        if (x5License.isNullOrEmpty()) {
            val e = RuntimeException("x5 license is not passed!")
            WebViewCoreLog.e("x5 license is not passed!", e)
            WebViewCoreContext.core().state = 3
            listener?.onCoreInitFailed(e)
            return
        }

        // Auto-creation is disabled when the key is missing or "true"; only another explicit value
        // such as "false" leaves it enabled.
        val disableAutoCreate =
            config.extra[DISABLE_AUTO_CREATE_X5_WEBVIEW] as String?
        if (disableAutoCreate.isNullOrEmpty() || disableAutoCreate == "true") {
            //禁止自动创建x5webview
            QbSdk.disableAutoCreateX5Webview()
        }

        // The license setup and the settings map are applied before preInit, so they are in place
        // when the engine loads.
        TbsFramework.setUp(app, x5License)

        val map = HashMap<String, Any>()
        //是否使用私有类加载器
        map["use_private_classloader"] = true
        //是否使用oat优化
        map["oat_opt"] = false
        map["opt_class_loader"] = false

        // Multi-process mode is requested only for the exact string "true"; any other value leaves
        // the SDK default.
        val airXyCheckEnable = config.extra[ENABLE_MULTI_PROCESS] as String?
        if (!airXyCheckEnable.isNullOrEmpty()) {
            if (airXyCheckEnable == "true") {
                //使用多进程
                map["multi_process_type_default"] = 1
            }
        }

        QbSdk.initTbsSettings(map)
        QbSdk.enableX5WithoutRestart()

        WebViewCoreLog.d("start call x5 preInit")
        QbSdk.preInit(
            app,
            object : QbSdk.PreInitCallback {
                override fun onCoreInitFinished() {}
                // This callback decides the outcome of init; onCoreInitFinished is ignored. The
                // multi-process type and reason are logged so the mode the SDK actually chose can
                // be checked.
                override fun onViewInitFinished(init: Boolean) {
                    val multiProcessType = MultiProcessHelper.getMultiProcessType()
                    val multiProcessChoseTypeReason =
                        MultiProcessHelper.getMultiProcessChoseTypeReason()
                    WebViewCoreLog.d("init x5 result : $init multiProcessType: $multiProcessType reason: $multiProcessChoseTypeReason")
                    if (init) {
                        WebViewCoreContext.core().state = 2
                        // Elapsed time is measured from startInitTime, taken after the switch and
                        // install checks, so it covers license setup, settings and preInit.
                        listener?.onCoreInitSuccess(System.currentTimeMillis() - startInitTime)
                        // The version is re-read on a short IO task once init succeeds; failures
                        // are only logged, so x5CoreVersion keeps its last value.
                        LightExecutor.executeShortIO("get_core_version") {
                            try {
                                x5CoreVersion = QbSdk.getTbsVersion(app)
                                WebViewCoreLog.i("getCoreVersion $x5CoreVersion")
                            } catch (e: Throwable) {
                                WebViewCoreLog.e("getCoreVersion error", e)
                            }
                        }
                    } else {
                        WebViewCoreContext.core().state = 3
                        listener?.onCoreInitFailed(null)
                    }
                }
            })
    }

    override fun setWebContentsDebuggingEnabled(enable: Boolean) {
        if (isCoreInitSuccess()) {
            WebView.setWebContentsDebuggingEnabled(enable)
        } else {
            defaultWebViewCoreContext.core.setWebContentsDebuggingEnabled(enable)
        }
    }

    override fun getDefaultUserAgent(context: Context): String {
        return if (isCoreInitSuccess()) {
            WebSettings.getDefaultUserAgent(context)
        } else {
            defaultWebViewCoreContext.core.getDefaultUserAgent(context)
        }
    }

    override fun obtainNewWebView(context: Context): IXYWebView {
        return if (isCoreInitSuccess()) {
            XYTbsWebView(context)
        } else {
            defaultWebViewCoreContext.core.obtainNewWebView(context)
        }
    }

    /**
     * Unlike the other overrides, this always goes to the X5 WebView, whatever the init state.
     */
    override fun setDataDirectorySuffix(suffix: String) {
        WebView.setDataDirectorySuffix(suffix)
    }

    /**
     * Returns whatever isCoreInstalled or the post-init task last stored; 0 until either has run.
     */
    override fun getCoreVersion(): Int {
        return x5CoreVersion
    }

    override fun setAcceptCookie(accept: Boolean) {
        if (isCoreInitSuccess()) {
            getX5CookieManager()?.setAcceptCookie(accept)
        } else {
            defaultWebViewCoreContext.core.setAcceptCookie(accept)
        }
    }

    override fun getCookie(url: String?): String? {
        return if (isCoreInitSuccess()) {
            getX5CookieManager()?.getCookie(url)
        } else {
            defaultWebViewCoreContext.core.getCookie(url)
        }
    }

    override fun flush() {
        if (isCoreInitSuccess()) {
            getX5CookieManager()?.flush()
        } else {
            defaultWebViewCoreContext.core.flush()
        }
    }

    override fun setCookie(
        url: String?,
        cookie: String?,
        callback: CookieManagerValueCallback<Boolean>?
    ) {
        if (isCoreInitSuccess()) {
            // The caller's callback is adapted to X5's ValueCallback through an intermediate
            // lambda. A null callback becomes null, and if the cookie manager is unavailable the
            // call is skipped and the callback never fires.
            val valueCallback: ((Boolean) -> Unit)? = callback?.let {
                { result: Boolean ->
                    it.onReceiveValue(result)
                }
            }
            getX5CookieManager()?.setCookie(url, cookie, valueCallback?.let { cb ->
                ValueCallback<Boolean> { result -> cb(result) }
            })
        } else {
            defaultWebViewCoreContext.core.setCookie(url, cookie, callback)
        }
    }

    override fun removeAllCookies(callback: CookieManagerValueCallback<Boolean>?) {
        if (isCoreInitSuccess()) {
            // Same adaptation as setCookie: a null callback passes null to X5, and a missing
            // cookie manager means no call and no callback.
            val valueCallback: ((Boolean) -> Unit)? = callback?.let {
                { result: Boolean ->
                    it.onReceiveValue(result)
                }
            }
            getX5CookieManager()?.removeAllCookies(valueCallback?.let { cb ->
                ValueCallback<Boolean> { result -> cb(result) }
            })
        } else {
            defaultWebViewCoreContext.core.removeAllCookies(callback)
        }
    }

    /**
     * Any Throwable from getInstance becomes null, so the cookie methods degrade to no-ops instead
     * of crashing.
     */
    private fun getX5CookieManager(): CookieManager? {
        return try {
            CookieManager.getInstance()
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Builds the download and install parameters for this device's ABI from config.extra keys
     * prefixed with 64_ or 32_.
     */
    private fun getX5WebViewArg(app: Application): X5WebViewArg {
        this.x5CoreArg?.let {
            return it
        }

        //根据设备是否支持64位确定下载的内核version
        val deviceWith64BitsSo = AbiUtil.is64Bit(app)
        // A missing or non-numeric version string leaves coreVersion at 0. For example, 64_version
        // "45000" on a 64-bit device gives coreFile coreDir/45000.
        var coreVersion = 0
        try {
            coreVersion = if (deviceWith64BitsSo) {
                (config.extra["64_version"] as String?)?.toInt() ?: 0
            } else {
                (config.extra["32_version"] as String?)?.toInt() ?: 0
            }
        } catch (e: NumberFormatException) {
        }
        val coreDir = WebViewCoreUtil.getExternalFileDir(app, config.type)
        val coreFile = File(coreDir, coreVersion.toString())
        // The value is converted with toString, so a missing key yields the text "null" instead of
        // a Kotlin null.
        val downloadUrl = if (deviceWith64BitsSo) {
            (config.extra["64_url"]).toString()
        } else {
            (config.extra["32_url"]).toString()
        }
        val downloadMd5 = if (deviceWith64BitsSo) {
            (config.extra["64_md5"]).toString()
        } else {
            (config.extra["32_md5"]).toString()
        }
        val webViewArg =
            X5WebViewArg(coreFile, coreDir, coreVersion, downloadUrl, downloadMd5)
        return webViewArg
    }

    /**
     * Keys read from config.extra during initCore; each is expected to hold a String.
     */
    companion object {
        const val X5_CORE_LICENSE = "x5_license"
        const val DISABLE_AUTO_CREATE_X5_WEBVIEW = "disable_auto_create_x5_webview"
        const val ENABLE_MULTI_PROCESS = "enable_multi_process"
    }

}
