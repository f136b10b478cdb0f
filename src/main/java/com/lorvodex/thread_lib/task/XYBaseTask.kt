/*
 * Wraps a user Runnable or Callable in a FutureTask that tracks a lifecycle state, keeps
 * thread-pool bookkeeping and delivers results, exceptions and rejections to optional per-task or
 * per-pool handlers. Construction registers each non-MonitorPerformanceTask task with
 * ThreadPoolTaskManager under a fresh id, and set, setException and a successful cancel remove it
 * again. run() moves the state to RUNNING under the object's monitor, times runTask() and reports
 * the time. FutureTask then calls set or setException, which mark the task finished, store mResult
 * and notify the callback on the main thread or on the finishing thread. cancel(), maxWaitTime()
 * and setCalback take the same monitor, so they agree with run() and set() on whether the task has
 * started or finished.
 */
package com.lorvodex.thread_lib.task

import android.os.SystemClock
import android.util.Log

import com.lorvodex.thread_lib.apm.MonitorPerformanceTask
import com.lorvodex.thread_lib.apm.report_task.TaskReporter
import com.lorvodex.thread_lib.apm.task_info.TaskMonitor
import com.lorvodex.thread_lib.callback.ExceptionHandler
import com.lorvodex.thread_lib.model.XYTaskInfo
import com.lorvodex.thread_lib.model.XYTaskPriority
import com.lorvodex.thread_lib.monitor.TaskCreateInfo
import com.lorvodex.thread_lib.reject_policy.RejectTaskListener
import com.lorvodex.thread_lib.thread_pool.LightScheduledThreadPoolExecutor
import com.lorvodex.thread_lib.thread_pool.LightThreadPoolExecutor
import com.lorvodex.thread_lib.thread_pool.ThreadPoolTaskException
import com.lorvodex.thread_lib.utils.XYThreadHelper
import com.lorvodex.thread_lib.utils.XYThreadUtils
import com.lorvodex.thread_lib.utils.XhsThreadLog
import com.lorvodex.utils.adapter.XYUtilsCenter
import com.lorvodex.utils.async.LightExecutor
import com.lorvodex.utils.async.run.task.UserBaseTask
import com.lorvodex.utils.async.run.task.XYCallable
import com.lorvodex.utils.async.run.task.XYCallableWrapper
import com.lorvodex.utils.async.run.task.XYRunnable
import com.lorvodex.utils.async.run.task.XYRunnableWrapper

import java.util.concurrent.Callable
import java.util.concurrent.FutureTask

/**
 * V is the result type. Tasks built from a Runnable pass a null result to FutureTask, so get() on
 * them yields null.
 */
open class XYBaseTask<V> : FutureTask<V> {
    companion object {
        /**
         * Starting value of mLongTaskThresholdInMs, in milliseconds.
         */
        val DEFAULT_LONG_TASK_THRESHOLD: Long = 5000L
        /**
         * Starting value of mResult. Runnable tasks keep it, because set() only stores the value
         * for callable tasks, so their onSuccess receives Unit cast to V.
         */
        val COMMON_RESULT = Unit
        /**
         * Placeholder for mLongTaskCallbackRunnable. It lets removeLongTaskCallbackRunnable run
         * before any watchdog has been posted.
         */
        val sEmptyRunnable = Runnable {}
    }

    /**
     * Holds "NOT_SET" whenever a constructor receives an empty name.
     */
    var mTaskName: String = "NOT_SET"
        get() = field
        private set
    /**
     * Stays -1 for MonitorPerformanceTask origins, because initTaskId returns early for them.
     */
    var mTaskId: Int = -1
        private set

