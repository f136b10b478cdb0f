/*
 * A future task that orders itself by priority and then by creation sequence, and reports on its
 * own life cycle. Every constructor takes a number from one shared counter, and compareTo reads it
 * to break ties. For short-IO pools with reporting on, delayed log runnables flag long waits and
 * long runs, and run, setException and cancel remove them. For light pools being reported on, the
 * task is kept in the pool's executing-task map while it runs. checkTaskWaitTimeOut can raise a
 * light pool's core size after a delay if the task still has not started.
 */
package com.lorvodex.thread_lib.task

import com.lorvodex.thread_lib.apm.report_task.TaskReporter
import com.lorvodex.thread_lib.callback.ExceptionHandler
import com.lorvodex.thread_lib.model.XYTaskPriority
import com.lorvodex.thread_lib.monitor.TaskCreateInfo
import com.lorvodex.thread_lib.reject_policy.RejectTaskListener
import com.lorvodex.thread_lib.thread_pool.LightThreadPoolExecutor
import com.lorvodex.thread_lib.utils.XYThreadHelper
import com.lorvodex.thread_lib.utils.XhsThreadLog
import com.lorvodex.utils.adapter.XYUtilsCenter
import com.lorvodex.utils.async.LightExecutor

import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicLong

class XYFutureTask<V> : XYBaseTask<V>, Comparable<XYFutureTask<V>> {

    companion object {
        /**
         * Shared by all instances and starts at 0, so the first task created gets sequence 1 and
         * later tasks get larger numbers.
         */
        var sLastSequence: AtomicLong = AtomicLong(0L)
    }

    /**
     * Assigned in each constructor from getNextSequence, and only used by compareTo as the
     * tie-breaker.
     */
    private var sequence: Long

    var mPriority: XYTaskPriority = XYTaskPriority.NORMAL

    /**
     * Lazy, so the same Runnable instance is posted by checkTaskLongExe and later matched by
     * Handler.removeCallbacks; a new instance on each access could not be removed.
     */
    val printLongExeTask: Runnable by lazy {
        Runnable {
            val threadPoolApmInfo = XYThreadHelper.getThreadPoolApmInfo(mThreadPoolNameWhenExe)
            XhsThreadLog.i("printLongExeTask, taskName = $mTaskName execute too long, threadPoolName = $mThreadPoolNameWhenCreate, threadPoolApmInfo = $threadPoolApmInfo")
        }
    }

    /**
     * Same pattern as printLongExeTask, posted by checkTaskLongWait and removed once the task
     * runs, fails or is cancelled.
     */
    val printLongWaitTask: Runnable by lazy {
        Runnable {
            val threadPoolApmInfo = XYThreadHelper.getThreadPoolApmInfo(mThreadPoolNameWhenExe)
            XhsThreadLog.i("printLongWaitTask, taskName = $mTaskName wait too long, threadPoolName = $mThreadPoolNameWhenCreate, threadPoolApmInfo = $threadPoolApmInfo")
        }
    }

    @JvmOverloads
    constructor(runnable: Runnable, taskName: String, threadPoolName: String, result: V? = null) : super(runnable, runnable, taskName, threadPoolName) {
        // A null result falls back to COMMON_RESULT through an unchecked cast to V.
        mResult = result ?: COMMON_RESULT as V
        sequence = getNextSequence()
    }

    /**
     * Leaves mResult as the base constructor set it, and stores taskCreateInfo after super returns
     * instead of passing it through.
     */
    constructor(runnable: Runnable, taskName: String, threadPoolName: String, taskCreateInfo: TaskCreateInfo?) : super(runnable, runnable, taskName, threadPoolName) {
        mTaskCreateInfo = taskCreateInfo
        sequence = getNextSequence()
    }

    constructor(callable: Callable<V>, taskName: String, threadPoolName: String) : super(callable, callable, taskName, threadPoolName) {
        sequence = getNextSequence()
    }

    constructor(callable: Callable<V>, taskName: String, threadPoolName: String, taskCreateInfo: TaskCreateInfo) : super(callable, callable, taskName, threadPoolName, taskCreateInfo) {
        sequence = getNextSequence()
    }

    /**
     * These overrides only call the base method and narrow the return type, so chained setters
     * keep returning XYFutureTask.
     */
    override fun whenEnqueue(): XYFutureTask<V> {
        super.whenEnqueue()
        return this
    }

