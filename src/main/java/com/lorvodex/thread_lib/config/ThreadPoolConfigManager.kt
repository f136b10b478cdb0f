/*
 * Applies thread-pool settings to the library's pools and keeps default per-pool settings as
 * mutable properties. applyThreadPoolConfig runs only in the main process: it sets LightExecutor
 * flags, then on a new thread tries a debug-only local file config first and the passed online
 * ThreadPoolConfig otherwise. A config whose configVersionCode is below THREAD_LIB_VERSION_CODE is
 * not applied; saved APM state is cleared instead. doApplyConfig stores the accepted config in
 * LightExecutor.threadPoolConfig, which tryApplyDownloadConfig later reads for single pools. After
 * the cold-start delay, every pool missing from XYThreadPools.mNonconfigThreadPoolNameSet gets its
 * after-cold-start settings, and APM reporting runs at most once per 24 hours.
 */
package com.lorvodex.thread_lib.config

import android.app.Application
import android.util.Log
import com.lorvodex.test.ConfigLoader
import com.lorvodex.test.FilePathManager
import com.lorvodex.thread_lib.apm.ThreadApmReport
import com.lorvodex.thread_lib.apm.task_info.TaskMonitor
import com.lorvodex.thread_lib.apm.thread_pool_info.ThreadPoolApmReport
import com.lorvodex.thread_lib.callback.AppLifecycle
import com.lorvodex.thread_lib.task.TaskType
import com.lorvodex.thread_lib.thread_pool.IThreadPool
import com.lorvodex.thread_lib.thread_pool.XYThreadPools
import com.lorvodex.thread_lib.utils.GsonUtils
import com.lorvodex.thread_lib.utils.ThreadLibSp
import com.lorvodex.thread_lib.utils.XYThreadFileUtils
import com.lorvodex.thread_lib.utils.XYThreadHelper
import com.lorvodex.thread_lib.utils.XYThreadUtils.isX32Cpu
import com.lorvodex.thread_lib.utils.XYThreadUtils.toReadableDateTime
import com.lorvodex.thread_lib.utils.XhsThreadLog
import com.lorvodex.utils.adapter.XYUtilsCenter
import com.lorvodex.utils.async.LightExecutor
import kotlin.math.max

object ThreadPoolConfigManager {

    /**
     * Pools are matched by their threadPoolName string against config map keys and
     * mNonconfigThreadPoolNameSet, so changing one of these strings changes which config entry a
     * pool picks up.
     */
    val COMPUTE_THREADPOOL_NAME = "compute"
    val SHORT_IO_THREADPOOL_NAME = "shortIO"
    val LONG_IO_THREADPOOL_NAME = "longIO"
    val IMMEDIATE_THREADPOOL_NAME = "immediate"
    val SERIAL_THREADPOOL_NAME = "serial"
    val BG_THREADPOOL_NAME = "bg"
    val NEW_THREAD_THREADPOOL_NAME = "newThread"

    /**
     * Only this name is a compile-time constant; the others are ordinary read-only properties of
     * the object.
     */
    const val SCHEDULED_THREADPOOL_NAME = "scheduled"
    val NETWORK_THREADPOOL_NAME = "network"

    val FRESCO_THREADPOOL_NAME = "fresco_io"
    val FRESCO_HANDOFF_THREADPOOL_NAME = "fresco_handoff"
    val CONNECTION_THREADPOOL_NAME = "connection"

    val SKYNET_THREADPOOL_NAME = "skynet"
    val SKYNET_CORE_THREADPOOL_NAME = "skynet_core"
    val SKYNET_STARTUP_THREADPOOL_NAME = "skynet_startup"
    val SOCKET_CONN_THREADPOOL_NAME = "socket_conn"

    val IP_DIAL_THREADPOOL_NAME = "ip_dial"
    val DISKCACHE_THREADPOOL_NAME = "disk_cache"
    val FRESCO_APM_THREADPOOL_NAME = "fresco_apm"

