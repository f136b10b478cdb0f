/*
 * Moves thread pool snapshots from XYThreadHelper to the host callback by two routes. On a cold
 * start, the live list is sent at once with the flag set to true. Otherwise,
 * updateThreadPoolApmInfo writes the list as JSON under the ThreadLibSp key thread_pool_apm_info,
 * once usage time passes the threshold. A later reportSavedThreadPoolApmInfo reads that key back,
 * sends each item with the flag set to false, and then blanks the key. The key is the only state
 * the methods share.
 */
package com.lorvodex.thread_lib.apm.thread_pool_info

import com.google.gson.reflect.TypeToken
import com.lorvodex.thread_lib.utils.GsonUtils
import com.lorvodex.thread_lib.utils.ThreadLibSp
import com.lorvodex.thread_lib.utils.XYThreadHelper
import com.lorvodex.thread_lib.utils.XhsThreadLog
import com.lorvodex.utils.adapter.XYUtilsCenter
import com.lorvodex.utils.async.LightExecutor

/**
 * 监控线程池的状况
 *
 */
object ThreadPoolApmReport {
    @JvmField
    val REPORT_LONG_QUEUED_TASK_RATIO = 0.0005F

    /**
     * 应用使用时长达到阈值（debug包为0秒，否则600秒）后，把所有线程池信息保存到本地
     */
    fun updateThreadPoolApmInfo() {
        // Below the threshold nothing is written, so any earlier snapshot stays in storage
        // unchanged.
        if (XYThreadHelper.getAppUseTimeInSeconds() >= (if (XYUtilsCenter.isDebug) 0 else 600)) {
            val allThreadPoolApmInfoList = XYThreadHelper.getAllThreadPoolApmInfoList()
            // A null list is stored as the literal string null, and loading that string gives
            // null.
            val apmInfoString = if (allThreadPoolApmInfoList == null) {
                "null"
            } else {
                // The anonymous TypeToken keeps the List element type at runtime, so Gson writes
                // the data as a list of ThreadPoolApmInfo.
                GsonUtils.gson.toJson(allThreadPoolApmInfoList, object : TypeToken<List<ThreadPoolApmInfo>>() {}.type)
            }
            ThreadLibSp.putString("thread_pool_apm_info", apmInfoString)
        }
    }

    /**
     * 冷启动上报当前所有线程池信息
     */
    fun reportColdStarthreadPoolApmInfo() {
        val allThreadPoolApmInfoList = XYThreadHelper.getAllThreadPoolApmInfoList()
        // The only difference from the saved path is the flag: true here, false in
        // reportSavedThreadPoolApmInfo.
        for (threadPoolApmInfo in allThreadPoolApmInfoList) {
            LightExecutor.threadLibCallback
                .reportThreadPoolApmInfo(threadPoolApmInfo, true)
        }
    }


    /**
     * 上报本地保存的线程池信息，上报后清空
     */
    fun reportSavedThreadPoolApmInfo() {
        val savedThreadPoolApmInfoList = loadSavedThreadPoolApmInfo()
        // Null covers an absent, empty, unparsable or null snapshot. An empty list also returns
        // early, so storage is left as it is.
        if (savedThreadPoolApmInfoList == null || savedThreadPoolApmInfoList.size == 0) return
        if (XYUtilsCenter.isDebug) {
            XhsThreadLog.d("reportSavedThreadPoolApmInfo, savedThreadPoolApmInfoList.size = " + savedThreadPoolApmInfoList.size)
        }
        for (threadPoolApmInfo in savedThreadPoolApmInfoList) {
            LightExecutor.threadLibCallback
                .reportThreadPoolApmInfo(threadPoolApmInfo, false)
        }
        // The key is cleared only after every item reaches the callback. If the callback throws,
        // the key stays and the same items go out again on the next call.
        resetThreadPoolApmInfo()
    }

    /**
     * 本地缓存的待上报的线程池信息
     */
    fun loadSavedThreadPoolApmInfo(): List<ThreadPoolApmInfo>? {
        // The empty default makes an absent key and a reset key look the same, and both return
        // null.
        val savedApmInfoString = ThreadLibSp.getString("thread_pool_apm_info", "")
        if (savedApmInfoString == null || savedApmInfoString.isEmpty()) return null
        return try {
            // Any parse or cast failure is printed and turned into null instead of being thrown.
            GsonUtils.gson.fromJson(savedApmInfoString, object : TypeToken<List<ThreadPoolApmInfo>>() {}.getType()) as List<ThreadPoolApmInfo>
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 清空本地保存的线程池信息
     */
    fun resetThreadPoolApmInfo() {
        ThreadLibSp.putString("thread_pool_apm_info", "")
    }
}
