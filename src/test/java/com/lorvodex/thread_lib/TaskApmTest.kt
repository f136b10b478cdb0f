package com.lorvodex.thread_lib

import android.app.Activity
import android.content.Context
import com.lorvodex.thread_lib.apm.ThreadApmInfo
import com.lorvodex.thread_lib.apm.ThreadLibCallback
import com.lorvodex.thread_lib.apm.report_task.TaskReporter
import com.lorvodex.thread_lib.apm.task_info.TaskExeTimeInfo
import com.lorvodex.thread_lib.apm.task_info.TaskMonitor
import com.lorvodex.thread_lib.callback.AppLifecycle
import com.lorvodex.thread_lib.callback.FirstScreenManager
import com.lorvodex.thread_lib.apm.thread_pool_info.ThreadPoolApmInfo
import com.lorvodex.thread_lib.config.ThreadPoolConfig
import com.lorvodex.thread_lib.config.ThreadPoolConfigManager
import com.lorvodex.thread_lib.task.ThreadPoolTaskManager
import com.lorvodex.thread_lib.utils.GsonUtils
import com.lorvodex.utils.ThreadLibInitParamsBuilder
import com.lorvodex.utils.async.LightExecutor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.Collections

/** Test-only main activity, so the first screen stays unshown here. */
class ApmMainActivity : Activity()

/**
 * Its own sandbox (an instrumentation config no other test class shares): the monitor's state is
 * process-wide and decided once per process, and this test starts as a fresh process would.
 */
@Config(instrumentedPackages = ["com.lorvodex.thread_lib.apm"])
@RunWith(RobolectricTestRunner::class)
class TaskApmTest {
    private val reported = Collections.synchronizedList(ArrayList<TaskExeTimeInfo>())

    private val recorder = object : ThreadLibCallback {
        override fun reportThreadPoolApmInfo(threadPoolApmInfo: ThreadPoolApmInfo, isColdStartApm: Boolean) {}
        override fun reportThreadApmInfo(threadApmInfo: ThreadApmInfo) {}
        override fun reportTopTask(taskExeTimeInfo: TaskExeTimeInfo, creatStack: String?) { reported.add(taskExeTimeInfo) }
        override fun reportTaskRejected(threadPoolName: String, taskName: String) {}
        override fun reportLongQueueTask(threadPoolName: String, taskName: String, waitTimeMs: Long) {}
        override fun reportDuplicateThreadPool(threadPoolName: String) {}
        override fun onForeground(activity: Activity) {}
        override fun onAppEnter() {}
        override fun onBackground(activity: Activity) {}
        override fun onAppExit() {}
        override fun reportCustomExceptionToSentry(exception: Exception) {}
        override fun reportLongTaskExceptionToSentry(exception: Exception) {}
        override fun notifyReportSentry(threadPoolName: String, zipFileName: String) {}
        override fun onThreadLibVersionUpgrade() {}
    }

    @Test
    fun monitorAndReporterSaveOnBackgroundAndReportOnTheNextLaunch() {
        val app = RuntimeEnvironment.getApplication()
        // Process-wide: earlier tests in this JVM left activities started, a first screen shown,
        // background saves of their inits and maybe a snapshot; this launch starts from a fresh process.
        ThreadPoolTaskManager::class.java.getDeclaredField("mAppBgTaskForeverList").apply { isAccessible = true }
            .let { (it.get(ThreadPoolTaskManager) as MutableList<*>).clear() }
        for ((field, value) in listOf("mForegroundActivityCount" to 0, "mIsBackground" to false)) {
            AppLifecycle::class.java.getDeclaredField(field).apply { isAccessible = true }.set(null, value)
        }
        LightExecutor.isAppBg = false
        FirstScreenManager::class.java.getDeclaredField("hasFirstScreenShown").apply { isAccessible = true }.set(null, false)
        LightExecutor.init(app, ThreadLibInitParamsBuilder.instance().withExpFlag(1)
            .withMainActivityFullName(ApmMainActivity::class.java.name).withCallback(recorder).build())
        TaskReporter.currentTaskInfoFile.delete()
        val config = GsonUtils.gson.fromJson("""{"config_version_code": 3, "task_monitor_config": {
            "monitor_task_ratio": 10000, "min_app_use_time_in_sec_for_task_monitor": 0, "monitor_task_min_run_time": 1,
            "single_pool_task_monitor_config_map": {"longIO": {}}}}""", ThreadPoolConfig::class.java)
        // The monitor starts when the last save is a day old (the clock's own reading on a first run).
        ShadowSystemClock.advanceBy(Duration.ofHours(25))
        ThreadPoolConfigManager.applyThreadPoolConfig(true, config, null)
        val end = System.currentTimeMillis() + 5000
        while (LightExecutor.threadPoolConfig !== config && System.currentTimeMillis() < end) Thread.sleep(10)
        Thread.sleep(100)

        val runs = (1..6).map { LightExecutor.executeLongIO("monitored") { ShadowSystemClock.advanceBy(Duration.ofMillis(20)) } }
        runs.forEach { it.get() }
        // The app goes to the background: both save what they recorded.
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        controller.pause().stop()
        val prefs = app.getSharedPreferences("thread_lib", Context.MODE_PRIVATE)
        val saved = System.currentTimeMillis() + 5000
        while (!(TaskReporter.currentTaskInfoFile.exists() && prefs.contains("key_last_save_task_exe_info_timestamp")) &&
            System.currentTimeMillis() < saved) {
            Thread.sleep(10)
        }
        assertTrue(prefs.contains("key_last_save_task_exe_info_timestamp"))
        assertTrue(TaskMonitor.allTaskInfoFile.readText().contains("monitored"))

        // Next launch, after the first screen: the reporter hands the saved tasks to the callback.
        TaskReporter.loadSavedThreadPoolApmInfo()
        assertFalse(TaskReporter.currentTaskInfoFile.exists())
        val task = reported.single { it.taskName == "monitored" }
        assertEquals("longIO", task.threadPoolName)
        assertEquals(6, task.totalTaskNum)
    }
}
