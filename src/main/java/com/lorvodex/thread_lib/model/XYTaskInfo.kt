/*
 * Records one task's enqueue, start and finish times from System.nanoTime(), with -1 meaning
 * unset, and derives its queue wait and run durations from them. whenEnqueue, setExeStartTime and
 * setExeFinishTime run in that order. All fields are volatile so other threads read current
 * values. The two getCurrent methods return the final duration once it is set, or else the time
 * elapsed so far.
 */
package com.lorvodex.thread_lib.model

import com.lorvodex.thread_lib.task.XYTaskState
import com.lorvodex.thread_lib.thread_pool.IThreadPool
import com.lorvodex.thread_lib.thread_pool.XYThreadPools
import com.lorvodex.thread_lib.utils.XYThreadHelper
import com.lorvodex.utils.adapter.XYUtilsCenter
import com.lorvodex.utils.async.LightExecutor

class XYTaskInfo(val taskName : String, val taskId : Int, var threadPoolName : String) {
    @Volatile
    var executeDuration: Long = 0
    @Volatile
    var queueSize: Int = 0 //入队时的队列size
    @Volatile
    var waitTimeInNs = 0L
    @Volatile
    var priority: XYTaskPriority = XYTaskPriority.NORMAL
    @Volatile
    var taskState = XYTaskState.INIT //当前任务状态

    /**
     * Raw timestamps are left out of Java serialization, unlike the derived durations above.
     */
    @Transient
    @Volatile
    var enqueueTimeInNs: Long = -1L //入队列的时刻
    @Transient
    @Volatile
    var exeStartTimeInNs: Long = -1L
    @Transient
    @Volatile
    var finishTimeInNs: Long = -1L

    /**
     * Looked up once on first access, so a later change to threadPoolName does not change it; null
     * if no pool is registered under that name.
     */
    val threadPool: IThreadPool? by lazy {
        XYThreadPools.mThreadPoolMap[threadPoolName]
    }

    fun setExeStartTime(){
        exeStartTimeInNs = System.nanoTime()
        // Without a prior whenEnqueue only the start is stamped and waitTimeInNs keeps its old
        // value.
        if(enqueueTimeInNs == -1L) return
        waitTimeInNs = exeStartTimeInNs - enqueueTimeInNs
        val waitTimeInMs = waitTimeInNs / 1000000
        // Reports only in debug app builds, for roughly one call in 2000, and only past the
        // configured wait threshold.
        if(XYUtilsCenter.isDebugApp
            && Math.random() <= 0.0005f
            && waitTimeInMs > LightExecutor.minWaitTimeForReportSentry ){
            LightExecutor.threadLibCallback.reportLongQueueTask(threadPoolName, taskName, waitTimeInMs)
        }
    }

    /**
     * Example: enqueued 3,700,000 ns ago with no start yet gives 3 ms, since integer division
     * truncates.
     */
    fun getCurrentWaitTimeInMs() = if (waitTimeInNs > 0) {
        waitTimeInNs / 1_000_000
    } else {
        if (enqueueTimeInNs > 0) {
            (System.nanoTime() - enqueueTimeInNs) / 1_000_000
        } else {
            0
        }
    }.toInt()

    fun getCurrentExeTimeInMs() = if (executeDuration > 0) {
        executeDuration / 1_000_000
    } else {
        if (exeStartTimeInNs > 0) {
            (System.nanoTime() - exeStartTimeInNs) / 1_000_000
        } else {
            0
        }
    }.toInt()

    fun setExeFinishTime(){
        // Needs setExeStartTime first; otherwise nothing is recorded and executeDuration stays 0.
        if(exeStartTimeInNs == -1L) return
        finishTimeInNs = System.nanoTime()
        executeDuration = finishTimeInNs - exeStartTimeInNs
    }

    //入队时重新记录queueSize
    fun whenEnqueue(){
        enqueueTimeInNs = System.nanoTime()
        val workQueue = XYThreadHelper.getWorkQueue(threadPoolName)
        // -1 when no work queue is found for the pool name.
        queueSize = workQueue?.size ?: -1
    }

    fun isTaskForThreadPool(threadPoolName : String) = this.threadPoolName == threadPoolName

    override fun toString(): String {
        return "XYTaskInfo(taskId=$taskId, threadPoolName=$threadPoolName, priority=$priority, enqueueSize=$queueSize, " +
            "inQueueDurationInNs=$waitTimeInNs, inQueueDurationInNs=$waitTimeInNs, taskState=$taskState)"
    }
}
