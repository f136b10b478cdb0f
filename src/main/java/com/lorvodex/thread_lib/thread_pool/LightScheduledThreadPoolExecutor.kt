/*
 * Wraps a ScheduledThreadPoolExecutor so that every scheduled task is counted and timed for
 * performance statistics, and so that pool sizing follows a stored SingleThreadPoolConfig. Each
 * schedule call first goes through whenAddTask, which queues an immediate MonitorPerformanceTask
 * and records queue depth; decorateTask then wraps the caller's task in XYScheduledFutureTask.
 * beforeExecute and afterExecute act only on those wrappers, updating counters under the
 * executor's monitor. Size changes from outside are honoured only while mEnableSetPoolSize is
 * true; each config-apply method switches it on, applies its values, then switches it off.
 * Shutdown calls do nothing unless mEnableShutDown is set.
 */
package com.lorvodex.thread_lib.thread_pool

import com.lorvodex.thread_lib.apm.MonitorPerformanceTask
import com.lorvodex.thread_lib.apm.task_info.TaskMonitor
import com.lorvodex.thread_lib.callback.ExceptionHandler
import com.lorvodex.thread_lib.config.DowngradeWaterLevel
import com.lorvodex.thread_lib.config.SingleThreadPoolConfig
import com.lorvodex.thread_lib.reject_policy.RejectTaskListener
import com.lorvodex.thread_lib.task.XYScheduledFutureTask
import com.lorvodex.thread_lib.utils.XYThreadUtils
import com.lorvodex.thread_lib.utils.XhsThreadLog
import com.lorvodex.utils.adapter.XYUtilsCenter
import com.lorvodex.utils.async.LightExecutor
import com.lorvodex.utils.async.run.task.UserBaseTask
import java.util.concurrent.Callable
import java.util.concurrent.RunnableScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * 轻量级的ScheduledThreadPoolExecutor封装实现，只实现了主要接口，ScheduledThreadPoolExecutor内部功能不打开
 */
class LightScheduledThreadPoolExecutor: ScheduledThreadPoolExecutor, IThreadPool, Comparable<LightScheduledThreadPoolExecutor> {
    /**
     * 1.最大/平均执行时长
     * 2.总执行时长
     * 3.执行时间超过100ms / 不足20ms的任务数
     * 4.最大队列积压
     * 5.总任务个数
     * 6.当前运行时任务个数
     *
     */

    // 为false时忽略setCorePoolSize/setMaximumPoolSize调用
    @Volatile
    var mEnableSetPoolSize: Boolean = true

    /**
     * Set only through enableMonitorTask; when true, beforeExecute also marks tasks for task-time
     * monitoring, provided the process and TaskMonitor conditions hold.
     */
    var isMonitorTaskThreadPool: Boolean = false

    /**
     * Gate for all statistics in beforeExecute and afterExecute; when false, tasks still run but
     * no counters change.
     */
    var mMonitorPerformance = true

    /**
     * Long, short and middle counts split finished tasks by duration: over 100 ms, under 20 ms,
     * and 20 to 100 ms inclusive. Their sum equals mTotalFinishedTaskCount.
     */
    @Volatile
    var mLongExeTaskCount = 0

    @Volatile
    var mShortExeTaskCount = 0

    @Volatile
    var mMiddleExeTaskCount = 0

    /**
     * Sum of whole-millisecond durations of finished wrapped tasks; getAverageExeTime divides it
     * by mTotalFinishedTaskCount.
     */
    @Volatile
    var mTotalExeDurationInMs: Long = 0

    @Volatile
    var mLargestExeTimeInMs = 0

    @Volatile
    var mTotalFinishedTaskCount = 0

    /**
     * Counts only tasks that finished while LightExecutor reported the app as not in the
     * background.
     */
    @Volatile
    var mTotalFinishedForegroundTaskCount = 0

    /**
     * Highest queue length sampled by updateTaskSize. It only grows.
     */
    @Volatile
    var mLargestQueueSize = 0

    /**
     * Incremented once per schedule call and again for each rerun of a periodic task that has not
     * been cancelled, so a periodic task adds one per execution.
     */
    @Volatile
    var mTotalTaskNum: AtomicInteger = AtomicInteger(0)