    val DINA_SCREEN_THREADPOOL_NAME = "dina_screen"
    val RV_PRELOAD_THREADPOOL_NAME = "rv_preload"
    val DISPATCHER_SERIAL_DOWNLOAD = "dispatcher_serial_download"
    val DISPATCHER_DOWNLOAD = "dispatcher_download"
    val TRACK_STORAGE_THREADPOOL_NAME = "track_storage"

    /**
     * The defaults are public vars and can be replaced. The meaning of each positional argument is
     * set by SingleThreadPoolConfig's constructor, and the shorter calls rely on its remaining
     * defaults or overloads.
     */
    var mComputeThreadPoolConfig = SingleThreadPoolConfig(COMPUTE_THREADPOOL_NAME, 2, 2, 8, 128)

    var mShortIoThreadPoolConfig = SingleThreadPoolConfig(SHORT_IO_THREADPOOL_NAME, 10)
    var mLongIoThreadPoolConfig = SingleThreadPoolConfig(LONG_IO_THREADPOOL_NAME, 10)
    var mBgThreadPoolConfig = SingleThreadPoolConfig(BG_THREADPOOL_NAME, 3)
    var mImmediateThreadPoolConfig = SingleThreadPoolConfig(IMMEDIATE_THREADPOOL_NAME, 10)

    var mSerialThreadPoolConfig = SingleThreadPoolConfig(SERIAL_THREADPOOL_NAME, 1, 1, 8, 256)
    var mNetworkThreadPoolConfig = SingleThreadPoolConfig(NETWORK_THREADPOOL_NAME, 15, 15, 8, 128)

    var mFrescoThreadPoolConfig = SingleThreadPoolConfig(FRESCO_THREADPOOL_NAME, 6, 5, 8, 128)
    var mFrescoHandoffThreadPoolConfig = SingleThreadPoolConfig(FRESCO_HANDOFF_THREADPOOL_NAME, 1, 1, 8, 256)

    var mSkynetThreadPoolConfig = SingleThreadPoolConfig(SKYNET_THREADPOOL_NAME, 12, 12, 8, 128)
    var mSkynetCoreThreadPoolConfig =
        SingleThreadPoolConfig(SKYNET_CORE_THREADPOOL_NAME, 6, 6, 8, 128)

    var mSkynetStartupThreadPoolConfig =
        SingleThreadPoolConfig(SKYNET_STARTUP_THREADPOOL_NAME, 4, 4, 8, 128)

    var mScheduledThreadPoolConfig =
        SingleThreadPoolConfig(SCHEDULED_THREADPOOL_NAME, 4, 8, Integer.MAX_VALUE)

    var mThreadPoolConfigForDinaScreen =
        SingleThreadPoolConfig(DINA_SCREEN_THREADPOOL_NAME, 10, 10, 11, 5, 10)

    /**
     * Applies the stored config entry for one named pool through
     * setThreadPoolConfigWhenCreateThreadPool. It quietly does nothing while
     * LightExecutor.threadPoolConfig is null, when the stored version is too old, when the map has
     * no entry for the name, or when XYThreadHelper finds no such pool, so it only has an effect
     * once doApplyConfig has stored a config.
     */
    fun tryApplyDownloadConfig(threadPoolName: String) {
        val threadPoolConfig = LightExecutor.threadPoolConfig ?: return

        // Same version gate as applyOnlineConfig: for example, configVersionCode 3 against library
        // code 4 returns here.
        if (threadPoolConfig.configVersionCode < LightExecutor.THREAD_LIB_VERSION_CODE) {
            XhsThreadLog.d("tryApplyDynamicThreadPoolConfig(), 0, 配置版本低于线程库版本，配置不生效")
            return
        }

        XhsThreadLog.d("tryApplyDynamicThreadPoolConfig, 1, threadPoolName = $threadPoolName")
        // getDownloadConfig also writes threadPoolName into the map entry it returns.
        val singleThreadPoolConfig = getDownloadConfig(threadPoolName)
        if (singleThreadPoolConfig == null) {
            return
        }

        XhsThreadLog.d("tryApplyDynamicThreadPoolConfig, 2, threadPoolName = $threadPoolName")
        val threadPool = XYThreadHelper.getThreadPool(threadPoolName)
        if (threadPool == null) {
            return
        }

        threadPool.setThreadPoolConfigWhenCreateThreadPool(singleThreadPoolConfig)
        XhsThreadLog.d("tryApplyDynamicThreadPoolConfig, 3, threadPoolName = $threadPoolName")
    }

