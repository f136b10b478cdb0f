/*
 * Tracks one task's timing and execution context, with fields marked for JSON export. Enqueue and
 * start timestamps come from SystemClock.uptimeMillis and are compared against the current uptime.
 * Call whenTaskExecute when execution begins so the queue wait is frozen at that point. Fields are
 * volatile so a monitor thread can read values written by the worker thread.
 */
package com.lorvodex.thread_lib.apm.report_task

import android.os.SystemClock
import com.google.gson.annotations.Expose
import com.lorvodex.thread_lib.model.XYTaskPriority
import com.lorvodex.thread_lib.task.XYTaskState

class TaskReportInfo(

        @Expose
        val threadPoolName: String,

        @Expose
        val taskName: String,

        @Expose
        val taskId: Int,

        @Expose
        val taskPriority: XYTaskPriority,

        @Volatile
        var enqueueTimeMs: Long,

        @Volatile
        var startExeTimeMs: Long,

        // 是否是被丢弃的任务
        @Expose
        val fromReject: Boolean = false
) {

    @Volatile
    @Expose
    var taskCreateStack: Throwable? = null

    @Volatile
    @Expose
    var taskRunStack: Throwable? = null

    @Volatile
    @Expose
    var taskState = XYTaskState.INIT

    @Volatile
    @Expose
    var exeThreadName: String = "NOT_SET"

    @Volatile
    @Expose
    var exeThreadId: Long = -1

    @Volatile
    @Expose
    var waitTimeMs: Long = -1
        get() {
            // The result depends on the task's progress: started tasks report the frozen wait,
            // queued tasks report live time so far, others report -1. For example, enqueued at
            // 1000 and now 1500 gives 500.
            return when {
                // This stays -1 if startExeTimeMs is set but whenTaskExecute was never called.
                startExeTimeMs > 0 -> savedWaitTime
                enqueueTimeMs > 0 -> SystemClock.uptimeMillis() - enqueueTimeMs
                else -> -1
            }
        }

    @Volatile
    var savedWaitTime: Long = -1

    @Volatile
    @Expose
    var exeTimeMs: Long = -1
        get() {
            // The result is not frozen at completion; it keeps growing with uptime until
            // startExeTimeMs is cleared.
            return if (startExeTimeMs > 0) {
                SystemClock.uptimeMillis() - startExeTimeMs
            } else {
                -1
            }
        }

    /**
     * Call this before or when startExeTimeMs becomes positive so waitTimeMs switches to this
     * fixed value.
     */
    fun whenTaskExecute() {
        savedWaitTime = if (enqueueTimeMs > 0) {
            SystemClock.uptimeMillis() - enqueueTimeMs
        } else {
            -1
        }
    }

}