    @Volatile
    var mExecutingTaskNum: AtomicInteger = AtomicInteger(0)

    @Volatile
    var mCanceledTaskNum: AtomicInteger = AtomicInteger(0) // 取消的任务数

    val mThreadPoolName: String

    /**
     * Assigned in every constructor and replaced by updateThreadPoolConfig or
     * applyThreadPoolConfigInternal; the sizing methods read whatever instance is current.
     */
    lateinit var mSingleThreadPoolConfig: SingleThreadPoolConfig

    /**
     * Creates a new ScheduledThreadPoolExecutor with the given core
     * pool size.
     *
     * @param corePoolSize  the number of threads to keep in the pool, even
     *                      if they are idle
     * @param keepAliveTimeSeconds when the number of threads is greater than
     *          the core, this is the maximum time that excess idle threads
     *          will wait for new tasks before terminating.
     * @param threadFactory the factory to use when the executor
     *        creates a new thread
     *
     */
    constructor(threadPoolName: String, corePoolSize: Int, keepAliveTimeSeconds: Int, threadFactory: ThreadFactory) : super(corePoolSize, threadFactory, ThreadPoolExecutor.AbortPolicy()) {
        mThreadPoolName = threadPoolName
        // The config repeats the core size in its three size fields and uses Int.MAX_VALUE as
        // queue size, which getMaxQueueSize reports. It is stored only; its keep-alive value is
        // not applied here.
        mSingleThreadPoolConfig = SingleThreadPoolConfig(threadPoolName,
                corePoolSize, corePoolSize, corePoolSize,
                keepAliveTimeSeconds.toLong(), Int.MAX_VALUE)
        allowCoreThreadTimeOut(true)
    }

    /**
     * Creates a new ScheduledThreadPoolExecutor with the given core
     * pool size.
     *
     * @param corePoolSize  the number of threads to keep in the pool, even
     *                      if they are idle
     * @param threadFactory the factory to use when the executor
     *        creates a new thread
     */
    constructor(threadPoolName: String, corePoolSize: Int, threadFactory: ThreadFactory) : super(corePoolSize, threadFactory, ThreadPoolExecutor.AbortPolicy()) {
        mThreadPoolName = threadPoolName
        // Same as the constructor above, but with a fixed keep-alive of 10 seconds recorded in the
        // config. That value takes effect only when a config-apply method runs.
        mSingleThreadPoolConfig = SingleThreadPoolConfig(threadPoolName,
                corePoolSize, corePoolSize, corePoolSize, 10, Int.MAX_VALUE)
        allowCoreThreadTimeOut(true)
    }

    /**
     * Starts with the cold-start core size, then stores the config and applies its keep-alive
     * through applyThreadPoolConfigInternal.
     */
    constructor(threadPoolName: String, threadPoolConfig: SingleThreadPoolConfig, threadFactory: ThreadFactory) : super(threadPoolConfig.coldStartCoreSize, threadFactory) {
        mThreadPoolName = threadPoolName
        mSingleThreadPoolConfig = threadPoolConfig
        allowCoreThreadTimeOut(true)
        applyThreadPoolConfigInternal(threadPoolConfig)
    }

    /**
     * Runs on the worker thread just before a task. Monitoring tasks are not wrapped, so they fail
     * the type check and are never counted.
     */
    override fun beforeExecute(t: Thread, r: Runnable) {
        if (mMonitorPerformance && r is XYScheduledFutureTask<*>) {
            synchronized(this) {
                // The start time is set under the executor lock, the same lock afterExecute holds
                // when it reads the finish time and duration.
                r.getTaskInfo().setExeStartTime()
            }
            mExecutingTaskNum.incrementAndGet()
            // 是MonitorTask，主进程，且需要监控进程时才需要记录执行起始时间
            if (isMonitorTaskThreadPool && LightExecutor.isMainProcess && TaskMonitor.needMonitorTask) {
                r.mMonitorTaskTime = true
            }
        }
    }