    // 默认任务处理状态为INIT
    @Volatile
    internal var mState: XYTaskState = XYTaskState.INIT
    /**
     * The "empty_stack" sentinel lets recordTaskStack tell that no stack has been captured yet.
     */
    internal var mTaskStackStr: String = "empty_stack"
    @Volatile
    private var mResultCallback: XYTaskCallback<V>? = null
    /**
     * Turned on by printTaskTime. It only has an effect when XYUtilsCenter.isDebug is true.
     */
    private var mRecordTaskTime: Boolean = false
    // 记录任务执行时间的开关
    var mMonitorTaskTime = false
    @Volatile
    private var mLongTaskCallbackRunnable = sEmptyRunnable
    /**
     * The setter clamps this to at least 1000 ms.
     */
    private var mLongTaskThresholdInMs: Long = DEFAULT_LONG_TASK_THRESHOLD
    private var mCallbackOnMainThread = true
    /**
     * Per-task handler. getExceptionHandler prefers it over the creating pool's handler.
     */
    private var mExceptionHandler: ExceptionHandler? = null

    /**
     * Per-task listener. getRejectTaskListener prefers it over the creating pool's listener.
     */
    internal var mRejectTaskListener: RejectTaskListener? = null
    var isTaskRejected = false
    /**
     * Holds either the callable's return value or the thrown Throwable. notifyListener picks
     * onSuccess or onError by checking `is Throwable`.
     */
    internal var mResult: Any? = COMMON_RESULT

    //用户入参，用于重新生成任务对象
    internal val mOriginTask: Any

    // 任务信息
    internal var mTaskInfo: XYTaskInfo
    // 任务在创建时就会记录传入的线程池名字，这个字段不会改变
    val mThreadPoolNameWhenCreate: String
    // 任务被线程池执行时的线程池名字
    var mThreadPoolNameWhenExe: String
    // 是否是 Callable 任务
    private val mIsCallableTask: Boolean
    internal var mTaskCreateInfo: TaskCreateInfo? = null
    internal var mCreateStack: Throwable? = null

    fun getTaskName() = mTaskName

    /**
     * mOriginTask must be assigned before initTaskId, because initTaskId reads it to skip id
     * allocation for monitoring tasks. The other constructors keep the same order.
     */
    constructor(callable: Callable<V>, originTask: Any, taskName: String, threadPoolName: String, taskCreateInfo: TaskCreateInfo) : super(callable) {
        mOriginTask = originTask
        initTaskId()
        mTaskName = if (taskName.isEmpty()) "NOT_SET" else taskName
        mTaskInfo = XYTaskInfo(mTaskName, mTaskId, threadPoolName)
        mThreadPoolNameWhenCreate = threadPoolName
        mThreadPoolNameWhenExe = threadPoolName
        mTaskCreateInfo = taskCreateInfo
        // Only registered tasks get an id from the manager, and the same id is later removed on
        // completion, exception or cancellation.
        if (originTask !is MonitorPerformanceTask) {
            //只有用户自定义的才需要加入任务管理列表
            ThreadPoolTaskManager.addTask(this)
        }
        // Marks the task so that set() copies the callable's return value into mResult.
        mIsCallableTask = true
    }

    /**
     * Same as the first constructor, but mTaskCreateInfo stays null.
     */
    constructor(callable: Callable<V>, originTask: Any, taskName: String, threadPoolName: String) : super(callable) {
        mOriginTask = originTask
        initTaskId()
        mTaskName = if (taskName.isEmpty()) "NOT_SET" else taskName
        mTaskInfo = XYTaskInfo(mTaskName, mTaskId, threadPoolName)
        mThreadPoolNameWhenCreate = threadPoolName
        mThreadPoolNameWhenExe = threadPoolName
        if (originTask !is MonitorPerformanceTask) {
            //只有用户自定义的才需要加入任务管理列表
            ThreadPoolTaskManager.addTask(this)
        }
        mIsCallableTask = true
    }

