package com.lorvodex.utils

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.lorvodex.thread_lib.utils.XYZipUtils
import com.lorvodex.utils.async.SysAnalyze
import com.lorvodex.utils.async.analysis.ThreadFetchAdapter
import com.lorvodex.utils.async.analysis.sys.ProcSystemAnalysis
import com.lorvodex.utils.core.ColorUtils
import com.lorvodex.utils.core.DateUtils
import com.lorvodex.utils.core.DeviceManufactureUtils
import com.lorvodex.utils.core.NumberUtils
import com.lorvodex.utils.core.PriceUtils
import com.lorvodex.utils.core.TextUtil
import com.lorvodex.utils.core.XYUriUtils
import com.lorvodex.utils.keyboard.SoftKeyBoardListener
import com.lorvodex.utils.local_config.LocalConfigManager
import com.lorvodex.utils.rxpermission.PermissionUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowProcess
import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun init() {
        XYUtilsCenter.init(app)
    }

    @Test
    fun processManagerTellsTheMainProcessFromOthers() {
        val manager = ProcessManager.getInstance()
        manager.init(app.packageName, app)
        assertTrue(manager.isMainProcess())
        manager.init("com.other.app:wv", app)
        assertFalse(manager.isMainProcess())
        assertEquals(ProcessManager.ProcessType.OtherProcess, manager.processType)
        manager.init(app.packageName, app)
    }

    @Test
    fun manufacturerHelpersReadBuild() {
        ShadowBuild.setManufacturer("Xiaomi")
        ShadowBuild.setBrand("Redmi")
        assertTrue(DeviceManufactureUtils.isXiaomiDevice())
        assertTrue(DeviceManufactureUtils.isRedmiDevice())
        assertFalse(DeviceManufactureUtils.isHuaweiDevice())
    }

    @Test
    fun permissionsAreAskedThroughTheActivityAndAnswered() {
        assertFalse(PermissionUtils.hasPermission(app, Manifest.permission.CAMERA))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var granted = 0
        var denied = 0
        PermissionUtils.execWithPermission(activity, arrayOf(Manifest.permission.CAMERA), { granted++ }, { denied++ })
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, granted)
        assertEquals(0, denied)
        assertTrue(PermissionUtils.hasPermission(app, Manifest.permission.CAMERA))
        // With no activity to ask through, nothing is granted.
        PermissionUtils.execWithPermission(app, arrayOf(Manifest.permission.RECORD_AUDIO), { granted++ }, { denied++ })
        assertEquals(1, granted)
        assertEquals(1, denied)
    }

    @Test
    fun localConfigNeedsStoragePermissionThenWritesItsDefaults() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertNull(LocalConfigManager.loadConfig())
        assertEquals(100, shadowOf(activity).lastRequestedPermission.requestCode)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        assertNotNull(LocalConfigManager.loadConfig())
        assertTrue(File(LocalConfigManager.SD_DIR, "XHS/xhs_local_config.json").isFile)
    }

    private fun addViewer(pkg: String, uri: Uri) {
        val info = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.View" }
        }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, uri), info)
    }

    @Test
    fun deepLinksOpenTheOnlyTargetOrAChooser() {
        val one = Uri.parse("one://x")
        val two = Uri.parse("two://x")
        assertFalse(XYUriUtils.openDeepLink(app, Uri.parse("none://x"), true))
        addViewer("a.viewer", one)
        assertTrue(XYUriUtils.openDeepLink(app, one, true))
        assertEquals(ComponentName("a.viewer", "a.viewer.View"), shadowOf(app).nextStartedActivity.component)
        addViewer("a.viewer", two)
        addViewer("b.viewer", two)
        assertTrue(XYUriUtils.openDeepLink(app, two, true))
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Open with", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString())
    }

    @Test
    fun processStatisticsComeFromProc() {
        ShadowProcess.setPid(ProcessHandle.current().pid().toInt())
        assertTrue(ThreadFetchAdapter.getThreadCount(false) >= Thread.activeCount())
        val before = ThreadFetchAdapter.getFDOutline(false)["fd"]!!.toInt()
        val streams = (1..20).map { FileInputStream("/proc/self/status") }
        try {
            assertTrue(ThreadFetchAdapter.getFDOutline(false)["fd"]!!.toInt() >= before + 20)
        } finally {
            streams.forEach { it.close() }
        }
        assertTrue(SysAnalyze.statusInfo()["VmRSS"]!! > 0)
        // The same figures read by the adapter, and through a shell.
        assertTrue(ThreadFetchAdapter.getVmRssSize() > 0)
        val vm = ThreadFetchAdapter.getVmMemory(false)
        assertTrue(vm["VmRSS"]!! > 0 && vm.keys.all { it.startsWith("Vm") })
        assertTrue(ThreadFetchAdapter.getDalvikMemory(false)["max"]!!.matches(Regex("\\d+B\\(\\d+\\.\\d\\d[MG]B\\)")))
        val pid = ProcessHandle.current().pid().toInt()
        assertTrue(ProcSystemAnalysis.getThreadCount(pid) > 0)
        assertTrue(ProcSystemAnalysis.getMaxOpenFiles(pid, false)["SoftLimit"]!! > 0)
        assertEquals("Mem", ThreadFetchAdapter.getAppMemoryInfo(false).first()["name"])
    }

    @Test
    fun keyboardEventsNeedAHeightChangeFromTheFirstLayout() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val events = ArrayList<String>()
        SoftKeyBoardListener(activity).setOnSoftKeyBoardChangeListener(object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun onKeyBoardShow(height: Int) { events.add("show") }
            override fun onKeyBoardHide(height: Int) { events.add("hide") }
        })
        activity.window.decorView.viewTreeObserver.dispatchOnGlobalLayout()
        assertEquals(emptyList<String>(), events)
    }

    @Test
    fun directoriesZipWithTheirSubfolders() {
        val dir = File(app.cacheDir, "zipme")
        for (sub in listOf("a", "b")) File(dir, sub).apply { mkdirs() }.resolve("same.txt").writeText(sub)
        val zip = File(app.cacheDir, "zipme.zip")
        XYZipUtils().zip(dir, zip)
        ZipFile(zip).use { archive ->
            assertEquals(listOf("a/same.txt", "b/same.txt"), archive.entries().toList().map { it.name }.sorted())
            assertEquals("b", archive.getInputStream(archive.getEntry("b/same.txt")).reader().readText())
        }
    }

    @Test
    fun plainHelpers() {
        assertEquals("12.5", PriceUtils.formatPriceRegular("12.500"))
        assertEquals("8", PriceUtils.formatPriceRegular("7.999"))
        assertEquals("abc", PriceUtils.formatPriceRegular("abc"))
        assertEquals(7, NumberUtils.parseInt("x", 7))
        assertEquals(42L, NumberUtils.parseLong("42", 0))
        assertEquals("MAR", DateUtils.getEnMonth(3))
        assertEquals(Color.RED, ColorUtils.parse("ff0000", 0))
        assertEquals(5, ColorUtils.parse("nope", 5))
        assertEquals(5, TextUtil.getSequenceLength("中文a"))
        assertEquals("中", TextUtil.getSubCharSequence("中文a", 3))
        assertEquals(2, TextUtil.getNoSpaceLength(" a b "))
    }
}