    /**
     * Entry point. Outside the main process it only turns off use_new_thread_lib and leaves every
     * other LightExecutor field as it was.
     */
    fun applyThreadPoolConfig(
        isMainProcess: Boolean,
        threadPoolConfig: ThreadPoolConfig?,
        threadLibConfigStr: String?
    ) {
        if (!isMainProcess) {
            LightExecutor.use_new_thread_lib = false
            return
        }
        if (XYUtilsCenter.isDebug) {
            XhsThreadLog.d("LightExecutor.configThreadLibAfterUserAgreeWithPrivatePolicy(), isMainProcess = $isMainProcess, configFlag = ${LightExecutor.configFlag}")
        }
        LightExecutor.isMainProcess = isMainProcess

        // Renaming is always on in debug builds. Otherwise it is on only when the config says
        // true, so a null config gives false.
        LightExecutor.enableThreadRename = XYUtilsCenter.isDebug || threadPoolConfig?.enableThreadRename == true
        // Only the main process gets this far, so the pid recorded here is the main process's pid.
        LightExecutor.mainProcessPid = android.os.Process.myPid()

        // The rest of the work is asynchronous, so the config may not be applied yet when this
        // method returns.
        applyThreadPoolConfigInThread(threadPoolConfig, threadLibConfigStr)
    }

    private fun applyThreadPoolConfigInThread(
        threadPoolConfig: ThreadPoolConfig?,
        threadLibConfigStr: String?
    ) {
        LightExecutor.executeOnNewThread("applyThreadPoolConfigInThread") {
            try {
                // A local debug config takes priority. Whenever applyLocalConfigForDebug returns
                // true, the online config is skipped, including when the local config was rejected
                // for being too old.
                if (!applyLocalConfigForDebug()) {
                    applyOnlineConfig(threadPoolConfig)
                }

                XhsThreadLog.d("applyThreadPoolConfigInThread, 1, going to apply applyThreadLibConfig")
                // This runs whichever config path ran, but it sits in the same try block, so an
                // exception thrown above skips it.
                applyThreadLibConfig(threadLibConfigStr)
                afterThreadPoolConfigApplied()
            } catch (e: Throwable) {
                XhsThreadLog.e(
                    "applyThreadPoolConfigInThread, 2, applyThreadPoolConfigInThread发生了异常",
                    e
                )
                e.printStackTrace()
            }

            // 冷启完成后，对可配置的线程池应用参数配置
            LightExecutor.postDelayedOnMainThread(LightExecutor.threadLibInitParams.coldStartDuration * 1000L) {
                // This block runs on the main thread after coldStartDuration seconds, for example
                // 8 becomes 8000 ms. It iterates a snapshot copy, so pools registered during the
                // loop cannot disturb the iteration.
                val copyOnWriteList = ArrayList<IThreadPool>(XYThreadPools.mAllThreadPoolList.size)
                copyOnWriteList.addAll(XYThreadPools.mAllThreadPoolList)

                for (iThreadPool in copyOnWriteList) {
                    val threadPoolName = iThreadPool.threadPoolName
                    // Only pools absent from the set are configured; doApplyConfig removes
                    // configurable names from it first.
                    if (!XYThreadPools.mNonconfigThreadPoolNameSet.contains(threadPoolName)) {
                        XhsThreadLog.d("applyThreadPoolConfigInThread, 冷启完成, 3, $threadPoolName 不在 mNonconfigThreadPoolNameSet 中，应用线程池参数配置")
                        iThreadPool.applyThreadPoolConfigAfterColdStart()
                    } else {
                        XhsThreadLog.d("applyThreadPoolConfigInThread, 冷启完成, 4, $threadPoolName 在 mNonconfigThreadPoolNameSet 中，不应用线程池参数配置")
                    }
                }
            }
        }
    }