    /**
     * Builds the task from a Runnable with a null FutureTask result. mIsCallableTask is false, so
     * mResult stays Unit on success.
     */
    constructor(runnable: Runnable, originTask: Any, taskName: String, threadPoolName: String) : super(runnable, null) {
        mOriginTask = originTask
        initTaskId()
        mTaskName = if (taskName.isEmpty()) "NOT_SET" else taskName
        mTaskInfo = XYTaskInfo(mTaskName, mTaskId, threadPoolName)
        mThreadPoolNameWhenCreate = threadPoolName
        mThreadPoolNameWhenExe = threadPoolName
        if (originTask !is MonitorPerformanceTask) {
            //只有用户自定义的才需要加入任务管理列表
            ThreadPoolTaskManager.addTask(this)
        }
        mIsCallableTask = false
    }

    fun initTaskId() {
        if (mOriginTask is MonitorPerformanceTask) {
            return
        }
        mTaskId = ThreadPoolTaskManager.nextTaskId()
    }

    fun getTaskInfo() = mTaskInfo

    fun getThreadPoolNameWhenCreate() = mThreadPoolNameWhenCreate
    fun getThreadPoolNameWhenExe() = mThreadPoolNameWhenExe

    /**
     * cancel uses this name to pick the pool whose counters and queue it updates.
     */
    @Synchronized
    fun updateThreadPoolNameWhenExe(newExeThreadPoolName: String) {
        mThreadPoolNameWhenExe = newExeThreadPoolName
    }

    fun getTaskState() = mState

    open fun getTaskPriority(): XYTaskPriority {
        return XYTaskPriority.NORMAL
    }

    fun getOriginTask(): Any {
        return mOriginTask
    }

    /**
     * Keeps mState and the copy in mTaskInfo in step, under the monitor.
     */
    @Synchronized
    internal fun setTaskState(taskState: XYTaskState) {
        mState = taskState
        mTaskInfo.taskState = taskState
    }

    /**
     * COMPLETE, EXCEPTION and CANCELED count as finished. setCalback relies on this to decide
     * whether to notify at once.
     */
    @Synchronized
    fun hasFinished(): Boolean {
        val state = getTaskState()
        return state == XYTaskState.COMPLETE || state == XYTaskState.EXCEPTION || state == XYTaskState.CANCELED
    }

    @Synchronized
    fun isRunning(): Boolean {
        return getTaskState() == XYTaskState.RUNNING
    }

    /**
     * Compares only the creation-time pool name, not the pool that executes the task.
     */
    fun isTaskForThreadPool(threadPoolName: String): Boolean {
        return mThreadPoolNameWhenCreate == threadPoolName
    }

    /**
     * The comparisons rely on XYTaskState's declaration order. States after RUNNING are treated as
     * finished, and INQUEUE or earlier means the task has not yet started.
     */
    @Synchronized
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        // Drops any pending long-task watchdog before anything else, so it cannot fire for a
        // cancelled task.
        removeLongTaskCallbackRunnable()
        var ret = true
        // XYScheduledFutureTask skips FutureTask's own cancel, so ret stays true for it.
        if (this !is XYScheduledFutureTask<*>) {
            ret = super.cancel(mayInterruptIfRunning)
        }
        // A task already past RUNNING keeps its state and counters untouched.
        if (mState > XYTaskState.RUNNING) {
            return ret
        }

        // Only tasks that had not started adjust the pool counters. Both branches of the
        // expression resolve to the execution pool name.
        if (mState <= XYTaskState.INQUEUE) {
            (XYThreadHelper.getThreadPool(if (mThreadPoolNameWhenCreate == mThreadPoolNameWhenExe) mThreadPoolNameWhenCreate else mThreadPoolNameWhenExe))?.also {
                // The plain pool also lowers its uncompleted count, while the scheduled pool only
                // counts the cancellation.
                if (it is LightThreadPoolExecutor<*>) {
                    it.mCanceledTaskNum.incrementAndGet()
                    it.mUncompleteTaskNum.decrementAndGet()
                } else if (it is LightScheduledThreadPoolExecutor) {
                    it.mCanceledTaskNum.incrementAndGet()
                }
            }
        }