    /**
     * Runs on the worker thread after each task, including each run of a periodic task. All
     * counter updates share one synchronized block, so readers that take the same lock see a
     * consistent set.
     */
    override fun afterExecute(r: Runnable, t: Throwable?) {
        if (mMonitorPerformance && r is XYScheduledFutureTask<*>) {
            synchronized(this) {
                mTotalFinishedTaskCount++
                if (!LightExecutor.isAppBg) {
                    mTotalFinishedForegroundTaskCount++
                }
                r.getTaskInfo().setExeFinishTime()
                // The duration divided by 1,000,000 is treated as whole milliseconds. For example,
                // 150,000,000 gives 150, which counts as long; exactly 100 and exactly 20 both
                // count as middle.
                val costTime = (r.getTaskInfo().executeDuration / 1000000).toInt()
                if (costTime > 100) {
                    mLongExeTaskCount++
                } else if (costTime < 20) {
                    mShortExeTaskCount++
                } else {
                    mMiddleExeTaskCount++
                }
                mTotalExeDurationInMs += costTime
                if (costTime > mLargestExeTimeInMs) {
                    mLargestExeTimeInMs = costTime
                }
                // Decremented here to pair with the increment in beforeExecute. This keeps
                // getExecutingTaskNum equal to the number of tasks currently between the two
                // hooks.
                mExecutingTaskNum.decrementAndGet()
            }
            // 未被取消的周期任务会再次执行，按新任务计数
            if (r is XYScheduledFutureTask<*>) {
                if (r.isPeriodic() && !r.isCancelled()) whenAddTask(r)
            }
        }
    }

    /**
     * Each of the four schedule overrides counts the task before handing it to the superclass. The
     * superclass result is cast to XYScheduledFutureTask, which relies on decorateTask having
     * wrapped it.
     */
    override fun <V : Any?> schedule(callable: Callable<V>, delay: Long, unit: TimeUnit): XYScheduledFutureTask<V> {
        whenAddTask(callable)
        return super.schedule(callable, delay, unit) as XYScheduledFutureTask<V>
    }

    override fun schedule(command: Runnable?, delay: Long, unit: TimeUnit): XYScheduledFutureTask<Unit> {
        whenAddTask(command)
        return super.schedule(command, delay, unit) as XYScheduledFutureTask<Unit>
    }

    /**
     * Debug builds log the timing arguments. The returned wrapper reruns, so afterExecute counts
     * it as a new task each period.
     */
    override fun scheduleAtFixedRate(command: Runnable?, initialDelay: Long, period: Long, unit: TimeUnit): XYScheduledFutureTask<Unit> {
        whenAddTask(command)
        if (XYUtilsCenter.isDebug) {
            XhsThreadLog.d("LightScheduledThreadPoolExecutor.scheduleAtFixedRate, initialDelay = [$initialDelay], period = [$period], unit = [$unit]")
        }
        return super.scheduleAtFixedRate(command, initialDelay, period, unit) as XYScheduledFutureTask<Unit>
    }

    override fun scheduleWithFixedDelay(command: Runnable?, initialDelay: Long, delay: Long, unit: TimeUnit): XYScheduledFutureTask<Unit> {
        whenAddTask(command)
        if (XYUtilsCenter.isDebug) {
            XhsThreadLog.d("LightScheduledThreadPoolExecutor.scheduleWithFixedDelay, initialDelay = [$initialDelay], delay = [$delay], unit = [$unit]")
        }
        return super.scheduleWithFixedDelay(command, initialDelay, delay, unit) as XYScheduledFutureTask<Unit>
    }

    override fun getTaskName(task: Any): String {
        return if (task is UserBaseTask) {
            task.name
        } else {
            ""
        }
    }

    override fun enableMonitorTask() {
        isMonitorTaskThreadPool = true
    }

    /**
     * 用XYScheduledFutureTask包装Callable，实现了UserBaseTask接口时带上任务名
     */
    override fun <V : Any?> decorateTask(callable: Callable<V>, task: RunnableScheduledFuture<V>): RunnableScheduledFuture<V> {
        // Callables are always wrapped, with the name from getTaskName and the pool name attached.
        // The result of whenEnqueue is what the superclass queues.
        return XYScheduledFutureTask(callable, task, getTaskName(callable), mThreadPoolName).whenEnqueue() as RunnableScheduledFuture<V>
    }