    /**
     * Null, whitespace-only and exactly "{}" count as no config. A string such as " {} " with
     * spaces does not match and is parsed by Gson.
     */
    private fun applyOnlineConfig(threadPoolConfigStr: String?) {
        XhsThreadLog.d("applyOnlineConfig(threadPoolConfigStr), 1, threadPoolConfigStr = $threadPoolConfigStr")

        if (threadPoolConfigStr == null || threadPoolConfigStr.trim() == "" || threadPoolConfigStr == "{}") {
            XhsThreadLog.d("applyOnlineConfig(), 2, 线上配置为空，使用默认配置")
            return
        }

        val threadPoolConfig =
            GsonUtils.gson.fromJson(threadPoolConfigStr, ThreadPoolConfig::class.java)

        applyOnlineConfig(threadPoolConfig)
    }

    private fun applyOnlineConfig(threadPoolConfig: ThreadPoolConfig?) {
        XhsThreadLog.d("applyOnlineConfig(threadPoolConfig), 1")

        // With a null config nothing changes, and pools keep the default settings they were
        // created with.
        if (threadPoolConfig == null) {
            XhsThreadLog.d("applyOnlineConfig(), 2, 线上配置为空，使用默认配置")
            return
        }

        if (XYUtilsCenter.isDebug) {
            Log.d(
                "XhsThread",
                "applyOnlineConfig(), 3, 最终使用的线上配置, threadPoolConfig = $threadPoolConfig"
            )
        }

        // An older config triggers cleanup instead of being applied. An equal or newer version is
        // applied.
        if (threadPoolConfig.configVersionCode < LightExecutor.THREAD_LIB_VERSION_CODE) {
            XhsThreadLog.d("applyOnlineConfig(), 4, 配置版本低于线程库版本，配置不生效")
            onThreadLibVersionUpgrade(threadPoolConfig)
        } else {
            if (XYUtilsCenter.isDebug) {
                XhsThreadLog.d("applyOnlineConfig, 5, 当前配置版本和线程库版本一致，使用线上配置")
            }

            doApplyConfig(threadPoolConfig)
        }

        XhsThreadLog.d("applyOnlineConfig, 6, applyOnlineConfig end")
    }

