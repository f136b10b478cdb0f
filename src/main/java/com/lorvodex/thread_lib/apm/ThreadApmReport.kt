/*
 * Takes thread and memory snapshots of the main process, keeps a running maximum over the session,
 * stores it as JSON in ThreadLibSp under one key, and reports it through the library callback.
 * tryUpdateAndSaveThreadApmInfo merges a fresh snapshot into mThreadApmInfo and saves it once
 * usage time passes the threshold. reportSavedThreadApmInfo reads the stored record, reports it
 * and then clears it. Cold start snapshots are reported at once, without being merged or saved.
 */
package com.lorvodex.thread_lib.apm


import com.google.gson.reflect.TypeToken
import com.lorvodex.thread_lib.utils.GsonUtils
import com.lorvodex.thread_lib.utils.ThreadLibSp
import com.lorvodex.thread_lib.utils.XYThreadHelper
import com.lorvodex.thread_lib.utils.XYThreadUtils
import com.lorvodex.thread_lib.utils.XhsThreadLog
import com.lorvodex.utils.adapter.XYUtilsCenter
import com.lorvodex.utils.async.LightExecutor

object ThreadApmReport {
    var mThreadApmInfo: ThreadApmInfo? = null

    var mColdStartDurationInMs = 0

    /**
     * Returns null when nothing is stored or when Gson fails to parse the string; the failure is
     * logged and then swallowed.
     */
    fun loadSavedThreadApmInfo(): ThreadApmInfo? {
        var savedThreadApmInfo: ThreadApmInfo? = null
        val threadApmInfoStr = ThreadLibSp.getString("thread_apm_info", "")
        XhsThreadLog.d("ThreadApmReport", "loadSavedThreadApmInfo, 1, threadApmInfoStr = $threadApmInfoStr")
        if (!threadApmInfoStr.isNullOrEmpty()) {
            try {
                savedThreadApmInfo = GsonUtils.gson.fromJson(threadApmInfoStr, object : TypeToken<ThreadApmInfo>() {}.type)
                XhsThreadLog.d("ThreadApmReport", "loadSavedThreadApmInfo, 2, savedThreadApmInfo = $savedThreadApmInfo")
            } catch (throwable: Throwable) {
                XhsThreadLog.d("ThreadApmReport", "loadSavedThreadApmInfo, 3, Throwable = ${XYThreadUtils.throwable2StrForKotlin(throwable)}")
                throwable.printStackTrace()
            }
        }
        return savedThreadApmInfo
    }

    /**
     * The first call keeps the passed object itself as the running record. Later calls keep the
     * larger of each thread and memory figure, so the stored values are high-water marks for the
     * session, and they overwrite coldStartCostTime with mColdStartDurationInMs. The isColdStart
     * and maxPageName values of later snapshots are ignored.
     */
    fun updateThreadApmInfo(threadApmInfo: ThreadApmInfo) {
        if (mThreadApmInfo == null) {
            mThreadApmInfo = threadApmInfo
            return
        }

        mThreadApmInfo!!.coldStartCostTime = mColdStartDurationInMs

        if (threadApmInfo.javaThreadCount > mThreadApmInfo!!.javaThreadCount) {
            mThreadApmInfo!!.javaThreadCount = Math.max(mThreadApmInfo!!.javaThreadCount, threadApmInfo.javaThreadCount)
        }
        mThreadApmInfo!!.totalThreadCount = Math.max(mThreadApmInfo!!.totalThreadCount, threadApmInfo.totalThreadCount)
        mThreadApmInfo!!.VmHWM = Math.max(mThreadApmInfo!!.VmHWM, threadApmInfo.VmHWM)
        mThreadApmInfo!!.VmPeak = Math.max(mThreadApmInfo!!.VmPeak, threadApmInfo.VmPeak)
        mThreadApmInfo!!.VmRss = Math.max(mThreadApmInfo!!.VmRss, threadApmInfo.VmRss)
        mThreadApmInfo!!.VmSize = Math.max(mThreadApmInfo!!.VmSize, threadApmInfo.VmSize)
        mThreadApmInfo!!.usedMemory = Math.max(mThreadApmInfo!!.usedMemory, threadApmInfo.usedMemory)
    }