    /**
     * 用XYScheduledFutureTask包装Runnable，实现了UserBaseTask接口时带上任务名；监控任务不包装
     */
    override fun <V : Any?> decorateTask(runnable: Runnable, task: RunnableScheduledFuture<V>): RunnableScheduledFuture<V> {
        // MonitorPerformanceTask is returned unwrapped. This keeps the monitor tasks queued by
        // whenAddTask out of the execution statistics and out of mTotalTaskNum.
        if (runnable is MonitorPerformanceTask) {
            return task
        }
        println("tester, LightScheduledThreadPoolExecutor.decorateTask, runnable = [$runnable], task = [$task]")
        return XYScheduledFutureTask(runnable, task, getTaskName(runnable), mThreadPoolName).whenEnqueue() as RunnableScheduledFuture<V>
    }

    /**
     * Called before the real task is queued and on each periodic rerun. It uses super.schedule so
     * that the monitor task does not re-enter the overridden schedule and call whenAddTask again.
     */
    fun whenAddTask(task: Any?) {
        // submit时，添加一个立即执行的监控任务，统计队列里还有多少任务
        super.schedule(MonitorPerformanceTask(mThreadPoolName), 0, TimeUnit.MILLISECONDS)
        // The queue is sampled after the monitor task is added but before the caller's task is.
        // For example, with 3 tasks already waiting it records 4.
        updateTaskSize()
        mTotalTaskNum.incrementAndGet()
    }

    /**
     * 更新队列最大堆积值
     */
    fun updateTaskSize() {
        // Peak tracking compares against and raises mLargestQueueSize. With an empty queue the
        // size is 0, which never raises the peak.
        getQueue()?.run {
            val queueSize = this?.size ?: 0
            if (queueSize > mLargestQueueSize) {
                mLargestQueueSize = queueSize
            }
        }
    }


    /**
     * With mEnableShutDown false, which is the default, the pool keeps running and an empty list
     * is returned instead of the pending tasks.
     */
    override fun shutdownNow(): MutableList<Runnable> {
        return if (mEnableShutDown) {
            super.shutdownNow()
        } else {
            mutableListOf<Runnable>()
        }
    }

    /**
     * Default false, so both shutdown calls are ignored until a caller sets it.
     */
    var mEnableShutDown: Boolean = false

    /**
     * The lifecycle queries isShutdown, isTerminating, isTerminated and awaitTermination always
     * report false, whatever mEnableShutDown holds.
     */
    override fun isShutdown(): Boolean {
        return false
    }

    override fun shutdown() {
        if (mEnableShutDown) {
            super.shutdown()
        }
    }

    override fun isTerminating(): Boolean {
        return false
    }

    /**
     * No core threads are started ahead of time; 0 is reported as the number started.
     */
    override fun prestartAllCoreThreads(): Int {
        return 0
    }

    /**
     * The argument is ignored: core time-out is switched on whenever keep-alive is at least one
     * whole second. ThreadPoolExecutor rejects enabling it with a zero keep-alive.
     */
    override fun allowCoreThreadTimeOut(value: Boolean) {
        // Keep-alive is read in whole seconds, so a value below one second reads as 0 and leaves
        // the setting unchanged.
        if (getKeepAliveTime(TimeUnit.SECONDS) <= 0) {
            return
        }
        super.allowCoreThreadTimeOut(true)
    }

    /**
     * Ignored while mEnableSetPoolSize is false or for negative sizes. Errors thrown by the
     * superclass are logged, not propagated.
     */
    override fun setCorePoolSize(corePoolSize: Int) {
        if (!mEnableSetPoolSize) {
            return
        }
        if (corePoolSize < 0) return
        try {
            super.setCorePoolSize(corePoolSize)
        } catch (e: Exception) {
            XhsThreadLog.e(e)
        }
    }