    /**
     * 对debug包，使用本地文件配置，方便自测
     * 使用了本地配置之后，就可以通过修改本地文件中的json配置来调试线程池的参数
     * @return 是否使用了本地配置
     */
    internal fun applyLocalConfigForDebug(): Boolean {
        XhsThreadLog.d("applyLocalConfigForDebug(), 1")
        if (!XYUtilsCenter.isDebug) {
            XhsThreadLog.d("applyLocalConfigForDebug(), 2, 非debug包，不应用本地配置")
            return false
        }

        // The config checked below is read from ConfigLoader.localThreadPoolConfig, not from the
        // value loadLocalConfig receives.
        loadLocalConfig()
        XhsThreadLog.d("applyLocalConfigForDebug(), 3")

        val threadPoolConfig = ConfigLoader.localThreadPoolConfig
        if (threadPoolConfig == null) {
            XhsThreadLog.d("applyLocalConfigForDebug(), 4, debug包，没有本地配置，准备使用线上配置或者默认配置")
            return false
        }

        // Returning false here lets the caller fall back to the online config.
        if (!threadPoolConfig.localConfigEnabled) {
            XhsThreadLog.d("applyLocalConfigForDebug(), 5, localThreadPoolConfig.localConfigEnabled为false，不使用本地配置")
            return false
        }

        if (XYUtilsCenter.isDebug) {
            XhsThreadLog.d("applyLocalConfigForDebug(), 6, localThreadPoolConfig.configVersionCode = ${threadPoolConfig.configVersionCode}, LightExecutor.THREAD_LIB_VERSION_CODE = ${LightExecutor.THREAD_LIB_VERSION_CODE}")
        }
        if (threadPoolConfig.configVersionCode < LightExecutor.THREAD_LIB_VERSION_CODE) {
            XhsThreadLog.d("applyLocalConfigForDebug(), 7, 配置版本低于线程库版本，配置不生效")
            onThreadLibVersionUpgrade(threadPoolConfig)
        } else {
            XhsThreadLog.d(
                "applyLocalConfigForDebug(), 8, debug包，有本地配置, localThreadPoolConfig = $threadPoolConfig"
            )
            XYThreadHelper.showToast("线程库使用的是本地配置")
            doApplyConfig(threadPoolConfig)
        }

        XhsThreadLog.d("applyLocalConfigForDebug(), 9, applyLocalConfigForDebug end")

        // Returns true whenever an enabled local config exists, whether it was applied or rejected
        // for its version.
        return true
    }

    internal fun afterThreadPoolConfigApplied() {

    }

    internal fun applyThreadLibConfig(threadLibConfigStr: String?) {
        XhsThreadLog.d("applyThreadLibConfig")

        if (XYUtilsCenter.isDebug) {
            XhsThreadLog.d(
                "ThreadApmReport",
                "applyThreadLibConfig, 1, threadLibConfigStr = $threadLibConfigStr"
            )
        }

        // A null or empty string skips all APM setup, and reportThreadApm and reportThreadPoolApm
        // keep their current values.
        if (threadLibConfigStr == null || threadLibConfigStr.isEmpty()) {
            return
        }

        // The work is deferred until after the first screen and queued as an IMMEDIATE task.
        LightExecutor.executeAfterFirstScreen(
            "reportSavedThreadApmInfo",
            TaskType.IMMEDIATE
        ) {
            if (!checkReportInterval()) {
                if (XYUtilsCenter.isDebug) {
                    XhsThreadLog.d(
                        "ThreadApmReport",
                        "applyThreadLibConfig, 2, 间隔时间太短，不上报线程库和线程池的apm"
                    )
                }
                return@executeAfterFirstScreen
            }

            // Saved APM data is reported whenever the 24-hour gate passes, before and regardless
            // of the sampling below.
            ThreadApmReport.reportSavedThreadApmInfo()
            ThreadPoolApmReport.reportSavedThreadPoolApmInfo()

            val threadLibConfig =
                GsonUtils.gson.fromJson(threadLibConfigStr, ThreadLibConfig::class.java)

            // randomValue is 0..99 and a flag turns on when its ratio is at least that value. A
            // ratio of 10 passes for 0..10, which is 11 of 100 values. A ratio of 0 still passes
            // when randomValue is 0, and 100 always passes. Both flags share one draw, so
            // thread-pool reporting implies thread reporting whenever threadPoolApmRatio is no
            // larger than threadApmRatio.
            val randomValue = (Math.random() * 100).toInt()
            LightExecutor.reportThreadApm = XYUtilsCenter.isDebug || threadLibConfig.threadApmRatio >= randomValue
            LightExecutor.reportThreadPoolApm =
                threadLibConfig.threadPoolApmRatio >= randomValue

            if (XYUtilsCenter.isDebug) {
                XhsThreadLog.d(
                    "applyThreadLibConfig(), 3, threadApmRatio = ${threadLibConfig.threadApmRatio}, threadPoolApmRatio = ${threadLibConfig.threadPoolApmRatio}, randomValue = $randomValue"
                )
            }

            // Cold-start reports and the repeating update runnable depend only on reportThreadApm,
            // not on reportThreadPoolApm.
            if (LightExecutor.reportThreadApm) {
                ThreadApmReport.reportColdStartThreadApmInfo()
                ThreadPoolApmReport.reportColdStarthreadPoolApmInfo()
                LightExecutor.executeAtFixedRate(
                    AppLifecycle.mUpdateThreadApmInfoRunnable, 100,
                    10000
                )
            }
        }
    }