    fun saveThreadApmInfo(threadApmInfo: ThreadApmInfo?) {
        if (threadApmInfo == null) return
        if (XYUtilsCenter.isDebug) {
            XhsThreadLog.d("ThreadApmReport", "saveThreadApmInfo, threadApmInfo = $threadApmInfo")
        }
        ThreadLibSp.putString("thread_apm_info", threadApmInfo.toString())
    }

    fun resetThreadApmInfo() {
        ThreadLibSp.putString("thread_apm_info", "")
    }

    /**
     * Builds a new snapshot on every access.
     */
    val mainProcessThreadApmInfo: ThreadApmInfo
        get() = getThreadApmInfo(LightExecutor.mainProcessPid)

    fun getThreadApmInfo(processPid: Int): ThreadApmInfo {
        val threadApmInfo = ThreadApmInfo()
        // A pid of 0 returns an object with every figure left at its default.
        if (processPid == 0) return threadApmInfo
        // Heap bytes in use, divided by 1024.
        val usedMemory = ((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024).toInt() // 已用内存
        threadApmInfo.usedMemory = usedMemory
        threadApmInfo.javaThreadCount = XYThreadUtils.getJavaThreadCount()
        val procInfoMap = XYThreadUtils.getProcInfoMap(processPid)
        // Any key missing from the map falls back to 0.
        threadApmInfo.totalThreadCount = procInfoMap["Threads"] ?: 0
        threadApmInfo.VmPeak = procInfoMap["VmPeak"] ?: 0
        threadApmInfo.VmSize = procInfoMap["VmSize"] ?: 0
        threadApmInfo.VmHWM = procInfoMap["VmHWM"] ?: 0
        threadApmInfo.VmRss = procInfoMap["VmRSS"] ?: 0
        return threadApmInfo
    }

    fun tryUpdateAndSaveThreadApmInfo() {
        val appUseTimeInSeconds = XYThreadHelper.getAppUseTimeInSeconds()
        // Release builds need 600 seconds of use before saving; debug builds save on any call.
        val standard = if (XYUtilsCenter.isDebug) {
            0
        } else {
            10 * 60
        }
        if (appUseTimeInSeconds < standard) {
            return // 使用时长不足时不保存
        }
        // The snapshot is marked as not a cold start; on the first call it becomes mThreadApmInfo
        // itself, so the saved record starts from these values.
        val threadApmInfo = mainProcessThreadApmInfo
        threadApmInfo.isColdStart = false
        threadApmInfo.coldStartCostTime = 0

        updateThreadApmInfo(threadApmInfo)
        saveThreadApmInfo(mThreadApmInfo)
    }

    fun reportColdStartThreadApmInfo() {
        val threadApmInfo = mainProcessThreadApmInfo
        threadApmInfo.isColdStart = true
        threadApmInfo.coldStartCostTime = mColdStartDurationInMs
        LightExecutor.threadLibCallback.reportThreadApmInfo(threadApmInfo)
        if (XYUtilsCenter.isDebug) {
            XhsThreadLog.d("reportColdStartThreadApmInfo, threadApmInfo = $threadApmInfo")
        }
    }

    fun reportSavedThreadApmInfo() {
        val savedThreadApmInfo = loadSavedThreadApmInfo()
        XhsThreadLog.d("ThreadApmReport", "reportSavedThreadApmInfo, 1")
        if (savedThreadApmInfo == null) return
        XhsThreadLog.d("ThreadApmReport", "reportSavedThreadApmInfo, 2")
        // The stored record is reported as a regular, non cold start record, whatever flags were
        // saved with it.
        savedThreadApmInfo.isColdStart = false
        savedThreadApmInfo.coldStartCostTime = 0
        LightExecutor.threadLibCallback.reportThreadApmInfo(savedThreadApmInfo)

        ThreadLibSp.putLong("key_last_thread_apm_report_time", System.currentTimeMillis())

        if (XYUtilsCenter.isDebug) {
            XhsThreadLog.d("ThreadApmReport",
                "reportSavedThreadApmInfo, 3, savedThreadApmInfo = $savedThreadApmInfo, reportTime = ${with(XYThreadUtils) { ThreadLibSp.getLong("key_last_thread_apm_report_time", 0).toReadableDateTime() }}")
        }
        // Clearing comes only after the report and the timestamp, so loading again returns null
        // until the next save.
        ThreadLibSp.putString("thread_apm_info", "")
    }
}