    /**
     * The early returns inside run exit the whole method. The call is ignored while gated, for
     * sizes of 0 or less, or when the size is already current.
     */
    override fun setMaximumPoolSize(maximumPoolSize: Int) {
        super.getMaximumPoolSize().run {
            if (!mEnableSetPoolSize) {
                return
            }
            if (maximumPoolSize <= 0) return
            if (this == maximumPoolSize) return
        }
        try {
            // Raising the value to at least the core size avoids ThreadPoolExecutor's error for a
            // maximum below the core. For example, a request of 2 with a core of 4 sets 4.
            super.setMaximumPoolSize(Math.max(maximumPoolSize, corePoolSize))
        } catch (e: Exception) {
            XhsThreadLog.e(e)
        }
    }

    /**
     * The rejection figures getAbortTaskNum, getLatelyLongQueuedTaskNum and
     * getLastestAverageExeTime return fixed values and track nothing.
     */
    override fun getAbortTaskNum(): Int {
        return 0
    }

    override fun getLargestPoolSize(): Int {
        return super.getLargestPoolSize()
    }

    override fun getThreadPoolName(): String {
        return mThreadPoolName
    }

    override fun getTotalTaskNum(): Int {
        return mTotalTaskNum.get()
    }

    @Synchronized
    override fun getTotalFinishedTaskCount(): Int {
        return mTotalFinishedTaskCount
    }

    override fun getLargestQueueSize(): Int {
        return mLargestQueueSize
    }

    override fun getMaxQueueSize(): Int {
        return mSingleThreadPoolConfig.queueSize
    }

    /**
     * The queue-wait figures are read from MonitorPerformanceTask's records kept under this pool's
     * name. The monitor tasks queued by whenAddTask feed those records.
     */
    override fun getAverageInQueueDurationForAllTask(): Int {
        return MonitorPerformanceTask.getAverageInQueueDurationForAllTask(mThreadPoolName)
    }

    @Synchronized
    override fun getAverageInQueueDuration(): Int {
        return MonitorPerformanceTask.getAverageInQueueDuration(mThreadPoolName)
    }

    @Synchronized
    override fun getLastestAverageInQueueDuration(): Int {
        return MonitorPerformanceTask.getLastestAverageInQueueDuration(mThreadPoolName)
    }

    override fun getQueuedTaskNum(): Int {
        return MonitorPerformanceTask.getQueuedTaskNum(mThreadPoolName)
    }

    override fun getLongQueuedTaskNum(): Int {
        return MonitorPerformanceTask.getLongQueuedTaskNum(mThreadPoolName)
    }

    override fun getLatelyLongQueuedTaskNum(): Int {
        return -1
    }

    override fun getVeryLongQueuedTaskNum(): Int {
        return MonitorPerformanceTask.getVeryLongQueuedTaskNum(mThreadPoolName)
    }

    @Synchronized
    override fun getQueuedRatio(): Float {
        return MonitorPerformanceTask.getQueuedRatio(mThreadPoolName)
    }

    @Synchronized
    override fun getLongQueuedRatio(): Float {
        return MonitorPerformanceTask.getLongQueuedRatio(mThreadPoolName)
    }

    @Synchronized
    override fun getVeryLongQueuedRatio(): Float {
        return MonitorPerformanceTask.getVeryLongQueuedRatio(mThreadPoolName)
    }

    override fun getLargestInQueueDuration(): Int {
        return MonitorPerformanceTask.getLargestInQueueDuration(mThreadPoolName)
    }

    /**
     * Integer division truncates the result. For example, 250 ms over 3 tasks returns 83; with no
     * finished tasks it returns 0.
     */
    @Synchronized
    override fun getAverageExeTime(): Int {
        return if (mTotalFinishedTaskCount == 0) {
            0
        } else (mTotalExeDurationInMs / mTotalFinishedTaskCount).toInt()
    }

    @Synchronized
    override fun getLastestAverageExeTime(): Int {
        return -1
    }

    /**
     * Unlike mLargestQueueSize, this is the queue length at the moment of the call, including any
     * monitor tasks still waiting.
     */
    override fun getQueueSize(): Int {
        return getQueue().size
    }