    /**
     * This method reads the key but never writes it. With the default of 0, the first check
     * passes. If the clock moves backwards, the difference is negative and the check fails.
     */
    internal fun checkReportInterval(): Boolean {
        val curTime = System.currentTimeMillis()
        val lastReportTime = ThreadLibSp.getLong("key_last_thread_apm_report_time", 0L)
        if (XYUtilsCenter.isDebug) {
            XhsThreadLog.d(
                "ThreadApmReport",
                "checkReportInterval, lastReportTime = ${lastReportTime.toReadableDateTime()}, 两次上报的间隔时间为: ${(curTime - lastReportTime) / 1000} 秒"
            )
        }
        // This is in System.currentTimeMillis, wall-clock time. The threshold is 24 * 60 * 60 *
        // 1000 = 86,400,000 ms.
        return curTime - lastReportTime >= 24 * 60 * 60 * 1000
    }

    /**
     * This method only logs whether loading produced a config; the result itself is not used
     * further here.
     */
    private fun loadLocalConfig() {
        val localThreadPoolConfig = ConfigLoader.loadConfig()
        if (localThreadPoolConfig != null) {
            XhsThreadLog.d("loadLocalConfig(), 1, localThreadPoolConfig is not null, ${FilePathManager.configFilePath}文件存在")
        } else {
            XhsThreadLog.d("loadLocalConfig(), 2, localThreadPoolConfig is null, configFlag = ${LightExecutor.configFlag}, ${FilePathManager.configFilePath}文件不存在")
        }
    }

    /**
     * Returns null when no config is stored, when its map is null or empty, or when the name has
     * no entry. The returned object is the stored map entry itself, so setting its name changes
     * the shared config.
     */
    private fun getDownloadConfig(threadPoolName: String): SingleThreadPoolConfig? {
        val allThreadPoolConfig = LightExecutor.threadPoolConfig
        val allMap = allThreadPoolConfig?.threadPoolConfigMap ?: return null
        if (allMap.size == 0) {
            return null
        }

        val singleThreadPoolConfig = allMap[threadPoolName] ?: return null

        singleThreadPoolConfig.threadPoolName = threadPoolName
        return singleThreadPoolConfig
    }

    /**
     * Clears saved thread APM info, resets pool APM info, deletes task info files and notifies the
     * library callback. The outdated config itself is never stored, so pools keep their defaults.
     */
    private fun onThreadLibVersionUpgrade(threadPoolConfig: ThreadPoolConfig) {
        XhsThreadLog.d("LightExecutor.onThreadLibVersionUpgrade()")

        ThreadLibSp.putString("thread_apm_info", "")
        ThreadPoolApmReport.resetThreadPoolApmInfo()
        XYThreadFileUtils.deleteAllTaskInfoFiles()

        LightExecutor.threadLibCallback.onThreadLibVersionUpgrade()

        if (XYUtilsCenter.isDebug) {
            XYThreadHelper.showToast("当前配置版本低于线程库版本，所以使用默认配置，并清除旧的配置，线程库版本为${LightExecutor.THREAD_LIB_VERSION_CODE}, 当前配置版本为${threadPoolConfig.configVersionCode}")

            XhsThreadLog.d(
                "onThreadLibVersionUpgrade(), 因为当前配置版本低于线程库版本，所以使用默认配置, threadPoolConfig.configVersionCode = ${threadPoolConfig.configVersionCode}, THREAD_LIB_VERSION_CODE = ${LightExecutor.THREAD_LIB_VERSION_CODE}"
            )
        }
    }


