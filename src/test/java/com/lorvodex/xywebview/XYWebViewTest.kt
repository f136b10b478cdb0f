package com.lorvodex.xywebview

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.MutableContextWrapper
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.MessageQueue
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.lorvodex.spi.service.register
import com.lorvodex.utils.ThreadLibInitParamsBuilder
import com.lorvodex.utils.async.LightExecutor
import com.lorvodex.utils.adapter.MD5Util
import com.lorvodex.xywebview.cache.IWebViewPreloadAgent
import com.lorvodex.xywebview.cache.XYWebViewPool
import com.lorvodex.xywebview.entities.XYWebResourceResponse
import com.lorvodex.xywebview.client.IXYWebViewChromeClient
import com.lorvodex.xywebview.client.IXYWebViewClient
import com.lorvodex.xywebview.interfaces.IXYWebActView
import com.lorvodex.xywebview.interfaces.IXYWebPermissionRequestProxy
import com.lorvodex.xywebview.interfaces.IXYWebViewBridge
import com.lorvodex.xywebview.interfaces.IXYWebViewFileChooser
import com.lorvodex.xywebview.interfaces.IXYWebViewTrack
import com.lorvodex.xywebview.origin.XYOriginWebView
import com.lorvodex.xywebview.webview.core.CoreDownloader
import com.lorvodex.xywebview.webview.core.WebViewCoreConfig
import com.lorvodex.xywebview.webview.core.WebViewCoreContext
import com.lorvodex.xywebview.webview.core.WebViewCoreDownloadListener
import com.lorvodex.xywebview.webview.core.WebViewCoreInstallListener
import com.lorvodex.xywebview.webview.core.WebViewCoreLoadListener
import com.lorvodex.xywebview.webview.redcore.RedWebViewCore
import com.lorvodex.xywebview.webview.redcore.XYR1WebView
import com.lorvodex.xywebview.webview.system.SysWebViewCore
import com.lorvodex.xywebview.webview.x5.XYTbsWebView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class XYWebViewTest {

    /** Records every call on an interface; answers from [answers] by method name, else false/null. */
    private class Recorder(private val answers: Map<String, Any?> = emptyMap()) {
        val calls = mutableListOf<Pair<String, List<Any?>>>()

        fun <T> of(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, args ->
            calls += m.name to (args?.toList() ?: emptyList())
            if (m.name in answers) answers[m.name] else if (m.returnType == java.lang.Boolean.TYPE) false else null
        })

        fun args(name: String) = calls.last { it.first == name }.second
    }

    private class Events : WebViewCoreDownloadListener, WebViewCoreInstallListener, WebViewCoreLoadListener {
        val log = mutableListOf<String>()
        var file: File? = null
        override fun onCoreDownloadSuccess(downloadFile: File) { file = downloadFile; log += "downloaded" }
        override fun onCoreDownloadFailed(t: Throwable) { log += "download failed" }
        override fun onCoreInstalled() { log += "installed" }
        override fun onCoreInstalledFailed(t: Throwable) { log += "install failed" }
        override fun onCoreInitSuccess(cost: Long) { log += "init ok" }
        override fun onCoreInitFailed(t: Throwable?) { log += "init failed" }
    }

    /** The app's downloader: writes the fetched package where the core asks for it. */
    private class FileDownloader : CoreDownloader {
        val urls = mutableListOf<String>()
        override fun download(downloadUrl: String, md5: String?, downloadTargetFile: File, downloadListener: WebViewCoreDownloadListener) {
            urls += downloadUrl
            val file = if (downloadTargetFile.isDirectory) File(downloadTargetFile, "fetched.pkg") else downloadTargetFile
            file.parentFile!!.mkdirs()
            file.writeText("core package")
            downloadListener.onCoreDownloadSuccess(file)
        }
    }

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // As the app starts the thread library (BatmanPushPlugin): the pool and core init use it.
        LightExecutor.init(app, ThreadLibInitParamsBuilder.instance().withExpFlag(1)
                .withMainActivityFullName(Activity::class.java.name).withIsDebugApp(false).build())
        WebViewCoreContext::class.java.getDeclaredField("webViewCoreContext").apply { isAccessible = true }.set(null, null)
        WebInterfaceConfig.enableInterfaceSmooth = true
        XYWebViewPool.preloadWebView = null
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The main thread goes idle: its pending idle handlers run once. */
    private fun runIdleHandlers() {
        val queue = Looper.getMainLooper().queue
        val field = MessageQueue::class.java.getDeclaredField("mIdleHandlers").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        ArrayList(field.get(queue) as ArrayList<MessageQueue.IdleHandler>).forEach {
            if (!it.queueIdle()) queue.removeIdleHandler(it)
        }
    }

    private fun inner(view: IXYWebView) = view.getChildAt(0) as WebView

    @Test
    fun coreIsChosenByConfigAndFallsBackToTheSystemCore() {
        WebViewCoreContext.obtainContextByConfig(app, WebViewCoreConfig("sys", "true", 0, mapOf()))
        assertTrue(WebViewCoreContext.core() is SysWebViewCore)
        // The system context gives way to a configured engine.
        WebViewCoreContext.obtainContextByConfig(app, WebViewCoreConfig("red_core", "true", 1, mapOf()))
        assertTrue(WebViewCoreContext.core() is RedWebViewCore)
        // An engine that is not ready hands out system views.
        assertTrue(IXYWebView.createWebView(activity) is XYOriginWebView)
        // A second engine type is refused: the system core takes over.
        WebViewCoreContext.obtainContextByConfig(app, WebViewCoreConfig("x5", "true", 1, mapOf()))
        assertTrue(WebViewCoreContext.core() is SysWebViewCore)
        // Without an X5 core the X5 wrapper still builds, on the system view.
        val x5 = XYTbsWebView(activity).webview!!
        assertFalse(x5.isX5Core)
        assertTrue(x5.view is WebView)
    }

    @Test
    fun poolHandsOutTheWarmedViewOnTheCallersContext() {
        XYWebViewPool.setEnable(true)
        XYWebViewPool.setAgent(object : IWebViewPreloadAgent {
            override fun shouldDoWebViewPreload() = true
        })
        XYWebViewPool.preload()
        runIdleHandlers()
        val warmed = XYWebViewPool.preloadWebView!!

        val view = XYWebViewPool.get(activity)!!
        assertSame(warmed, view)
        assertTrue(view.isFromCache)
        assertSame(activity, (view.getWebViewContext() as MutableContextWrapper).baseContext)
        assertSame(inner(view), view.getChildAt(0))
    }

    @Test
    fun systemViewLoadsPagesRunsScriptsAndHoldsBridges() {
        val view = IXYWebView.createWebView(activity)
        activity.setContentView(view)
        val web = shadowOf(inner(view))
        view.loadUrl("https://example.test/a", mapOf("X-Token" to "1"))
        assertEquals("https://example.test/a", web.lastLoadedUrl)
        assertEquals("1", web.lastAdditionalHttpHeaders["X-Token"])
        view.loadDataWithBaseURL("https://example.test/", null, "text/html", "utf-8", null)
        assertEquals("", web.lastLoadDataWithBaseURL.data)

        var result: String? = null
        view.evaluateJS("document.title") { result = it }
        idle()
        assertEquals("document.title", web.lastEvaluatedJavascript)
        web.lastEvaluatedJavascriptCallback.onReceiveValue("\"A\"")
        assertEquals("\"A\"", result)
        view.callJsFunction("ready", "1")
        idle()
        assertEquals("javascript:if(window.ready && typeof window.ready === 'function'){window.ready(1)}", web.lastEvaluatedJavascript)

        val bridge = IXYWebViewBridge()
        view.addBridge(bridge, IXYWebView.BRIDGE_NAME)
        assertSame(bridge, web.getJavascriptInterface("xhsbridge"))
        view.removeJavaScriptInterface(IXYWebView.BRIDGE_NAME)
        assertNull(web.getJavascriptInterface("xhsbridge"))
    }

    @Test
    fun cookiesGoToTheCurrentCore() {
        XYCookieManager.setAcceptCookie(true)
        XYCookieManager.setCookie("https://example.test/", "sid=42")
        assertEquals("sid=42", XYCookieManager.getCookie("https://example.test/"))
    }

    @Test
    fun clientCallbacksReachTheWrapperOrTheEngineView() {
        val view = IXYWebView.createWebView(activity)
        val web = inner(view)
        val client = Recorder(mapOf("shouldInterceptRequest" to XYWebResourceResponse("text/plain", "utf-8", "hi".byteInputStream())))
        view.setWebViewClient(client.of(IXYWebViewClient::class.java))
        val engine = shadowOf(web).webViewClient
        engine.onPageStarted(web, "https://example.test/", null)
        engine.onPageFinished(web, "https://example.test/")
        assertEquals(listOf(view, "https://example.test/", null), client.args("onPageStarted"))
        assertEquals(listOf(view, "https://example.test/"), client.args("onPageFinished"))

        WebInterfaceConfig.enableInterfaceSmooth = false
        engine.onReceivedError(web, -2, "offline", "https://example.test/")
        assertEquals(listOf(web, -2, "offline", "https://example.test/"), client.args("onReceivedError"))
        // A response without its own status line is still served.
        val served = engine.shouldInterceptRequest(web, Recorder().of(WebResourceRequest::class.java))
        assertEquals("hi", served!!.data.reader().readText())
    }

    @Test
    fun chromeClientHandlesFileChooserPermissionsAndWindowOpen() {
        val view = IXYWebView.createWebView(activity)
        val web = inner(view)
        val actView = Recorder(mapOf("getActivity" to activity))
        val chooser = Recorder()
        view.setChromeClient(actView.of(IXYWebActView::class.java), null,
                chooser.of(IXYWebViewFileChooser::class.java), Recorder().of(IXYWebViewTrack::class.java))
        val chrome = shadowOf(web).webChromeClient

        val files = ValueCallback<Array<Uri>> {}
        assertTrue(chrome.onShowFileChooser(web, files, null))
        assertEquals(listOf(activity, files, null, false, false, null), chooser.args("startFileChooser"))
        view.onActivityResult(activity, 109, Activity.RESULT_OK, null)
        assertEquals(listOf(activity, 109, Activity.RESULT_OK, null), chooser.args("endFileChooser"))

        var granted: Array<String>? = null
        chrome.onPermissionRequest(object : PermissionRequest() {
            override fun getOrigin() = Uri.parse("https://example.test/")
            override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE, RESOURCE_PROTECTED_MEDIA_ID)
            override fun grant(resources: Array<String>) { granted = resources }
            override fun deny() {}
        })
        val proxy = actView.args("onPermissionRequest")[0] as IXYWebPermissionRequestProxy
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), proxy.getNativeRequestPermissions())
        proxy.onPermissionRequestResult(arrayOf(Manifest.permission.CAMERA))
        assertArrayEquals(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE), granted)

        val routed = mutableListOf<String?>()
        RouterProxy::class.register(object : RouterProxy {
            override fun route(url: String?, context: Context?) { routed += url }
        })
        val msg = Message.obtain(Handler(Looper.getMainLooper()))
        msg.obj = web.WebViewTransport()
        assertTrue(chrome.onCreateWindow(web, false, true, msg))
        val popup = (msg.obj as WebView.WebViewTransport).webView
        assertTrue(shadowOf(popup).webViewClient.shouldOverrideUrlLoading(popup, "https://example.test/new"))
        assertEquals(listOf("https://example.test/new"), routed)
    }

    @Test
    fun redCoreDownloadsThroughTheAppInstallsAndServesItsViews() {
        val pkg = """{"DOWNLOAD_64_URL":"https://cdn.test/r1.pkg","DOWNLOAD_32_URL":"https://cdn.test/r1.pkg","CORE_VERSION":7}"""
        val ctx = WebViewCoreContext.obtainContextByConfig(app, WebViewCoreConfig("red_core", "true", 7, mapOf("config" to pkg)))
        val events = Events()
        ctx.downloadCoreFile(events)
        ctx.initCore(events)
        assertEquals(listOf("download failed", "init failed"), events.log)
        assertFalse(WebViewCoreContext.core().isCoreInitSuccess())

        val downloader = FileDownloader()
        ctx.setDownloader(downloader)
        ctx.downloadCoreFile(events)
        assertEquals(listOf("https://cdn.test/r1.pkg"), downloader.urls)
        assertTrue(ctx.isCoreFileDownloaded())
        ctx.installCore(events)
        assertTrue(ctx.isCoreInstalled())
        ctx.initCore(events)
        assertEquals(listOf("downloaded", "installed", "init ok"), events.log.drop(2))
        assertEquals(2, WebViewCoreContext.core().state)

        val view = IXYWebView.createWebView(activity)
        assertTrue(view is XYR1WebView && view.isR1Core())
        val engine = (view as XYR1WebView).webview!!
        val chrome = Recorder()
        view.setChromeClient(chrome.of(IXYWebViewChromeClient::class.java))
        engine.webChromeClient.onCreateWindow(engine, false, true, null)
        assertSame(view, chrome.args("onCreateWindow")[0])
        val chooser = Recorder()
        view.setChromeClient(Recorder(mapOf("getActivity" to activity)).of(IXYWebActView::class.java), null,
                chooser.of(IXYWebViewFileChooser::class.java), Recorder().of(IXYWebViewTrack::class.java))
        view.onActivityResult(activity, 109, Activity.RESULT_OK, null)
        assertEquals(listOf(activity, 109, Activity.RESULT_OK, null), chooser.args("endFileChooser"))
        XYCookieManager.setCookie("https://example.test/", "sid=7")
        assertEquals("sid=7", com.xiaohongshu.web.sdk.webkit.CookieManager.getInstance().getCookie("https://example.test/"))
    }

    @Test
    fun x5CoreComesThroughTheAppDownloaderAndReportsInitFailure() {
        val sample = File(app.cacheDir, "sample").apply { writeText("core package") }
        val md5 = MD5Util.getFileMD5(sample)
        val extra = mapOf("64_url" to "https://cdn.test/x5", "32_url" to "https://cdn.test/x5", "64_md5" to md5,
                "32_md5" to md5, "64_version" to "46", "32_version" to "46", "x5_license" to "licence")
        val ctx = WebViewCoreContext.obtainContextByConfig(app, WebViewCoreConfig("x5", "true", 46, extra))
        val events = Events()
        ctx.installCore(events)
        ctx.setDownloader(FileDownloader())
        ctx.downloadCoreFile(events)
        assertEquals(File(app.getExternalFilesDir(null), "x5/46"), events.file)
        assertTrue(ctx.isCoreFileDownloaded())
        ctx.installCore(events)
        assertTrue(ctx.isCoreInstalled())
        // No native X5 core loads on the JVM: init is reported as failed and views stay system ones.
        ctx.initCore(events)
        assertEquals(listOf("install failed", "downloaded", "installed", "init failed"), events.log)
        assertEquals(3, WebViewCoreContext.core().state)
        assertTrue(IXYWebView.createWebView(activity) is XYOriginWebView)
    }
}