    override fun printTaskTime(): XYFutureTask<V> {
        super.printTaskTime()
        return this
    }

    override fun maxWaitTime(maxWaitTimeInMillis: Int): XYFutureTask<V> {
        super.maxWaitTime(maxWaitTimeInMillis)
        return this
    }

    override fun setCalback(callback: XYTaskCallback<V>): XYFutureTask<V> {
        super.setCalback(callback)
        return this
    }

    override fun setCalback(callback: (V) -> Unit): XYFutureTask<V> {
        super.setCalback(callback)
        return this
    }

    override fun setCallbackOnMainThread(callbackOnMainThread: Boolean): XYFutureTask<V> {
        super.setCallbackOnMainThread(callbackOnMainThread)
        return this
    }

    override fun setExceptionHandler(exceptionHandler: ExceptionHandler): XYFutureTask<V> {
        super.setExceptionHandler(exceptionHandler)
        return this
    }

    override fun setExceptionHandler(exceptionHandler: (Throwable) -> Unit): XYFutureTask<V> {
        super.setExceptionHandler(exceptionHandler)
        return this
    }

    override fun setRejectTaskListener(rejectTaskListener: RejectTaskListener): XYFutureTask<V> {
        super.setRejectTaskListener(rejectTaskListener)
        return this
    }

    override fun setRejectTaskListener(rejectTaskListener: (Any) -> Unit): XYFutureTask<V> {
        super.setRejectTaskListener(rejectTaskListener)
        return this
    }

    /**
     * Updates both mPriority, which compareTo reads, and the priority kept in mTaskInfo.
     */
    fun setPriority(priority: XYTaskPriority): XYFutureTask<V> {
        this.mPriority = priority
        this.mTaskInfo.priority = priority
        return this
    }

    // Higher priority first; equal priorities keep creation order.
    override fun compareTo(other: XYFutureTask<V>): Int {
        // With ordinals this=1 and other=3, diff is 2, so this compares as greater and other sorts
        // first. With equal ordinals, sequences 5 and 9 give -4, so the older task sorts first.
        val diff = other.mPriority.ordinal - mPriority.ordinal
        return if (diff == 0) {
            (sequence - other.sequence).toInt()
        } else {
            diff
        }
    }

    fun getNextSequence(): Long {
        return sLastSequence.incrementAndGet()
    }

    override fun getTaskPriority(): XYTaskPriority = mPriority

    // Raises the pool's core size if the task is still waiting after the timeout.
    fun checkTaskWaitTimeOut(threadPool: LightThreadPoolExecutor<*>, timeOutInMs: Long) {
        // Checked before posting so nothing is scheduled when the core size is already at or above
        // the timeout size. For example, 8 against 4 schedules the check.
        if (threadPool.mCorePoolSizeWhenTimeOut > threadPool.corePoolSize) {
            LightExecutor.internalThreadHandler.postDelayed({
                // A state below RUNNING means the task has not started, so it waited the full
                // timeOutInMs.
                if (mState < XYTaskState.RUNNING) {
                    if (XYUtilsCenter.isDebug) {
                        XhsThreadLog.d("checkTaskWaitTimeOut, 1, mState = $mState")
                    }
                    // Checked again when the delay fires, because another task's timeout may
                    // already have raised the core size.
                    if (threadPool.mCorePoolSizeWhenTimeOut > threadPool.corePoolSize) {
                        threadPool.setCorePoolSizeWhenTaskWaitTimeOut(threadPool.mCorePoolSizeWhenTimeOut)
                        if (XYUtilsCenter.isDebug) {
                            XhsThreadLog.d("checkTaskWaitTimeOut, 2, mState = $mState, threadPool.corePoolSize = ${threadPool.corePoolSize}")
                        }
                    }
                }
            }, timeOutInMs)
        }
    }