    override fun notifyTaskRejected(taskName: String, taskId: Int) {
    }

    override fun awaitTermination(timeout: Long, unit: TimeUnit?): Boolean {
        return false
    }

    override fun isTerminated(): Boolean {
        return false
    }

    override fun getExecutingTaskNum(): Int {
        return mExecutingTaskNum.get()
    }

    override fun getCanceledTaskNum(): Int {
        return mCanceledTaskNum.get()
    }

    /**
     * Gives long tasks as a percentage of finished tasks. For example, 1 long task out of 3 gives
     * 33.33 before floatWithOneDecimal rounds it.
     */
    override fun getLongTaskRatio(): Float {
        return if (mTotalFinishedTaskCount == 0) 0f else XYThreadUtils.floatWithOneDecimal(mLongExeTaskCount * 100f / mTotalFinishedTaskCount)
    }

    override fun getThreadPoolConfig(): SingleThreadPoolConfig {
        return mSingleThreadPoolConfig
    }

    override fun updateThreadPoolConfig(singleThreadPoolConfig: SingleThreadPoolConfig) {
        mSingleThreadPoolConfig = singleThreadPoolConfig
    }

    /**
     * Orders pools by name in String order, so two pools with the same name compare as equal.
     */
    override fun compareTo(other: LightScheduledThreadPoolExecutor): Int = mThreadPoolName.compareTo(other.mThreadPoolName)

    // 启动完成后设置的ThreadPoolConfig
    override fun applyThreadPoolConfigAfterColdStart() {
        if (mSingleThreadPoolConfig == null) {
            return
        }
        // Opening the size gate lets the internal setCorePoolSize go through; it is closed again
        // at the end, so later external size calls are ignored.
        mEnableSetPoolSize = true
        val config = mSingleThreadPoolConfig
        // Moves the core size back to the normal size only when the config says the cold-start
        // size needs resetting.
        if (config.needResetCoreSizeAfterColdStart()) {
            setCorePoolSize(config.normalCoreSize)
        }
        if (mSingleThreadPoolConfig!!.keepAliveTime > 0) {
            setKeepAliveTime(config.keepAliveTime, TimeUnit.SECONDS)
        }
        mEnableSetPoolSize = false
    }

    /**
     * Converts the time to whole seconds, truncating 1,500 ms to 1, and passes it through
     * ThreadPoolManager. The result is applied only when positive; this setter does not check
     * mEnableSetPoolSize.
     */
    override fun setKeepAliveTime(time: Long, unit: TimeUnit?) {
        val keepAliveTimeInSeconds = TimeUnit.SECONDS.convert(time, unit)
        val keepAliveTimeTemp = ThreadPoolManager.getKeepAliveTimeInSecond(keepAliveTimeInSeconds)
        if (keepAliveTimeTemp > 0) {
            super.setKeepAliveTime(keepAliveTimeTemp, TimeUnit.SECONDS)
        }
    }

    /**
     * Used when the pool is first created. It sets the normal core size, stores the config and
     * applies its keep-alive, then closes the size gate.
     */
    override fun setThreadPoolConfigWhenCreateThreadPool(singleThreadPoolConfig: SingleThreadPoolConfig) {
        mEnableSetPoolSize = true
        setCorePoolSize(singleThreadPoolConfig.normalCoreSize)
        applyThreadPoolConfigInternal(singleThreadPoolConfig)
        mEnableSetPoolSize = false
    }

    // 冷启动时设置的ThreadPoolConfig
    override fun applyThreadPoolConfigWhenColdStart() {
        if (mSingleThreadPoolConfig == null) {
            return
        }

        mEnableSetPoolSize = true

        val config = mSingleThreadPoolConfig

        // A cold-start core size of 0 or less falls back to the normal core size. For example,
        // cold 0 and normal 4 sets 4.
        setCorePoolSize(if (config.coldStartCoreSize > 0) config.coldStartCoreSize else config.normalCoreSize)
        applyThreadPoolConfigInternal(config)
        mEnableSetPoolSize = false
    }