        // A RUNNING task also reaches this point, being marked CANCELED without any counter
        // change.
        if (ret) {
            setTaskState(XYTaskState.CANCELED)
            if (this is Runnable) {
                // Removes the task from the execution pool's queue so a worker will not pick it
                // up.
                val threadPool = XYThreadHelper.getThreadPool(getThreadPoolNameWhenExe())
                threadPool?.remove(this)
            }
            (mOriginTask as? ICancellable)?.onTaskCanceled()
            ThreadPoolTaskManager.removeTask(mTaskId)
        }
        return ret
    }

    /**
     * The check and the move to RUNNING happen under the monitor. A task already cancelled or
     * started elsewhere returns here without running, which keeps maxWaitTime's
     * cancel-then-resubmit from running the work twice.
     */
    override fun run() {
        synchronized(this) {
            if (mState >= XYTaskState.RUNNING) {
                removeLongTaskCallbackRunnable()
                return
            }
            setTaskState(XYTaskState.RUNNING)
        }
        // Only runTask() is timed, so queue wait is excluded. uptimeMillis does not advance during
        // deep sleep.
        val startTime = SystemClock.uptimeMillis()
        runTask()
        val exeTime = (SystemClock.uptimeMillis() - startTime).toInt()
        if (mRecordTaskTime && XYUtilsCenter.isDebug) {
            TaskMonitor.recordExeTimeInfoForDebug(mThreadPoolNameWhenCreate, mTaskName, exeTime)
        }
        // For example, with monitorTaskMinRunTime at 100 and a 150 ms run, the time is recorded
        // only if mMonitorTaskTime is on.
        if (exeTime > TaskMonitor.monitorTaskMinRunTime && mMonitorTaskTime) {
            if (mTaskName.isNotEmpty()) {
                TaskMonitor.recordExeTimeInfoForMonitor(mThreadPoolNameWhenCreate, mTaskName, exeTime)
            }
        }
        // Every run is reported here, whatever the flags above.
        TaskReporter.addTaskExeTime(mThreadPoolNameWhenCreate, mTaskName, exeTime)

        removeLongTaskCallbackRunnable()
    }

    /**
     * Before setLongTaskCallback is called, this only removes posts of the shared sEmptyRunnable.
     */
    fun removeLongTaskCallbackRunnable() {
        val longTaskCallbackRunnable = this.mLongTaskCallbackRunnable
        // 移除监听
        LightExecutor.internalThreadHandler.removeCallbacks(longTaskCallbackRunnable)
    }

    /**
     * Override point for subclasses. FutureTask.run invokes the wrapped work and ends in set or
     * setException.
     */
    open fun runTask() {
        super.run()
    }

    /**
     * Runs under the monitor, so it cannot interleave with setCalback. Either setCalback sees the
     * finished state or this method sees the stored callback.
     */
    @Synchronized
    override fun set(v: V) {
        // The state is set before super.set wakes threads blocked in get(), so they already see
        // COMPLETE.
        setTaskState(XYTaskState.COMPLETE)
        removeLongTaskCallbackRunnable()

        super.set(v)
        if (mIsCallableTask) {
            mResult = v
        }

        // With callbackOpt off, notification is scheduled even without a callback, and
        // notifyListener then does nothing.
        if (!XYUtilsCenter.callbackOpt || mResultCallback != null) {
            if (mCallbackOnMainThread) {
                LightExecutor.runOnMainThread {
                    notifyListener()
                }
            } else {
                notifyListener()
            }
        }
        // Unregisters the task after the result has been stored and dispatched.
        ThreadPoolTaskManager.removeTask(mTaskId)
    }

    override fun setException(throwable: Throwable) {
        super.setException(throwable)
        removeLongTaskCallbackRunnable()
        setTaskState(XYTaskState.EXCEPTION)
        mResult = throwable
        ThreadPoolTaskManager.removeTask(mTaskId)

        // The debug-app default handler throws, so the callback dispatch below is not reached in
        // that case.
        val exceptionHandler = getExceptionHandler()
        if (exceptionHandler != null) {
            // 有自定义异常处理器，移交给自定义异常处理器处理
            exceptionHandler.handleException(throwable)
        } else {
            // 走默认异常处理
            handleExceptionDefault(throwable)
        }

        // Unlike set(), notification here depends only on a callback being registered, not on
        // callbackOpt.
        if (mResultCallback != null) {
            if (mCallbackOnMainThread) {
                LightExecutor.runOnMainThread {
                    notifyListener()
                }
            } else {
                notifyListener()
            }
        }
    }

    /**
     * Resolution order is the per-task handler, then the creating pool's handler, then null.
     */
    private fun getExceptionHandler(): ExceptionHandler? {
        // 如果单独设置了任务异常回调则优先取单独设置的
        if (mExceptionHandler != null) {
            return mExceptionHandler
        }
        // 默认情况下取创建任务所请求的线程池设置的 exceptionHandler
        val threadPool = XYThreadHelper.getThreadPool(mThreadPoolNameWhenCreate)

        if (threadPool != null) {
            return threadPool.getExceptionHandler()
        }
        return null
    }

    /**
     * Resolution order is the per-task listener, then the creating pool's listener, then null.
     */
    private fun getRejectTaskListener(): RejectTaskListener? {
        // 如果单独设置了任务拒绝回调则优先取单独设置的
        if (mRejectTaskListener != null) {
            return mRejectTaskListener
        }
        // 默认情况下取创建任务所请求的线程池设置的 rejectTaskListener
        val threadPool = XYThreadHelper.getThreadPool(mThreadPoolNameWhenCreate)

        if (threadPool != null) {
            return threadPool.getRejectTaskListener()
        }
        return null
    }
    /**
     * The error is logged first. A debug app then rethrows it wrapped with the task and pool
     * names, and other builds report a ThreadPoolTaskException through threadLibCallback when one
     * is set.
     */
    private fun handleExceptionDefault(throwable: Throwable) {
        Log.e("XhsThread", "------------- error ------------->  XYBaseTask.handleExceptionDefault, throwable = ${with(XYThreadUtils) { throwable.throwableInfo() }}")
        if (XYUtilsCenter.isDebugApp) {
            throw RuntimeException("线程池任务发生异常, taskName = $mTaskName, threadPoolName= $mThreadPoolNameWhenCreate", throwable)
        }
        LightExecutor.threadLibCallback?.reportCustomExceptionToSentry(ThreadPoolTaskException("线程池任务发生异常, taskName = $mTaskName, threadPoolName= $mThreadPoolNameWhenCreate, 异常类型为" + throwable.javaClass.canonicalName, throwable))
    }

    // 设置结果监听是否需要切换到主线程执行
    open fun setCallbackOnMainThread(callbackOnMainThread: Boolean): XYBaseTask<V> {
        // Read when the task finishes. setCalback on an already finished task ignores it and
        // notifies on the calling thread.
        mCallbackOnMainThread = callbackOnMainThread
        return this
    }

    /**
     * If the task has already finished, the callback runs at once on the calling thread and is not
     * stored.
     */
    open fun setCalback(callback: XYTaskCallback<V>): XYBaseTask<V> {
        val finished = synchronized(this) {
            if (hasFinished()) true else { mResultCallback = callback; false }
        }
        if (finished) {
            notifyListener(callback)
        }
        return this
    }

    /**
     * The wrapper only overrides onSuccess.
     */
    open fun setCalback(callback: (V) -> Unit): XYBaseTask<V> {
        val taskCallback = object : XYTaskCallback<V> {
            override fun onSuccess(result: V) {
                callback(result)
            }
        }
        return setCalback(taskCallback)
    }

    open fun setRejectTaskListener(rejectTaskListener: RejectTaskListener) : XYBaseTask<V> {
        mRejectTaskListener = rejectTaskListener
        return this
    }

    /**
     * A null origin task is dropped without calling the lambda.
     */
    open fun setRejectTaskListener(rejectTaskListener: (originTask: Any) -> Unit) : XYBaseTask<V> {
        mRejectTaskListener = object : RejectTaskListener {
            override fun onRejectTask(originTask: Any?) {
                originTask?.let(rejectTaskListener)
            }
        }
        return this
    }

    /**
     * 设置异常回调的监听
     */
    open fun setExceptionHandler(exceptionHandler: ExceptionHandler) : XYBaseTask<V> {
        mExceptionHandler = exceptionHandler
        return this
    }

    /**
     * A null throwable is dropped without calling the lambda.
     */
    open fun setExceptionHandler(exceptionHandler: (throwable: Throwable) -> Unit) : XYBaseTask<V> {
        mExceptionHandler = object : ExceptionHandler {
            override fun handleException(throwable: Throwable?) {
                throwable?.let(exceptionHandler)
            }
        }
        return this
    }

    /**
     * The watchdog is posted when this method is called, not when the task is queued. With the
     * default 5000 ms threshold, it fires 5 s after this call unless run, set, setException or
     * cancel removes it first. Set the threshold before calling this.
     */
    fun setLongTaskCallback(longTaskCallback: (taskName: String, longTaskThresholdInMs: Int, waitTimeInMs: Int, taskCostTimeInMs: Int, taskStack: String) -> Unit): XYBaseTask<V> {
        if (mLongTaskThresholdInMs >= 1000) {
            XhsThreadLog.d("XYBaseTask.setLongTaskCallback(), mLongTaskThresholdInMs = $mLongTaskThresholdInMs")
            // Clears any earlier watchdog so that only one stays posted.
            removeLongTaskCallbackRunnable()

            mLongTaskCallbackRunnable = Runnable {
                // A watchdog that fires after the task has finished does nothing.
                if (mState > XYTaskState.RUNNING) {
                    return@Runnable
                }
                longTaskCallback(mTaskName, mLongTaskThresholdInMs.toInt(), mTaskInfo.getCurrentWaitTimeInMs(), mTaskInfo.getCurrentExeTimeInMs(), mTaskStackStr)
            }
            LightExecutor.internalThreadHandler.postDelayed(mLongTaskCallbackRunnable, mLongTaskThresholdInMs)
        } else {
            XhsThreadLog.d("XYBaseTask.setLongTaskCallback(), mLongTaskThresholdInMs的值太小，因而longTaskCallback无效，mLongTaskThresholdInMs = $mLongTaskThresholdInMs")
        }
        return this
    }

    /**
     * For example, 300 becomes 1000 and 2500 stays 2500.
     */
    fun setLongTaskThreshold(longTaskThreshold: Long): XYBaseTask<V> {
        setMLongTaskThresholdInMs(longTaskThreshold)
        return this
    }

    private fun setMLongTaskThresholdInMs(vaule: Long) {
        if (vaule < 1000) {
            mLongTaskThresholdInMs = 1000
        } else {
            mLongTaskThresholdInMs = vaule
        }
    }

    /**
     * Does nothing when no callback is registered.
     */
    private fun notifyListener() {
        mResultCallback?.also {
            notifyListener(it)
        }
    }

    /**
     * Captures the calling thread's stack through a new Throwable, and only the first time.
     */
    fun recordTaskStack(): XYBaseTask<V> {
        // 只记录一次
        if (mTaskStackStr.isEmpty() || mTaskStackStr == "empty_stack") {
            mTaskStackStr = XYThreadUtils.throwable2StrWithShrink(Throwable())
        }
        return this
    }

    fun setTaskStack(taskStackStr: String): XYBaseTask<V> {
        mTaskStackStr = taskStackStr
        return this
    }

    /**
     * If onSuccess throws, the same listener gets onError with that exception. An exception thrown
     * from onError inside the catch propagates to the caller.
     */
    private fun notifyListener(listener: XYTaskCallback<V>) {
        try {
            if (mResult is Throwable) {
                listener.onError(mResult as Throwable)
            } else {
                listener.onSuccess(mResult as V)
            }
        } catch (e: Throwable) {
            listener.onError(e)
            XhsThreadLog.e("Exception occurs in notifyListener(), excepton = ${e.javaClass.canonicalName}, cause: ${e.cause}, message: ${e.message}")
        }
    }

    /**
     * Calls the listener directly when already on the main thread, and otherwise posts it there.
     */
    fun notifyRejectListener() {
        val rejectTaskListener = getRejectTaskListener() ?: return
        if (LightExecutor.isMainThread()) {
            rejectTaskListener.onRejectTask(mOriginTask)
        } else {
            LightExecutor.runOnMainThread {
                rejectTaskListener.onRejectTask(mOriginTask)
            }
        }
    }

    open fun printTaskTime(): XYBaseTask<V> {
        mRecordTaskTime = true
        return this
    }

    /**
     * The wait is clamped to at least 500 ms, so 200 becomes 500, and Int.MAX_VALUE disables the
     * timer. If the task still has not started when the timer fires, it is cancelled and its
     * origin task is resubmitted on a new thread. The caller's reference stays on this cancelled
     * task, so results reach the caller only through the copied callbacks.
     */
    open fun maxWaitTime(maxWaitTimeInMillis: Int): XYBaseTask<V> {
        val limitedMaxWaitTime = Math.max(maxWaitTimeInMillis, 500)
        if (limitedMaxWaitTime > 0 && limitedMaxWaitTime != Int.MAX_VALUE) {
            LightExecutor.executeDelay("exeTaskInNewThreadDelayed", limitedMaxWaitTime.toLong()) {
                // Checking the state and cancelling under the monitor keeps run() from starting
                // between the two steps.
                val isCanceled = synchronized(this@XYBaseTask) {
                    if (mState < XYTaskState.RUNNING) {
                        cancel(true)
                    } else false
                }
                if (isCanceled) {
                    // XYRunnable and XYCallable origins are passed as they are. Other Runnable or
                    // Callable objects are wrapped with mTaskName.
                    val newTask = when (mOriginTask) {
                        is XYRunnable -> LightExecutor.executeOnNewThread(mOriginTask) as XYBaseTask<V>
                        is XYCallable<*> -> LightExecutor.executeOnNewThread(mOriginTask) as XYBaseTask<V>
                        is Runnable -> LightExecutor.executeOnNewThread(XYRunnableWrapper(mOriginTask, mTaskName)) as XYBaseTask<V>
                        is Callable<*> -> LightExecutor.executeOnNewThread(XYCallableWrapper(mOriginTask as Callable<Any>, mTaskName)) as XYBaseTask<V>
                        else -> {
                            // An unrecognised origin type throws in debug builds and is only
                            // logged otherwise.
                            if (XYUtilsCenter.isDebug) {
                                throw RuntimeException("mOriginTask的类型未能识别")
                            }
                            XhsThreadLog.e("mOriginTask的类型未能识别")
                            null
                        }
                    }
                    if (newTask != null) {
                        mResultCallback?.also {
                            try {
                                // If the new task has already finished, its setCalback notifies
                                // immediately.
                                newTask.setCalback(it)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        mRejectTaskListener?.also {
                            newTask.setRejectTaskListener(it)
                        }
                        mExceptionHandler?.also {
                            newTask.setExceptionHandler(it)
                        }
                        // The long-task callback, threshold and task stack are not copied to the
                        // new task.
                        newTask.setCallbackOnMainThread(mCallbackOnMainThread)
                    }
                }
            }
        }
        return this
    }

    /**
     * Returns the name of a UserBaseTask, and an empty string for anything else.
     */
    private fun getTaskName(task: Any?) = if (task is UserBaseTask) task.name else ""

    /**
     * cancel only adjusts the pool counters for tasks in INQUEUE or earlier, so pools mark queued
     * tasks through this method.
     */
    open fun whenEnqueue(): XYBaseTask<V> {
        setTaskState(XYTaskState.INQUEUE)
        mTaskInfo.whenEnqueue()
        return this
    }
}