    override fun run() {
        // This check uses the pool name from creation, while the rest of run uses the name at
        // execution.
        if (LightExecutor.isShortIO(mThreadPoolNameWhenCreate)) {
            if (LightExecutor.isEnableReport()) {
                LightExecutor.internalThreadHandler.removeCallbacks(printLongWaitTask)
            }
        }
        // Posted before the body runs and removed after super.run returns, so the log only fires
        // if execution lasts 8000 ms or more.
        checkTaskLongExe()
        if (LightExecutor.isShortIO(mThreadPoolNameWhenExe)) {
            TaskReporter.whenTaskStartExecute(mTaskId)
        }

        val threadPool = XYThreadHelper.getThreadPool(mThreadPoolNameWhenExe)
        val isLightThreadPool = threadPool is LightThreadPoolExecutor<*>
        if (isLightThreadPool && LightExecutor.isEnableReport() && TaskReporter.isTargetThreadPool(mThreadPoolNameWhenExe)) {
            // The map is read and written under the pool's monitor here, in setException and in
            // cancel. The entry exists only for the duration of super.run.
            synchronized(threadPool as LightThreadPoolExecutor<*>) {
                threadPool.mExecutingTaskMap.put(mTaskId, this)
            }
        }
        super.run()

        // The same three conditions are checked again rather than cached, so the removal matches
        // the put only if they have not changed during the run.
        if (isLightThreadPool && LightExecutor.isEnableReport() && TaskReporter.isTargetThreadPool(mThreadPoolNameWhenExe)) {
            synchronized(threadPool as LightThreadPoolExecutor<*>) {
                threadPool.mExecutingTaskMap.remove(mTaskId)
            }
        }

        if (LightExecutor.isShortIO(mThreadPoolNameWhenExe)) {
            if (LightExecutor.isEnableReport()) {
                LightExecutor.internalThreadHandler.removeCallbacks(printLongExeTask)
                TaskReporter.whenTaskFinish(mTaskId)
            }
        }
    }

    override fun setException(throwable: Throwable) {
        // The base method runs first, then the same map and reporter cleanup as run. Both pending
        // log runnables are removed because a failure can come before or during execution.
        super.setException(throwable)
        val threadPool = XYThreadHelper.getThreadPool(mThreadPoolNameWhenExe)
        if (threadPool is LightThreadPoolExecutor<*> && LightExecutor.isEnableReport() && TaskReporter.isTargetThreadPool(mThreadPoolNameWhenExe)) {
            synchronized(threadPool) {
                threadPool.mExecutingTaskMap.remove(mTaskId)
            }
        }
        if (LightExecutor.isShortIO(mThreadPoolNameWhenExe)) {
            if (LightExecutor.isEnableReport()) {
                TaskReporter.whenTaskFinish(mTaskId)
                LightExecutor.internalThreadHandler.removeCallbacks(printLongExeTask)
                LightExecutor.internalThreadHandler.removeCallbacks(printLongWaitTask)
            }
        }
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        // The cleanup and the cancel report happen before super.cancel and do not depend on what
        // it returns.
        val threadPool = XYThreadHelper.getThreadPool(mThreadPoolNameWhenExe)
        if (threadPool is LightThreadPoolExecutor<*> && LightExecutor.isEnableReport() && TaskReporter.isTargetThreadPool(mThreadPoolNameWhenExe)) {
            synchronized(threadPool) {
                threadPool.mExecutingTaskMap.remove(mTaskId)
            }
        }
        if (LightExecutor.isShortIO(mThreadPoolNameWhenExe)) {
            if (LightExecutor.isEnableReport()) {
                TaskReporter.whenTaskCancel(mTaskId)
                LightExecutor.internalThreadHandler.removeCallbacks(printLongExeTask)
                LightExecutor.internalThreadHandler.removeCallbacks(printLongWaitTask)
            }
        }
        return super.cancel(mayInterruptIfRunning)
    }

    fun checkTaskLongWait() {
        if (LightExecutor.isShortIO(mThreadPoolNameWhenExe)) {
            if (LightExecutor.isEnableReport()) {
                // Posted with a 5000 ms delay. It is removed when run starts, or by setException
                // or cancel.
                LightExecutor.internalThreadHandler.postDelayed(printLongWaitTask, 5000L)
            }
        }
    }

    fun checkTaskLongExe() {
        if (LightExecutor.isShortIO(mThreadPoolNameWhenExe)) {
            if (LightExecutor.isEnableReport()) {
                // Posted with an 8000 ms delay. It is removed at the end of run, or by
                // setException or cancel.
                LightExecutor.internalThreadHandler.postDelayed(printLongExeTask, 8000L)
            }
        }
    }

}
