/*
 * Runs submitted work on a ThreadPoolExecutor where every task is wrapped as, or reused as, an
 * XYFutureTask, and keeps per-pool statistics on queueing and execution time. The execute
 * overloads, and submit by way of newTaskFor and the overridden execute(Runnable), count the task,
 * prepare the wrapper, optionally record creation-stack data, and reach doExecute through
 * safeExecute. doExecute may offer the task straight into the work queue so an idle thread takes
 * it; otherwise it hands the task to the superclass and can arm a wait-timeout check.
 * beforeExecute and afterExecute are synchronized on the instance and update the counters that the
 * synchronized monitoring getters read; beforeExecute also undoes a raised core size once the
 * queue drains. The config methods open mEnableSetPoolSize, push sizes from a
 * SingleThreadPoolConfig through the guarded setters, then close it again.
 */
package com.lorvodex.thread_lib.thread_pool

import android.util.Log
import com.lorvodex.thread_lib.apm.report_task.TaskReporter
import com.lorvodex.thread_lib.apm.task_info.TaskMonitor
import com.lorvodex.thread_lib.callback.ExceptionHandler
import com.lorvodex.thread_lib.config.DowngradeWaterLevel
import com.lorvodex.thread_lib.config.SingleThreadPoolConfig
import com.lorvodex.thread_lib.config.ThreadPoolConfigManager
import com.lorvodex.thread_lib.data_structure.BoundedPriorityBlockingQueue
import com.lorvodex.thread_lib.data_structure.IBlockingQueue
import com.lorvodex.thread_lib.model.XYTaskInfo
import com.lorvodex.thread_lib.model.XYTaskPriority
import com.lorvodex.thread_lib.monitor.TaskCreateInfo
import com.lorvodex.thread_lib.reject_policy.IRejectPolicy
import com.lorvodex.thread_lib.reject_policy.RejectTaskListener
import com.lorvodex.thread_lib.task.XYBaseTask
import com.lorvodex.thread_lib.task.XYFutureTask
import com.lorvodex.thread_lib.task.XYTaskCallback
import com.lorvodex.thread_lib.utils.XYThreadUtils
import com.lorvodex.thread_lib.utils.XhsThreadLog
import com.lorvodex.utils.adapter.XYUtilsCenter
import com.lorvodex.utils.async.LightExecutor
import com.lorvodex.utils.async.run.task.UserBaseTask
import com.lorvodex.utils.async.run.task.XYLambdaRunnable
import com.lorvodex.utils.async.run.task.XYRunnableWrapper
import java.util.concurrent.BlockingQueue
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.RunnableFuture
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class LightThreadPoolExecutor<T : Runnable> : ThreadPoolExecutor, IThreadPool, Comparable<LightThreadPoolExecutor<*>> {

    /**
     * Set by enableMonitorTask; doExecute then marks each task it handles for time monitoring, but
     * only in the main process and while TaskMonitor.needMonitorTask is on.
     */
    var isMonitorTaskThreadPool: Boolean = false

    //是否允许调用shutdown或shutdownNow方法关闭线程池
    var mEnableShutDown: Boolean = false

    //总完成任务数
    @Volatile
    var mTotalFinishedTaskCount: Int = 0

    /**
     * Execution-time buckets filled in afterExecute for this pool's own tasks: long is above 100
     * ms, short is below 20 ms, and middle is 20 to 100 ms inclusive.
     */
    @Volatile
    var mLongExeTaskCount: Int = 0
    @Volatile
    var mMiddleExeTaskCount: Int = 0
    @Volatile
    var mShortExeTaskCount: Int = 0
    /**
     * Sum in whole milliseconds of the execution time of this pool's own tasks; it is written only
     * inside the synchronized afterExecute.
     */
    @Volatile
    var mTotalExeDurationInMs: Int = 0
    @Volatile
    var mLargestExeTimeInMs: Int = 0

    //总完成任务数(前台)
    @Volatile
    var mTotalFinishedForegroundTaskCount: Int = 0

    //总排队任务数，排队时间不小于2ms的任务才算排队任务
    @Volatile
    private var mTotalQueuedTaskNum: Int = 0
    //排队时间大于20ms的任务
    @Volatile
    private var mLongQueuedTaskNum: Int = 0
    //排队时间大于200ms的任务
    @Volatile
    var mVeryLongQueuedTaskNum: Int = 0
    /**
     * Largest wait in milliseconds among tasks that waited at least 1 ms.
     */
    @Volatile
    var mLargestWaitTimeInMs: Int = 0
    /**
     * Sum of waits of at least 1 ms, so waits from 1 to 2 ms are included here but are not counted
     * in mTotalQueuedTaskNum. It is updated only under the instance monitor in afterExecute.
     */
    var mTotalLongWaitTimeInMs: Long = 0

    // 是否允许修改线程池的线程数
    var mEnableSetPoolSize: Boolean = true

    /**
     * 是否开启线程创建优化
     */
    private var isThreadCreationOptEnabled: Boolean = true
    /**
     * 所有执行任务的Map
     */
    var mExecutingTaskMap: ConcurrentHashMap<Int, XYFutureTask<*>> = ConcurrentHashMap()
    //总提交任务数
    @Volatile
    private var mTotalTaskNum = AtomicInteger(0)
    //当前正在执行的任务数
    @Volatile
    var mExecutingTaskNum = AtomicInteger(0)
    //未完成任务数
    @Volatile
    var mUncompleteTaskNum = AtomicInteger(0)
    //被取消任务总数
    @Volatile
    var mCanceledTaskNum = AtomicInteger(0)

    /**
     * Identifies the pool for statistics filtering, the short-IO and reporting checks, the
     * creation-optimization lookup and compareTo.
     */
    val mThreadPoolName: String
    /**
     * Baseline core size, changed only by setCorePoolSize and setCorePoolSizeForce. While a
     * wait-timeout raise is active, the superclass corePoolSize differs from it, and beforeExecute
     * uses that difference to restore the baseline.
     */
    @Volatile
    var mCorePoolSize: Int = 0
    /**
     * The same queue instance that is given to the superclass, so tasks offered here directly in
     * doExecute are taken by the existing workers.
     */
    val mWorkQueue: BlockingQueue<T>
    /**
     * A SynchronousQueue holds no elements, so this flag lets a core size of 0 through and stops
     * the config methods from resizing the pool.
     */
    val mIsSynchronousQueue: Boolean

    // 线程池当前使用的配置
    var mSingleThreadPoolConfig: SingleThreadPoolConfig

    //拒绝任务监听器
    private var mRejectTaskListener: RejectTaskListener? = null
    // 线程异常回调
    private var mExceptionHandler: ExceptionHandler? = null

    /**
     * 为true时，任务等待超时不再调整core线程数
     */
    @Volatile
    internal var mFrozenPoolCoreSize = false

    //任务等待超时后使用的core线程数
    internal var mCorePoolSizeWhenTimeOut = 0
    //当等待时间超过多少ms后，重置核心数
    internal var mTaskWaitTimeOutDurationInMs = 0L

    //是否为短耗时线程池
    private var mIsShortIO = false

    /**
     * Maximum size is raised to at least the core size before the superclass sees it, because
     * ThreadPoolExecutor rejects a maximum below the core size. The keep-alive goes through
     * ThreadPoolManager.getKeepAliveTimeInSecond and is always passed in seconds.
     */
    constructor(threadPoolName: String,
                corePoolSize: Int,
                maximumPoolSize: Int,
                keepAliveTime: Long,
                workQueue: BlockingQueue<T>,
                threadFactory: ThreadFactory,
                rejectPolicy: RejectedExecutionHandler)
            : super(corePoolSize, if (maximumPoolSize >= corePoolSize) maximumPoolSize else corePoolSize,
            ThreadPoolManager.getKeepAliveTimeInSecond(keepAliveTime), TimeUnit.SECONDS,
            workQueue as BlockingQueue<Runnable>, threadFactory, rejectPolicy) {
        mThreadPoolName = threadPoolName
        mCorePoolSize = corePoolSize
        // Must be assigned before getMaxQueueSize is called further down, because that method
        // reads mWorkQueue.
        mWorkQueue = workQueue
        mIsSynchronousQueue = (workQueue is SynchronousQueue)
        // Core threads may time out only when a positive keep-alive was requested; the
        // allowCoreThreadTimeOut override additionally checks the converted keep-alive.
        if (keepAliveTime > 0) {
            allowCoreThreadTimeOut(true)
        }
        // Records the constructor arguments as the current config, passing corePoolSize in two
        // positions and the same clamped maximum as the superclass, so the config methods below
        // have a baseline to work from.
        mSingleThreadPoolConfig = SingleThreadPoolConfig(threadPoolName,
                corePoolSize,
                corePoolSize,
                if (maximumPoolSize >= corePoolSize) maximumPoolSize else corePoolSize,
                keepAliveTime,
                getMaxQueueSize())
        // Needs mThreadPoolName to be set, so it runs after the fields are assigned.
        setThreadCreationOpt()
    }

    /**
     * 用SingleThreadPoolConfig初始化线程池
     */
    constructor(threadPoolName: String,
                singleThreadPoolConfig: SingleThreadPoolConfig,
                workQueue: BoundedPriorityBlockingQueue<T>,
                threadFactory: ThreadFactory,
                rejectPolicy: RejectedExecutionHandler)
            : super(singleThreadPoolConfig.coldStartCoreSize,
            Math.max(singleThreadPoolConfig.maxPoolSize, singleThreadPoolConfig.coldStartCoreSize),
            ThreadPoolManager.getKeepAliveTimeInSecond(singleThreadPoolConfig.keepAliveTime),
            TimeUnit.SECONDS, workQueue as BlockingQueue<Runnable>, threadFactory, rejectPolicy) {
        mThreadPoolName = threadPoolName
        // Read back from the superclass, which was built with coldStartCoreSize, so the baseline
        // starts at the cold-start value.
        mCorePoolSize = getCorePoolSize()
        mWorkQueue = workQueue
        // The queue type here is BoundedPriorityBlockingQueue, so this evaluates to false for
        // pools built with this constructor.
        mIsSynchronousQueue = (mWorkQueue is SynchronousQueue)
        if (singleThreadPoolConfig.keepAliveTime > 0) {
            allowCoreThreadTimeOut(true)
        }
        mSingleThreadPoolConfig = singleThreadPoolConfig
        setThreadCreationOpt()
    }

    /**
     * 当任务等待超过指定时间时，该任务如果依然没有运行，则提高线程池核心数
     */
    constructor(threadPoolName: String,
                corePoolSize: Int,
                maximumPoolSize: Int,
                keepAliveTime: Long,
                workQueue: BlockingQueue<T>,
                threadFactory: ThreadFactory,
                rejectPolicy: RejectedExecutionHandler,
                corePoolSizeWhenTimeOut: Int,
                timeOutDurationInMs: Long)
            : this(threadPoolName, corePoolSize, maximumPoolSize, keepAliveTime, workQueue, threadFactory, rejectPolicy) {
        // The timeout resize is armed only when it would actually grow the pool and the threshold
        // is at least MIN_WAIT_TIME_OUT_DURATION (500 ms). For example, core 2 with a timeout size
        // of 4 and 300 ms is refused; in release builds both fields then stay 0 and doExecute
        // never arms the check.
        if (corePoolSizeWhenTimeOut > corePoolSize && timeOutDurationInMs >= MIN_WAIT_TIME_OUT_DURATION) {
            mCorePoolSizeWhenTimeOut = corePoolSizeWhenTimeOut
            mTaskWaitTimeOutDurationInMs = timeOutDurationInMs
        } else if (XYUtilsCenter.isDebug) {
            throw IllegalArgumentException("corePoolSizeWhenTimeOut必须大于$corePoolSize, corePoolSizeWhenTimeOut = $corePoolSizeWhenTimeOut, timeOutDurationInMs = $timeOutDurationInMs")
        }
        setThreadCreationOpt()
    }

    /**
     * Synchronized on the instance, like afterExecute and the monitoring getters, so the
     * statistics are read and written under one lock.
     */
    @Synchronized
    override fun beforeExecute(t: Thread, r: Runnable) {
        // Incremented before the type check. In release builds a non-XYBaseTask is therefore still
        // counted, and afterExecute's else branch decrements it again.
        mExecutingTaskNum.incrementAndGet()
        if (r is XYBaseTask<*>) {
            r.getTaskInfo().setExeStartTime()
        } else if (XYUtilsCenter.isDebug) {
            throw RuntimeException("LightThreadPoolExecutor.beforeExecute, runnable is not ITaskInfo")
        }
        // Detects that a wait-timeout raise is in effect: the live core size equals the timeout
        // size but not the baseline, and nothing is waiting. For example, with a baseline of 2 and
        // a timeout size of 4, the first task to start with an empty queue puts the core size back
        // to 2.
        if (mCorePoolSizeWhenTimeOut == corePoolSize &&
                mCorePoolSizeWhenTimeOut != mCorePoolSize &&
                mWorkQueue.size == 0) {
            // Frozen before the reset so that setCorePoolSizeWhenTaskWaitTimeOut ignores timeout
            // requests until the delayed task below clears the flag one second later.
            mFrozenPoolCoreSize = true
            // The forced setter bypasses mEnableSetPoolSize, which the config methods leave false,
            // so the restore always reaches the superclass.
            setCorePoolSizeForce(mCorePoolSize)
            if (XYUtilsCenter.isDebug) {
                XhsThreadLog.d("------------> LightThreadPoolExecutor.beforeExecute(), 恢复原来的mCorePoolSize, corePoolSize = $corePoolSize, mCorePoolSizeWhenTimeOut = $mCorePoolSizeWhenTimeOut")
            }
            // 工作队列清空后，过一秒再允许超时调整core线程数
            LightExecutor.internalThreadHandler.postDelayed({
                mFrozenPoolCoreSize = false
            }, 1000L)
        }
    }

    /**
     * Buckets a finished task's queue wait. Only waits of at least 1,000,000 ns (1 ms) are
     * considered. The buckets are cumulative: a 35 ms wait raises the long and total counts, and a
     * 250 ms wait raises the very long, long and total counts.
     */
    private fun updateQueuedInfo(taskInfo: XYTaskInfo) {
        var waitTimeInMs = 0
        if (taskInfo.waitTimeInNs >= 1000000) {
            val waitTimeInNs = taskInfo.waitTimeInNs
            // Waits from 1 ms up to, but not including, 2 ms fall through all three branches, yet
            // they still add to the wait total and the largest wait below.
            if (waitTimeInNs < 20000000 && 2000000 <= waitTimeInNs) {
                mTotalQueuedTaskNum++
            } else if (waitTimeInNs < 200000000 && 20000000 <= waitTimeInNs) {
                mLongQueuedTaskNum++
                mTotalQueuedTaskNum++
            } else if (200000000 <= waitTimeInNs && waitTimeInNs < java.lang.Long.MAX_VALUE) {
                mVeryLongQueuedTaskNum++
                mLongQueuedTaskNum++
                mTotalQueuedTaskNum++
            }

            // Converts nanoseconds to milliseconds as a float, passes it through
            // XYThreadUtils.floatWithOneDecimal, and toInt drops any fraction.
            waitTimeInMs = XYThreadUtils.floatWithOneDecimal(taskInfo.waitTimeInNs * 1.0f / 1000000).toInt()
            mTotalLongWaitTimeInMs += waitTimeInMs.toLong()
            if (waitTimeInMs > mLargestWaitTimeInMs) {
                mLargestWaitTimeInMs = waitTimeInMs
            }
        }
    }

    /**
     * In release builds, a runnable that is not an XYBaseTask only has its two counters
     * decremented and contributes no statistics.
     */
    @Synchronized
    override fun afterExecute(r: Runnable, t: Throwable?) {
        if (r is XYBaseTask<*>) {
            r.getTaskInfo().setExeFinishTime()
        } else {
            if (XYUtilsCenter.isDebug) {
                throw RuntimeException("LightThreadPoolExecutor.afterExecute, runnable is not ITaskInfo")
            } else {
                mExecutingTaskNum.decrementAndGet()
                mUncompleteTaskNum.decrementAndGet()
            }
            return
        }

        // Counts every XYBaseTask that reaches this point, including tasks created for another
        // pool, so this count can exceed the number of tasks whose durations were summed.
        mTotalFinishedTaskCount++

        if (!LightExecutor.isAppBg) {
            mTotalFinishedForegroundTaskCount++
        }

        val executeDuration = r.getTaskInfo().executeDuration
        // A zero duration returns here, skipping everything below, including the mExecutingTaskNum
        // and mUncompleteTaskNum decrements at the end.
        if (executeDuration == 0L) {
            return
        }

        // 为了简化计算，这里把统计的最小单位定为ms
        val executeDurationInMs = (executeDuration / 1000000).toInt()
        // 只统计属于本线程池的任务
        if (r.isTaskForThreadPool(mThreadPoolName)) {
            if (executeDurationInMs > 100) {
                mLongExeTaskCount++
            } else if (executeDurationInMs < 20) {
                mShortExeTaskCount++
            } else {
                mMiddleExeTaskCount++
            }

            updateQueuedInfo(r.getTaskInfo())

            mTotalExeDurationInMs += executeDurationInMs
            if (executeDurationInMs > mLargestExeTimeInMs) {
                mLargestExeTimeInMs = executeDurationInMs
            }
        } else {
            if (XYUtilsCenter.isDebug) {
                XhsThreadLog.d("LightThreadPoolExecutor.afterExecute(), 非本线程池任务，不统计，threadPoolName = ${r.getThreadPoolNameWhenCreate()}, mThreadPoolName = $mThreadPoolName")
            }
        }

        mExecutingTaskNum.decrementAndGet()
        mUncompleteTaskNum.decrementAndGet()
    }

    /**
     * 提供给外部使用的接口
     */
    fun execute(task: Runnable,
                resultCallback: XYTaskCallback<Unit>? = null,
                priority: XYTaskPriority = XYTaskPriority.NORMAL,
                callbackOnMainThread: Boolean = true,
                rejectTaskListener: RejectTaskListener? = null,
                exceptionHandler: ExceptionHandler? = null): XYFutureTask<Unit> {
        // Counted before wrapping, so tasks that are later rejected still appear in
        // getTotalTaskNum and lower every per-total ratio.
        whenAddTask()
        // An existing XYFutureTask is reused as it is, keeping the pool name it was created with.
        // Only the non-null listener arguments overwrite its current ones.
        val futureTask = if (task is XYFutureTask<*>) {
            task as XYFutureTask<Unit>
        } else {
            XYFutureTask<Unit>(task, getTaskName(task), mThreadPoolName)
        }
        if (resultCallback != null) {
            futureTask.setCalback(resultCallback)
        }
        if (rejectTaskListener != null) {
            futureTask.setRejectTaskListener(rejectTaskListener)
        }
        if (exceptionHandler != null) {
            futureTask.setExceptionHandler(exceptionHandler)
        }
        // Always applied, so reaching here through execute(Runnable), for example from submit,
        // resets a reused task to NORMAL priority with callbacks on the main thread.
        futureTask.setCallbackOnMainThread(callbackOnMainThread).setPriority(priority)
        tryRecordTaskCreateStack(futureTask)
        // Any Throwable from submission, including one thrown by the reject policy, is logged and
        // swallowed, so the caller still receives the future even if it will never run.
        safeExecute(futureTask)
        return futureTask;
    }

    /**
     * 相对应execute(runnable)，返回带有Callable结果的任务
     */
    fun <V> execute(task: Callable<V>,
                    resultCallback: XYTaskCallback<V>? = null,
                    priority: XYTaskPriority = XYTaskPriority.NORMAL,
                    callbackOnMainThread: Boolean = true,
                    rejectTaskListener: RejectTaskListener? = null,
                    exceptionHandler: ExceptionHandler? = null): XYFutureTask<V> {
        whenAddTask()
        val futureTask = if (task is XYFutureTask<*>) {
            task as XYFutureTask<V>
        } else {
            XYFutureTask<V>(task, getTaskName(task), mThreadPoolName)
        }
        // Records creation-stack data before the callbacks are attached, unlike the Runnable
        // overload; the order has no effect on what is recorded.
        tryRecordTaskCreateStack(futureTask)
        if (resultCallback != null) {
            futureTask.setCalback(resultCallback)
        }
        if (rejectTaskListener != null) {
            futureTask.setRejectTaskListener(rejectTaskListener)
        }
        if (exceptionHandler != null) {
            futureTask.setExceptionHandler(exceptionHandler)
        }
        futureTask.setCallbackOnMainThread(callbackOnMainThread).setPriority(priority)
        safeExecute(futureTask)
        return futureTask
    }

    /**
     * 任务创建栈监控
     */
    fun tryRecordTaskCreateStack(task: XYFutureTask<*>) {
        // Captures the current stack as a Throwable only when LightExecutor asks for stacks and
        // TaskReporter targets this pool.
        val taskName = task.mTaskName
        if (LightExecutor.needRecordTaskCreateStack() &&
                TaskReporter.isTargetThreadPool(mThreadPoolName)) {
            task.mCreateStack = Throwable()
        }

        // For task names that TaskMonitor has listed for this pool, adds a "not_set" entry to the
        // per-process map the first time such a task is submitted, then removes the name from the
        // list, so later submissions of the same name skip this block.
        val taskSet = TaskMonitor.needRecordCreateStackTaskMap[mThreadPoolName]
        //对于需要上报的task，在CurrentProcessTaskCreateStackMap中记录该任务
        if (taskSet?.contains(taskName) == true) {
            val threadPoolTaskCreateStackMap = TaskMonitor.currentProcessTaskCreateStackMap
                    .getOrPut(mThreadPoolName) { ConcurrentHashMap() }

            //只记录该任务的第一个创建栈
            threadPoolTaskCreateStackMap.run {
                // putIfAbsent keeps the first entry if another thread inserts the same name
                // between the check and the put.
                if (get(taskName) == null) {
                    putIfAbsent(taskName, "not_set")
                }
            }

            //只记录一次该任务的创建栈，调用完后移除该任务信息
            TaskMonitor.needRecordCreateStackTaskMap[mThreadPoolName]?.remove(taskName)
        }
    }

    /**
     * Only a UserBaseTask supplies a name; any other task gets an empty name.
     */
    override fun getTaskName(task: Any): String {
        if (task is UserBaseTask) {
            return task.name
        }
        return ""
    }

    fun safeExecute(task: XYFutureTask<*>) {
        try {
            doExecute(task)
        } catch (e: Throwable) {
            e.printStackTrace()
            XhsThreadLog.e(e)
        }
    }

    /**
     * 工作队列为空且有空闲线程时，任务直接放入workQueue，避免创建新线程
     */
    fun doExecute(task: XYFutureTask<*>) {
        // Cleared before submission so the checks after super.execute can tell whether this
        // attempt was rejected.
        task.isTaskRejected = false
        // Incremented before the idle-thread check, so when expFlag is 1 the busy count used below
        // already includes this task.
        mUncompleteTaskNum.incrementAndGet()

        var curExecutingTaskNum: Int
        var curPoolSize: Int
        var useWorkQueue = false
        // ThreadPoolExecutor starts a new thread for every task while it has fewer threads than
        // the core size, even when some threads are idle. This block avoids that by queueing
        // directly when idle threads exist. For example, with core 4, 3 threads and 1 busy, the
        // task is offered to the queue; with 3 busy, it goes to super.execute and a fourth thread
        // is created.
        run {
            //core数小于2时不需要处理
            if (isThreadCreationOptEnabled && mCorePoolSize > 1 && mWorkQueue.size == 0) {
                // The busy measure depends on LightExecutor.expFlag: with 1 it counts unfinished
                // tasks, which include queued ones; otherwise it counts tasks that are currently
                // running.
                curExecutingTaskNum = if (LightExecutor.expFlag == 1) mUncompleteTaskNum.get() else mExecutingTaskNum.get()
                //curExecutingTaskNum < 0 或已达到core数时，不做处理
                if (curExecutingTaskNum < 0 || curExecutingTaskNum >= mCorePoolSize) {
                    return@run
                }
                curPoolSize = poolSize
                if (curPoolSize <= 1 || curPoolSize >= mCorePoolSize || curExecutingTaskNum >= curPoolSize) {
                    return@run
                }
                //存在空闲线程，放入工作队列等待空闲线程处理
                useWorkQueue = (mWorkQueue as BlockingQueue<Runnable>).offer(task)
            }
        }
        if (!useWorkQueue) {
            super.execute(task)
            //任务等待超时检查，超时重置core核心数
            if (LightExecutor.configFlag < 9999) {
                if (mTaskWaitTimeOutDurationInMs > 0 && !task.isTaskRejected) {
                    task.checkTaskWaitTimeOut(this, mTaskWaitTimeOutDurationInMs)
                }
            }
        }
        if (isMonitorTaskThreadPool && LightExecutor.isMainProcess && TaskMonitor.needMonitorTask) {
            task.mMonitorTaskTime = true
        }
        //短耗时线程池上报任务入队
        if (LightExecutor.isShortIO(mThreadPoolName) && !task.isTaskRejected) {
            task.checkTaskLongWait()
            TaskReporter.whenTaskEnqueue(task.mTaskName, task.mTaskId, task.mPriority)
        }
    }

    /**
     * 供拒绝策略直接提交任务
     */
    fun executeFromRejectHandler(task: Runnable) {
        // Calls the superclass directly, so none of this class's counting, wrapping or idle-thread
        // queueing happens on this path.
        if (task is XYFutureTask<*> && LightExecutor.isShortIO(mThreadPoolName)) {
            TaskReporter.whenTaskEnqueue(task.mTaskName, task.mTaskId, task.getTaskPriority())
        }
        super.execute(task)
    }

    /**
     * Plain Executor.execute calls, and the superclass submit after newTaskFor, come through here
     * and are routed to the wrapping overload with default options.
     */
    override fun execute(command: Runnable) {
        execute(command, null, XYTaskPriority.NORMAL, true)
    }

    fun execute(taskName: String, command: Runnable) {
        execute(XYRunnableWrapper(command, taskName), null, XYTaskPriority.NORMAL, true)
    }

    fun execute(taskName: String, command: () -> Unit) {
        execute(XYLambdaRunnable(command, taskName), null, XYTaskPriority.NORMAL, true)
    }

    /**
     * Unlike the other overloads, this one sets no callbacks or priority and passes taskCreateInfo
     * into a new XYFutureTask's constructor; an existing XYFutureTask ignores it.
     */
    fun execute(task: Runnable, taskCreateInfo: TaskCreateInfo? = null) {
        whenAddTask()
        val futureTask = if (task is XYFutureTask<*>) {
            task as XYFutureTask<Unit>
        } else {
            XYFutureTask<Unit>(task, getTaskName(task), mThreadPoolName, taskCreateInfo)
        }
        tryRecordTaskCreateStack(futureTask)
        safeExecute(futureTask)
    }

    /**
     * Returning an existing RunnableFuture unchanged lets the submit overrides pass an
     * XYFutureTask that the superclass then gives to execute without wrapping it again.
     */
    override fun <T> newTaskFor(callable: Callable<T>): RunnableFuture<T> {
        if (callable is RunnableFuture<*>) {
            return callable as RunnableFuture<T>
        }
        val runnableFuture = super.newTaskFor(callable)
        return runnableFuture
    }

    /**
     * When the runnable is already a RunnableFuture, value is ignored; the XYFutureTask carries
     * its own result.
     */
    override fun <T> newTaskFor(runnable: Runnable, value: T): RunnableFuture<T> {
        if (runnable is RunnableFuture<*>) {
            return runnable as RunnableFuture<T>
        }

        val runnableFuture = super.newTaskFor(runnable, value)
        return runnableFuture
    }

    @Deprecated("不要直接使用ExecutorService.submit()方法，而是应该使用LightExecutor.executeXxx()方法")
    override fun submit(task: Runnable): Future<*> {
        // Path: wrap in an XYFutureTask, then the superclass submit calls newTaskFor, which
        // returns the same wrapper, then execute(Runnable), then the counting and dispatch in the
        // overloads above.
        return super.submit(XYFutureTask<Unit>(task, getTaskName(task), mThreadPoolName))
    }

    @Deprecated("不要直接使用ExecutorService.submit()方法，而是应该使用LightExecutor.executeXxx()方法")
    override fun <V> submit(task: Callable<V>): Future<V> {
        return super.submit(XYFutureTask<V>(task, getTaskName(task), mThreadPoolName)) as Future<V>
    }

    @Deprecated("不要直接使用ExecutorService.submit()方法，而是应该使用LightExecutor.executeXxx()方法")
    fun <V> submit(task: Callable<V>, taskCreateInfo: TaskCreateInfo): Future<V> {
        return super.submit(XYFutureTask<V>(task, getTaskName(task), mThreadPoolName, taskCreateInfo)) as Future<V>
    }

    @Deprecated("不要直接使用ExecutorService.submit()方法，而是应该使用LightExecutor.executeXxx()方法")
    override fun <V> submit(task: Runnable, result: V): Future<V> {
        return super.submit(XYFutureTask<V>(task, getTaskName(task), mThreadPoolName, result)) as Future<V>
    }

    fun whenAddTask() {
        mTotalTaskNum.incrementAndGet()
    }

    override fun getTotalTaskNum(): Int {
        return mTotalTaskNum.get()
    }

    @Synchronized
    override fun getTotalFinishedTaskCount(): Int {
        return mTotalFinishedTaskCount
    }

    /**
     * Shutdown requests are ignored unless mEnableShutDown is set; in that case no tasks are
     * drained and an empty list is returned.
     */
    override fun shutdownNow(): MutableList<Runnable> {
        if (mEnableShutDown) {
            return super.shutdownNow()
        }
        return java.util.ArrayList()
    }

    override fun shutdown() {
        if (mEnableShutDown)
            super.shutdown()
    }

    /**
     * The argument is ignored: core timeout is only ever switched on, and only when the keep-alive
     * is positive, because ThreadPoolExecutor throws IllegalArgumentException when asked to time
     * out core threads with a zero keep-alive.
     */
    override fun allowCoreThreadTimeOut(value: Boolean) {
        if (getKeepAliveTime(TimeUnit.SECONDS) <= 0) {
            return
        }
        super.allowCoreThreadTimeOut(true)
    }

    override fun setCorePoolSize(corePoolSize: Int) {
        // Closed by each config method after it finishes, so outside callers cannot resize the
        // pool unless mEnableSetPoolSize is set back to true.
        if (!mEnableSetPoolSize) {
            return
        }

        // 非SynchronousQueue时不允许core线程数为0
        if (corePoolSize < 0 || (corePoolSize == 0 && !mIsSynchronousQueue)) {
            // A core size of 0 is allowed only with a SynchronousQueue; negative values are always
            // ignored.
            return
        }

        // mCorePoolSize is updated only after the superclass accepts the value, so a failed resize
        // leaves the baseline unchanged.
        try {
            super.setCorePoolSize(corePoolSize)
            mCorePoolSize = corePoolSize
        } catch (e: Exception) {
            XhsThreadLog.e(e)
        }
    }

    /**
     * 不受mEnableSetPoolSize限制，强制设置core线程数
     */
    internal fun setCorePoolSizeForce(corePoolSize: Int) {
        // Same validation as setCorePoolSize, but it runs even while mEnableSetPoolSize is false.
        if (corePoolSize < 0 || (corePoolSize == 0 && !mIsSynchronousQueue)) {
            return
        }
        try {
            super.setCorePoolSize(corePoolSize)
            mCorePoolSize = corePoolSize
        } catch (e: Exception) {
            XhsThreadLog.e(e)
        }
    }

    /**
     * 任务超时重置core核心数
     */
    internal fun setCorePoolSizeWhenTaskWaitTimeOut(corePoolSize: Int) {
        // Changes only the superclass core size and leaves mCorePoolSize at the baseline, which is
        // the difference beforeExecute looks for. It does nothing while frozen.
        XhsThreadLog.i("------------> setCorePoolSizeWhenTaskWaitTimeOut(), mFrozenPoolCoreSize = $mFrozenPoolCoreSize")
        if (mFrozenPoolCoreSize) {
            return
        }
        try {
            super.setCorePoolSize(corePoolSize)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Ignored when resizing is closed, the value is not positive, or it equals the current
     * maximum.
     */
    override fun setMaximumPoolSize(maximumPoolSize: Int) {
        val curMaximumPoolSize = super.getMaximumPoolSize()
        if (!mEnableSetPoolSize || maximumPoolSize <= 0 || curMaximumPoolSize == maximumPoolSize) {
            return
        }

        try {
            // Clamped to the current core size, because ThreadPoolExecutor rejects a maximum below
            // it; for example, core 4 with a request of 2 sets 4.
            super.setMaximumPoolSize(Math.max(corePoolSize, maximumPoolSize))
        } catch (e: Exception) {
            XhsThreadLog.e(e)
        }
    }

    override fun setKeepAliveTime(time: Long, unit: TimeUnit) {
        // ThreadPoolExecutor rejects negative values, and rejects zero while core timeout is on,
        // so non-positive values are ignored.
        if (time <= 0) {
            return
        }
        // TimeUnit.convert truncates, so 1500 ms becomes 1 s and 500 ms becomes 0 s. A result that
        // is still 0 after ThreadPoolManager's limit is not applied.
        val keepAliveTimeInSec = TimeUnit.SECONDS.convert(time, unit)
        val keepAliveTimeLimitedTimeInSec = ThreadPoolManager.getKeepAliveTimeInSecond(keepAliveTimeInSec)
        if (keepAliveTimeLimitedTimeInSec > 0) {
            super.setKeepAliveTime(keepAliveTimeLimitedTimeInSec, TimeUnit.SECONDS)
        }
    }

    override fun getThreadPoolName(): String {
        return mThreadPoolName
    }

    override fun getLargestPoolSize(): Int {
        return super.getLargestPoolSize()
    }

    /*******************监控方面的状态***************************/

    @Synchronized
    override fun getAverageInQueueDuration(): Int {
        // Divides the total wait, which includes 1 to 2 ms waits, by the number of waits of at
        // least 2 ms; for example, 300 ms over 10 queued tasks gives 30.
        if (mTotalQueuedTaskNum == 0) {
            return 0
        }
        return (mTotalLongWaitTimeInMs / mTotalQueuedTaskNum).toInt()
    }

    override fun getLastestAverageExeTime(): Int {
        return -1
    }

    /**
     * 按所有提交的任务计算平均排队时间
     */
    @Synchronized
    override fun getAverageInQueueDurationForAllTask(): Int {
        // Divides the same wait total by every submitted task, rejected ones included, so the
        // result is never above getAverageInQueueDuration.
        val totalTaskNum = getTotalTaskNum()
        if (totalTaskNum == 0) {
            return 0
        }
        return (mTotalLongWaitTimeInMs / totalTaskNum).toInt()
    }

    @Synchronized
    override fun getLastestAverageInQueueDuration(): Int {
        return -1
    }

    @Synchronized
    override fun getQueuedRatio(): Float {
        val totalTaskNum = getTotalTaskNum()
        if (totalTaskNum == 0) {
            return 0.0f
        }
        // Gives a percentage: 3 queued out of 40 submitted gives 3 * 100 / 40 = 7.5 before
        // XYThreadUtils.floatWithOneDecimal.
        return XYThreadUtils.floatWithOneDecimal(mTotalQueuedTaskNum * 100.0f / totalTaskNum)
    }

    override fun getLatelyLongQueuedTaskNum(): Int {
        return -1
    }

    /**
     * 排队超过20ms的任务比例
     */
    @Synchronized
    override fun getLongQueuedRatio(): Float {
        val totalTaskNum = getTotalTaskNum()
        if (totalTaskNum == 0) {
            return 0.0f
        }
        return XYThreadUtils.floatWithOneDecimal(mLongQueuedTaskNum * 100.0f / totalTaskNum)
    }

    @Synchronized
    override fun getVeryLongQueuedRatio(): Float {
        val totalTaskNum = getTotalTaskNum()
        if (totalTaskNum == 0) {
            return 0.0f
        }
        return XYThreadUtils.floatWithOneDecimal(mVeryLongQueuedTaskNum * 100.0f / totalTaskNum)
    }

    override fun getLargestInQueueDuration(): Int {
        return mLargestWaitTimeInMs
    }

    override fun getQueuedTaskNum(): Int {
        return mTotalQueuedTaskNum
    }

    override fun getLongQueuedTaskNum(): Int {
        return mLongQueuedTaskNum
    }

    override fun getVeryLongQueuedTaskNum(): Int {
        return mVeryLongQueuedTaskNum
    }

    /**
     * Only a reject policy that implements IRejectPolicy keeps a rejected-task count; any other
     * handler reports 0.
     */
    override fun getAbortTaskNum(): Int {
        return if (rejectedExecutionHandler is IRejectPolicy) {
            (rejectedExecutionHandler as IRejectPolicy).getRejectedTaskNum()
        } else 0
    }

    @Synchronized
    fun setMaxQueueSize(maxQueueSize: Int) {
        // Values below 1 are ignored, and only a BoundedPriorityBlockingQueue has a size limit
        // that can be changed.
        if (maxQueueSize < 1)
            return

        val queue = mWorkQueue
        if (queue is BoundedPriorityBlockingQueue<*>) {
            queue.maxSize = maxQueueSize
        }
    }

    override fun getMaxQueueSize(): Int {
        val queue = mWorkQueue
        return if (queue is BoundedPriorityBlockingQueue<*>) {
            queue.maxSize
        } else 0
    }

    override fun getQueueSize(): Int {
        return mWorkQueue.size
    }

    /**
     * Returns the queue's own high-water mark when it tracks one, 0 for a SynchronousQueue, and -1
     * for any other queue type.
     */
    override fun getLargestQueueSize(): Int {
        val queue = mWorkQueue
        if (queue is IBlockingQueue) {
            return queue.getLargestQueueSize()
        } else if (queue is SynchronousQueue<*>) {
            // SynchronousQueue 实现不存在队列的概念, 不可以直接插入队列，
            // 必须有一条线程在等待元素，否则操作会被阻塞
            return 0
        }
        return -1
    }

    override fun getAverageExeTime(): Int {
        if (mTotalFinishedTaskCount == 0) {
            return 0
        }

        // The numerator sums only this pool's timed tasks, while the denominator counts every
        // finished XYBaseTask, so tasks from other pools or with zero duration pull the average
        // down.
        return mTotalExeDurationInMs / mTotalFinishedTaskCount
    }

    override fun getLongTaskRatio(): Float {
        if (mTotalFinishedTaskCount == 0) {
            return 0.0f
        }

        // Percentage of finished tasks that ran longer than 100 ms, with the same denominator as
        // getAverageExeTime.
        return XYThreadUtils.floatWithOneDecimal(mLongExeTaskCount * 100.0f / mTotalFinishedTaskCount)
    }

    override fun getExecutingTaskNum(): Int {
        return mExecutingTaskNum.get()
    }

    override fun getCanceledTaskNum(): Int {
        return mCanceledTaskNum.get()
    }

    /******************线程池配置*****************/
    override fun applyThreadPoolConfigAfterColdStart() {
        val singleThreadPoolConfig = mSingleThreadPoolConfig ?: return
        // Nothing is changed unless the config says the core size must be reset after cold start.
        val needReset = singleThreadPoolConfig.needResetCoreSizeAfterColdStart()
        if (XYUtilsCenter.isDebug) {
            XhsThreadLog.d("applyThreadPoolConfigAfterColdStart, 1, threadPoolName = ${singleThreadPoolConfig.threadPoolName}, needResetCoreSizeAfterColdStart = $needReset")
        }

        if (!singleThreadPoolConfig.needResetCoreSizeAfterColdStart()) {
            return
        }

        // Opens the resize gate only for the duration of this method; the guarded setters do
        // nothing while it is closed.
        mEnableSetPoolSize = true
        val normalCoreSize = singleThreadPoolConfig.normalCoreSize
        // The core size is set before the maximum, so setMaximumPoolSize's clamp uses the new core
        // size. SynchronousQueue pools keep their sizes.
        if (normalCoreSize > 0 && corePoolSize != normalCoreSize && !mIsSynchronousQueue) {
            if (XYUtilsCenter.isDebug) {
                XhsThreadLog.d("applyThreadPoolConfigAfterColdStart, 2, threadPoolName = ${singleThreadPoolConfig.threadPoolName}, normalCoreSize = $normalCoreSize, corePoolSize = $corePoolSize")
            }
            setCorePoolSize(normalCoreSize)
        }

        if (singleThreadPoolConfig.maxPoolSize > 0 && !mIsSynchronousQueue) {
            // The maximum is never set below the normal core size; for example, normal 6 with max
            // 4 gives 6.
            val maxPoolSize = Math.max(singleThreadPoolConfig.normalCoreSize, singleThreadPoolConfig.maxPoolSize)
            if (maxPoolSize > 0 && maximumPoolSize != maxPoolSize) {
                setMaximumPoolSize(maxPoolSize)
            }
        }
        mEnableSetPoolSize = false
    }


    override fun applyThreadPoolConfigWhenColdStart() {
        val singleThreadPoolConfig = mSingleThreadPoolConfig ?: return
        mEnableSetPoolSize = true
        //冷启动时候应该采用mColdStartCoreSize
        val coldStartCoreSize = if (singleThreadPoolConfig.coldStartCoreSize > 0) {
            singleThreadPoolConfig.coldStartCoreSize
        } else {
            singleThreadPoolConfig.normalCoreSize
        }
        if (XYUtilsCenter.isDebug) {
            XhsThreadLog.d("applyThreadPoolConfigWhenColdStart, threadPoolName = ${singleThreadPoolConfig.threadPoolName}, coldStartCoreSize = $coldStartCoreSize, corePoolSize = $corePoolSize")
        }
        if (coldStartCoreSize > 0 && corePoolSize != coldStartCoreSize && !mIsSynchronousQueue) {
            setCorePoolSize(coldStartCoreSize)
        }
        // Also stores the config and applies the maximum size, queue size and keep-alive while the
        // gate is still open.
        applyThreadPoolConfigInternal(singleThreadPoolConfig)
        mEnableSetPoolSize = false
    }

    /**
     * Unlike applyThreadPoolConfigWhenColdStart, this uses the normal core size and replaces the
     * stored config before the shared apply step.
     */
    override fun setThreadPoolConfigWhenCreateThreadPool(singleThreadPoolConfig: SingleThreadPoolConfig) {
        XhsThreadLog.d("setThreadPoolConfig, 1, threadPoolName = ${singleThreadPoolConfig.threadPoolName}")
        mEnableSetPoolSize = true
        Log.d("XhsThread", "setThreadPoolConfig, 2, singleThreadPoolConfig = $singleThreadPoolConfig")
        val normalCoreSize = singleThreadPoolConfig.normalCoreSize
        if (normalCoreSize > 0 && corePoolSize != normalCoreSize && !mIsSynchronousQueue) {
            setCorePoolSize(normalCoreSize)
        }
        // 保存SingleThreadPoolConfig
        mSingleThreadPoolConfig = singleThreadPoolConfig
        applyThreadPoolConfigInternal(singleThreadPoolConfig)
        mEnableSetPoolSize = false
    }


    /**
     * Applies the downgrade values that setThreadPoolCoreSizeWhenThreadIncrease stored. Maximum
     * size and keep-alive inside the block are applied only when a positive downgrade core size is
     * set.
     */
    override fun applyThreadPoolCoreSizeWhenThreadIncrease() {
        XhsThreadLog.i("applyThreadPoolCoreSizeWhenThreadIncrease, 1, threadPoolName = $mThreadPoolName")
        val singleThreadPoolConfig = mSingleThreadPoolConfig ?: return
        mEnableSetPoolSize = true
        if (singleThreadPoolConfig.downgradeCoreSize > 0) {
            setCorePoolSize(singleThreadPoolConfig.downgradeCoreSize)
            if (singleThreadPoolConfig.downgradeMaxPoolSize > 0) {
                setMaximumPoolSize(singleThreadPoolConfig.downgradeMaxPoolSize)
            }
            if (singleThreadPoolConfig.downgradeKeepAliveTime > 0) {
                setKeepAliveTime(singleThreadPoolConfig.downgradeKeepAliveTime, TimeUnit.SECONDS)
            }
        }

        // Runs even without a downgrade core size, raising the maximum to at least that size; for
        // example, a downgrade maximum of 3 with a downgrade core of 5 gives 5.
        if (singleThreadPoolConfig.downgradeMaxPoolSize > 0 && !mIsSynchronousQueue) {
            setMaximumPoolSize(Math.max(singleThreadPoolConfig.downgradeMaxPoolSize, singleThreadPoolConfig.downgradeCoreSize))
        }
        mEnableSetPoolSize = false
    }

    /**
     * Only writes the downgrade values into the shared config object; nothing is applied until
     * applyThreadPoolCoreSizeWhenThreadIncrease runs.
     */
    override fun setThreadPoolCoreSizeWhenThreadIncrease(corePoolSize: Int, maxPoolSize: Int, keepAliveTimeSeconds: Long, waterLevel: DowngradeWaterLevel) {
        val singleThreadPoolConfig = mSingleThreadPoolConfig ?: return
        singleThreadPoolConfig.downgradeCoreSize = corePoolSize
        singleThreadPoolConfig.downgradeMaxPoolSize = maxPoolSize
        singleThreadPoolConfig.downgradeKeepAliveTime = keepAliveTimeSeconds
        singleThreadPoolConfig.downgradelevel = waterLevel
    }


    /**
     * Mirrors applyThreadPoolCoreSizeWhenThreadIncrease with the normal values, undoing a
     * downgrade.
     */
    override fun resumeThreadPoolCoreSizeWhenThreadIncrease() {
        val singleThreadPoolConfig = mSingleThreadPoolConfig ?: return
        mEnableSetPoolSize = true
        if (singleThreadPoolConfig.normalCoreSize > 0) {
            setCorePoolSize(singleThreadPoolConfig.normalCoreSize)
            if (singleThreadPoolConfig.maxPoolSize > 0) {
                setMaximumPoolSize(singleThreadPoolConfig.maxPoolSize)
            }
            if (singleThreadPoolConfig.keepAliveTime > 0) {
                setKeepAliveTime(singleThreadPoolConfig.keepAliveTime, TimeUnit.SECONDS)
            }
        }

        if (singleThreadPoolConfig.maxPoolSize > 0 && !mIsSynchronousQueue) {
            setMaximumPoolSize(Math.max(singleThreadPoolConfig.maxPoolSize, singleThreadPoolConfig.normalCoreSize))
        }
        mEnableSetPoolSize = false
    }

    override fun getThreadPoolConfig(): SingleThreadPoolConfig? {
        return mSingleThreadPoolConfig
    }

    override fun updateThreadPoolConfig(singleThreadPoolConfig: SingleThreadPoolConfig) {
        mSingleThreadPoolConfig = singleThreadPoolConfig
    }

    /**
     * Ordering uses only the pool name, so two pools with the same name compare as equal.
     */
    override fun compareTo(other: LightThreadPoolExecutor<*>): Int = mThreadPoolName.compareTo(other.mThreadPoolName)

    /**
     * Used by both the cold-start path and the creation path; it expects the caller to have opened
     * mEnableSetPoolSize, because setMaximumPoolSize is gated while setMaxQueueSize is not.
     */
    private fun applyThreadPoolConfigInternal(singleThreadPoolConfig: SingleThreadPoolConfig) {
        mSingleThreadPoolConfig = singleThreadPoolConfig
        if (singleThreadPoolConfig.maxPoolSize > 0 && !mIsSynchronousQueue) {
            val maxPoolSize = Math.max(singleThreadPoolConfig.normalCoreSize, singleThreadPoolConfig.maxPoolSize)
            if (maxPoolSize > 0 && maximumPoolSize != maxPoolSize) {
                setMaximumPoolSize(maxPoolSize)
            }
        }
        setMaxQueueSize(singleThreadPoolConfig.queueSize)
        if (singleThreadPoolConfig.keepAliveTime > 0) {
            setKeepAliveTime(singleThreadPoolConfig.keepAliveTime, TimeUnit.SECONDS)
        }
        if (XYUtilsCenter.isDebug) {
            XhsThreadLog.d("applyThreadPoolConfigInternal(), isMonitorTaskThreadPool = $isMonitorTaskThreadPool, singleThreadPoolConfig = $singleThreadPoolConfig")
        }
    }

    override fun setThreadCreationOpt() {
        // Pools whose names are in XYThreadPools.mDisabledThreadCreatePoolSet always go through
        // super.execute in doExecute.
        isThreadCreationOptEnabled = !XYThreadPools.mDisabledThreadCreatePoolSet.contains(mThreadPoolName)
        mIsShortIO = ThreadPoolConfigManager.SHORT_IO_THREADPOOL_NAME == mThreadPoolName
    }

    override fun setExceptionHandler(exceptionHandler: ExceptionHandler) {
        this.mExceptionHandler = exceptionHandler
    }

    override fun getExceptionHandler(): ExceptionHandler? {
        return mExceptionHandler
    }

    override fun setRejectTaskListener(rejectTaskListener: RejectTaskListener) {
        this.mRejectTaskListener = rejectTaskListener
    }

    override fun getRejectTaskListener(): RejectTaskListener? {
        return mRejectTaskListener
    }

    override fun enableMonitorTask() {
        isMonitorTaskThreadPool = true
    }

    override fun toString(): String {
        return "LightThreadPoolExecutor{" +
                "threadPoolName = ${getThreadPoolName()}}"
    }

    /**
     * These lifecycle queries return fixed values and never consult the superclass;
     * prestartAllCoreThreads starts no threads.
     */
    override fun awaitTermination(timeout: Long, unit: TimeUnit?): Boolean {
        return false
    }

    override fun prestartAllCoreThreads(): Int {
        return 0
    }

    override fun isShutdown(): Boolean {
        return false
    }

    override fun isTerminated(): Boolean {
        return false
    }

    override fun isTerminating(): Boolean {
        return false
    }

    override fun notifyTaskRejected(taskName: String, taskId: Int) {
        // Only short-IO pools report rejections, keyed by task id.
        if (LightExecutor.isShortIO(mThreadPoolName)) {
            TaskReporter.whenTaskRejected(taskId)
        }
    }

    companion object {
        /**
         * Lower bound in milliseconds for the wait timeout accepted by the third constructor.
         */
        const val MIN_WAIT_TIME_OUT_DURATION = 500L

        /**
         * 任务入队回调
         */
        val mTaskEnqueueCallback: (Runnable) -> Unit = {
            if (it is XYFutureTask<*>) {
                // Locks on the companion object, so whenEnqueue calls from every pool instance run
                // one at a time.
                synchronized(Companion) {
                    it.whenEnqueue()
                }
            }
        }

        val mReportStackWhiteSet: HashSet<String> = hashSetOf<String>(
                "BufferedDiskCache",
                "AsyncCall.executeOn"
        )
    }
}