    /**
     * 1. 保存配置
     * 2. 如果getKeepAliveTime() > 0, 则设置KeepAliveTime
     */
    private fun applyThreadPoolConfigInternal(singleThreadPoolConfig: SingleThreadPoolConfig) {
        if (XYUtilsCenter.isDebug) {
            XhsThreadLog.d("applyThreadPoolConfigInternal(), singleThreadPoolConfig = $singleThreadPoolConfig")
        }

        // The config is stored before keep-alive is applied, so later apply methods read this
        // instance.
        mSingleThreadPoolConfig = singleThreadPoolConfig
        if (singleThreadPoolConfig.keepAliveTime > 0) {
            setKeepAliveTime(singleThreadPoolConfig.keepAliveTime, TimeUnit.SECONDS)
        }
    }


    /**
     * Applies the downgrade values saved by setThreadPoolCoreSizeWhenThreadIncrease. Nothing
     * changes unless downgradeCoreSize is positive; maximum size and keep-alive are applied only
     * when they too are positive.
     */
    override fun applyThreadPoolCoreSizeWhenThreadIncrease() {
        if (mSingleThreadPoolConfig == null) {
            return
        }

        mEnableSetPoolSize = true

        val config = mSingleThreadPoolConfig

        if (config.downgradeCoreSize > 0) {
            setCorePoolSize(config.downgradeCoreSize)
            if (config.downgradeMaxPoolSize > 0) {
                setMaximumPoolSize(config.downgradeMaxPoolSize)
            }
            if (config.downgradeKeepAliveTime > 0) {
                setKeepAliveTime(config.downgradeKeepAliveTime, TimeUnit.SECONDS)
            }
        }

        mEnableSetPoolSize = false
    }

    /**
     * Only records the downgrade sizes, keep-alive and level in the current config; the pool
     * changes only when applyThreadPoolCoreSizeWhenThreadIncrease is called afterwards.
     */
    override fun setThreadPoolCoreSizeWhenThreadIncrease(corePoolSize: Int, maxPoolSize: Int, keepAliveTimeSeconds: Long, waterLevel: DowngradeWaterLevel) {
        if (mSingleThreadPoolConfig == null) {
            return
        }

        val config = mSingleThreadPoolConfig

        config.downgradeCoreSize = corePoolSize
        config.downgradeMaxPoolSize = maxPoolSize
        config.downgradeKeepAliveTime = keepAliveTimeSeconds
        config.downgradelevel = waterLevel
    }

    /**
     * Restores the normal core size, maximum size and keep-alive from the config, each only when
     * positive, undoing a downgrade.
     */
    override fun resumeThreadPoolCoreSizeWhenThreadIncrease() {
        if (mSingleThreadPoolConfig == null) {
            return
        }

        mEnableSetPoolSize = true

        val config = mSingleThreadPoolConfig

        if (config.normalCoreSize > 0) {
            setCorePoolSize(config.normalCoreSize)
            if (config.maxPoolSize > 0) {
                setMaximumPoolSize(config.maxPoolSize)
            }
            if (config.keepAliveTime > 0) {
                setKeepAliveTime(config.keepAliveTime, TimeUnit.SECONDS)
            }
        }

        mEnableSetPoolSize = false
    }

    override fun toString(): String {
        return "LightScheduledThreadPoolExecutor{" +
                "threadPoolName = ${getThreadPoolName()}" +
                "}"
    }

    /**
     * Stored for callers of getExceptionHandler; this executor does not invoke it itself.
     */
    private var mExceptionHandler: ExceptionHandler? = null

    override fun setExceptionHandler(exceptionHandler: ExceptionHandler) {
        mExceptionHandler = exceptionHandler
    }

    override fun getExceptionHandler(): ExceptionHandler? {
        return mExceptionHandler
    }

    /**
     * Stored and returned for other code; notifyTaskRejected here does nothing with it.
     */
    private var mRejectTaskListener: RejectTaskListener? = null

    override fun setRejectTaskListener(rejectTaskListener: RejectTaskListener) {
        mRejectTaskListener = rejectTaskListener
    }

    override fun getRejectTaskListener(): RejectTaskListener? {
        return mRejectTaskListener
    }
}