    // 仅32位CPU按configFlag返回线程栈大小参数
    private fun getThreadStackSizeParam(application: Application, configFlag: Int): Long {
        // On a non-32-bit CPU this always returns 0. On 32-bit, flags 1, 2 and 3 give -524288,
        // -262144 and -131072, and any other flag gives 0.
        if (!isX32Cpu(application)) {
            return 0
        }

        when (configFlag) {
            1 -> return -(512 * 1024).toLong()
            2 -> return -(256 * 1024).toLong()
            3 -> return -(128 * 1024).toLong()
        }

        return 0
    }

    private fun doApplyConfig(threadPoolConfig: ThreadPoolConfig?) {
        XhsThreadLog.d("doApplyConfig(), 1")

        // A null config turns task monitoring off and stores nothing.
        if (threadPoolConfig == null) {
            TaskMonitor.doNotMonitorTask()
            return
        }

        // Removing the configurable names before the loop lets those pools be configured both here
        // and in the later cold-start pass.
        XYThreadPools.mNonconfigThreadPoolNameSet.removeAll(threadPoolConfig.configurableThreadPoolNameSet)

        // Stored before the map check, so tryApplyDownloadConfig can see the config even when its
        // map is empty.
        LightExecutor.threadPoolConfig = threadPoolConfig

        TaskMonitor.applyThreadPoolConfig(threadPoolConfig)

        XhsThreadLog.d("doApplyConfig(), 2")

        val allThreadPoolConfigMap = threadPoolConfig.threadPoolConfigMap
        // An empty or null map also returns before the task-monitor loop and before
        // minWaitTimeForReportSentry is set.
        if (allThreadPoolConfigMap == null || allThreadPoolConfigMap.size == 0) {
            return
        }

        XhsThreadLog.d("doApplyConfig(), 3, threadPoolConfig.threadPoolConfigMap.size = ${allThreadPoolConfigMap.size}")

        for ((threadPoolName, singleThreadPoolConfig) in allThreadPoolConfigMap) {
            // A pool that does not exist yet gets nothing from this loop.
            val iThreadPool = XYThreadHelper.getThreadPool(threadPoolName)

            if (iThreadPool == null) {
                XhsThreadLog.d("doApplyConfig(), 4, threadPoolName = $threadPoolName, threadPool is null")
                continue
            }

            // Each pool has its own try block, so one failing pool does not stop the rest.
            try {
                if (!XYThreadPools.mNonconfigThreadPoolNameSet.contains(threadPoolName)) {
                    XhsThreadLog.d("doApplyConfig(), 5, $threadPoolName 不在 mNonconfigThreadPoolNameSet 中，应用线程池参数配置")
                    // The new settings are stored first, then applied for the cold-start phase.
                    iThreadPool.updateThreadPoolConfig(singleThreadPoolConfig)
                    iThreadPool.applyThreadPoolConfigWhenColdStart()
                } else {
                    XhsThreadLog.d("doApplyConfig(), 6, $threadPoolName 在 mNonconfigThreadPoolNameSet 中，不应用线程池参数配置")
                }
            } catch (e: Throwable) {
                XhsThreadLog.e(e)
            }
        }

        // Null entries in the per-pool task monitor map are skipped.
        for ((threadPoolName, singleThreadPoolTaskMonitorConfig) in threadPoolConfig.taskMonitorConfig.singleThreadPoolTaskMonitorConfigMap) {
            if (singleThreadPoolTaskMonitorConfig == null) {
                continue
            }

            TaskMonitor.applySingleThreadPoolConfig(threadPoolName, singleThreadPoolTaskMonitorConfig)
        }

        // Clamped to at least 1000: 0 or 500 become 1000, while 3000 stays 3000.
        LightExecutor.minWaitTimeForReportSentry = max(1 * 1000L, threadPoolConfig.minWaitTimeForReportSentry)
    }

}
