/*
 * Common rejection bookkeeping for a pool. It counts each rejection, marks XYBaseTask rejections
 * and tells their pool, and reports the rejection through the thread-lib callback. For pools that
 * TaskReporter targets, when reporting is enabled, it also dumps all task info at most once per 10
 * minutes per pool.
 */
package com.lorvodex.thread_lib.reject_policy

import com.lorvodex.thread_lib.apm.report_task.TaskReporter
import com.lorvodex.thread_lib.task.XYBaseTask
import com.lorvodex.thread_lib.utils.XYThreadHelper
import com.lorvodex.thread_lib.utils.XhsThreadLog
import com.lorvodex.utils.async.LightExecutor
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicInteger

open class BaseRejectHandler(val threadPoolName: String) : RejectedExecutionHandler, IRejectPolicy{
    /**
     * Atomic because rejections run on whichever thread called execute.
     */
    val rejectedTaskNum_2 = AtomicInteger(0)
    var taskName = ""

    override fun rejectedExecution(r: Runnable?, executor: ThreadPoolExecutor?) {
        rejectedTaskNum_2.getAndIncrement()
        // Reset on each call so a non-XYBaseTask runnable does not keep the previous task's name.
        taskName = "unknown"
        if (r is XYBaseTask<*>) {
            taskName = r.mTaskName
            r.isTaskRejected = true
            XYThreadHelper.getThreadPool(threadPoolName)?.notifyTaskRejected(r.mTaskName, r.mTaskId)
        };
        // Callback or log failures are printed, not thrown back to the caller of execute.
        try {
            LightExecutor.threadLibCallback.reportTaskRejected(threadPoolName, taskName)
            XhsThreadLog.i(javaClass.name + ".rejectedExecution, threadPoolName = $threadPoolName, taskName = $taskName, rejectedTaskNum = ${rejectedTaskNum_2.get()}, LightExecutor.isEnableReport() = ${LightExecutor.isEnableReport()}")
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        XhsThreadLog.i(javaClass.name + ".rejectedExecution, 2")
        if (TaskReporter.isTargetThreadPool(threadPoolName)
            && LightExecutor.isEnableReport()) {
            // 0 when the pool has no entry, so its first qualifying rejection always dumps.
            var lastReportTimeMs = TaskReporter.lastReportTimeMap[threadPoolName] ?: 0L
            XhsThreadLog.i(javaClass.name + ".rejectedExecution, 3, threadPoolName = $threadPoolName, taskName = $taskName, lastReportTimeMs = $lastReportTimeMs, interval = ${System.currentTimeMillis() - lastReportTimeMs}")
            if (System.currentTimeMillis() - lastReportTimeMs > 10 * 60 * 1000) { //10min
                // Stamped before the dump, so rejections arriving meanwhile are held off for
                // 600,000 ms.
                TaskReporter.lastReportTimeMap[threadPoolName] = System.currentTimeMillis()
                TaskReporter.dumpAllTaskInfo(threadPoolName, "rejectedExecution"){
                    tn, zipFileName -> LightExecutor.threadLibCallback?.notifyReportSentry(tn, zipFileName)
                }
            }
        }
    }

    override fun getRejectedTaskNum() = rejectedTaskNum_2.get()
}
