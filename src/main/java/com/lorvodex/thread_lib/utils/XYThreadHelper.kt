/*
 * Gathers runtime statistics from the thread pools registered in XYThreadPools and turns them into
 * report objects, log lines and strings, and also runs delayed work on one private scheduled
 * thread. Each list builder walks one or more of the business and common pool lists and converts
 * every pool through a getLocalThreadPoolInfo, getThreadPoolApmInfo or getThreadPoolWaitInfo
 * overload. The print helpers sit on top of those builders and add process-wide thread counts.
 * Name-based lookups go through XYThreadPools.mThreadPoolMap and pick the matching overload by
 * runtime type. The two name sets decide which pools are left out of very-long-task stack
 * reporting.
 */
package com.lorvodex.thread_lib.utils

import android.content.Context
import android.os.SystemClock
import android.widget.Toast

import com.lorvodex.thread_lib.apm.task_info.TaskCreateStackThrowable
import com.lorvodex.thread_lib.apm.thread_pool_info.ThreadPoolApmInfo
import com.lorvodex.thread_lib.callback.AppLifecycle
import com.lorvodex.thread_lib.config.ThreadPoolConfigManager
import com.lorvodex.thread_lib.config.ThreadPoolConst
import com.lorvodex.thread_lib.debug.ThreadPoolWaitInfo
import com.lorvodex.thread_lib.monitor.TaskCreateInfo
import com.lorvodex.thread_lib.thread_pool.IThreadPool
import com.lorvodex.thread_lib.thread_pool.LightScheduledThreadPoolExecutor
import com.lorvodex.thread_lib.thread_pool.LightThreadPoolExecutor
import com.lorvodex.thread_lib.thread_pool.LocalThreadPoolInfo
import com.lorvodex.thread_lib.thread_pool.XYThreadPools
import com.lorvodex.utils.adapter.XYUtilsCenter
import com.lorvodex.utils.async.LightExecutor
import com.lorvodex.utils.async.conts.RunType

import java.util.concurrent.BlockingQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 以 internal 开头的方法，都只能在当前 module 中使用
 */
object XYThreadHelper {
    /**
     * Read again on every access rather than cached, so it always reflects what XYUtilsCenter
     * holds at that moment.
     */
    val context: Context
        get() = XYUtilsCenter.application


    //单线程的延时调度线程池，空闲 3 秒后回收线程
    internal val scheduledThreadPool: ScheduledThreadPoolExecutor by lazy {
        // Created lazily on first use by executeDelayedInternal. The cast works because the JDK
        // factory returns a ScheduledThreadPoolExecutor for this call.
        val scheduledThreadPoolExecutor =
            Executors.newScheduledThreadPool(1) as ScheduledThreadPoolExecutor
        // The keep-alive is set before allowCoreThreadTimeOut(true) because that call rejects a
        // keep-alive that is not positive. With both set, the one core thread ends after 3 idle
        // seconds and is started again when the next task is scheduled.
        scheduledThreadPoolExecutor.setKeepAliveTime(3L, TimeUnit.SECONDS)
        scheduledThreadPoolExecutor.allowCoreThreadTimeOut(true)
        scheduledThreadPoolExecutor
    }

    /**
     * 记录当前线程池是否需要上报
     */
    val reportStackSwitchMap = ConcurrentHashMap<String, Boolean>()

    /**
     * A plain mutable set, so names can be added to it at runtime. It is not read anywhere in this
     * object.
     */
    val excludedThreadPoolNameSet: MutableSet<String> = mutableSetOf(
        ThreadPoolConfigManager.NETWORK_THREADPOOL_NAME,
        ThreadPoolConfigManager.FRESCO_THREADPOOL_NAME,
        ThreadPoolConfigManager.CONNECTION_THREADPOOL_NAME,
        ThreadPoolConfigManager.SKYNET_THREADPOOL_NAME
    )

    //在此名单中的线程池，超长任务不上报
    val printStackThreadPoolNameBlackSet = hashSetOf<String>(
        ThreadPoolConfigManager.CONNECTION_THREADPOOL_NAME,
        ThreadPoolConfigManager.SKYNET_THREADPOOL_NAME,
        ThreadPoolConfigManager.FRESCO_THREADPOOL_NAME,
        ThreadPoolConfigManager.NEW_THREAD_THREADPOOL_NAME,
        ThreadPoolConfigManager.IP_DIAL_THREADPOOL_NAME,
        ThreadPoolConfigManager.SOCKET_CONN_THREADPOOL_NAME
    )



    /**
     * All delayed tasks share the single scheduler thread, so they run one at a time. A task that
     * runs long holds back every later one. A delay of zero or less runs the task as soon as that
     * thread is free.
     */
    internal fun executeDelayedInternal(delayedTimeInMs: Long, runnable: Runnable) {
        // The returned ScheduledFuture is dropped. The task can't be cancelled through this call,
        // and an exception it throws is caught in that future instead of reaching the thread.
        scheduledThreadPool.schedule(
            runnable,
            delayedTimeInMs,
            TimeUnit.MILLISECONDS
        )

    }

    /**
     * Wraps the lambda in a Runnable so it can be handed to schedule, and otherwise behaves like
     * the Runnable overload.
     */
    internal fun executeDelayedInternal(delayedTimeInMs: Long, task: () -> Unit) {
        val runnable = Runnable { task() }
        scheduledThreadPool.schedule(
            runnable,
            delayedTimeInMs,
            TimeUnit.MILLISECONDS
        )
    }

    /**
     * True for every name outside printStackThreadPoolNameBlackSet, including names that no pool
     * is registered under. makeTaskCreateInfo uses it to decide whether to create a stack at all.
     */
    internal fun needReportVeryLongTaskToSentry(threadPoolName: String): Boolean {
        return !printStackThreadPoolNameBlackSet.contains(threadPoolName)
    }

    @JvmStatic
    fun getThreadPool(threadPoolName: String): IThreadPool? {
        // Returns null when no pool is registered under the name.
        return XYThreadPools.mThreadPoolMap[threadPoolName]
    }

    @JvmStatic
    fun getThreadPool(runType: RunType): LightThreadPoolExecutor<*> {
        // The when has no else branch, so adding a RunType value fails to compile until it is
        // mapped here. IO and SHORT_IO share one pool.
        return when (runType) {
            RunType.SERIAL -> XYThreadPools.THREAD_POOL_EXECUTOR_FOR_SERIAL
            RunType.BG -> XYThreadPools.THREAD_POOL_EXECUTOR_FOR_BG
            RunType.IO, RunType.SHORT_IO -> XYThreadPools.THREAD_POOL_EXECUTOR_FOR_SHORT_IO
            RunType.LONG_IO -> XYThreadPools.THREAD_POOL_EXECUTOR_FOR_LONG_IO
            RunType.COMPUTATION -> XYThreadPools.THREAD_POOL_EXECUTOR_FOR_COMPUTE
            RunType.IMMEDIATE -> XYThreadPools.THREAD_POOL_EXECUTOR_FOR_IMMEDIATE
            RunType.NEW_THREAD -> XYThreadPools.THREAD_POOL_EXECUTOR_FOR_NEW_THREAD_TASK
        }
    }

    @JvmStatic
    fun getWorkQueue(threadPoolName: String): BlockingQueue<*>? {
        // A plain LightThreadPoolExecutor exposes its queue as mWorkQueue, while the scheduled
        // pool uses the standard getQueue(). An unknown name or any other IThreadPool type gives
        // null.
        return when (val threadPool = getThreadPool(threadPoolName)) {
            null -> null
            is LightThreadPoolExecutor<*> -> {
                threadPool.mWorkQueue
            }
            is LightScheduledThreadPoolExecutor -> {
                threadPool.queue
            }
            else -> null
        }
    }

    @Synchronized
    fun getAllThreadPoolApmInfoList(): List<ThreadPoolApmInfo> {
        val list = mutableListOf<ThreadPoolApmInfo>()
        // One try wraps all four loops. If a pool throws, the list comes back holding only the
        // pools converted before it. The order is business normal, business scheduled, common
        // normal, then common scheduled.
        try {
            for (threadPool in XYThreadPools.mNormalBusinessThreadPoolList) {
                // Which getThreadPoolApmInfo overload runs is fixed at compile time by each list's
                // element type.
                list.add(getThreadPoolApmInfo(threadPool))
            }

            for (threadPool in XYThreadPools.mScheduledBusinessThreadPoolList) {
                list.add(getThreadPoolApmInfo(threadPool))
            }

            for (threadPool in XYThreadPools.mNormalCommonThreadPoolList) {
                list.add(getThreadPoolApmInfo(threadPool))
            }

            for (threadPool in XYThreadPools.mScheduledCommonThreadPoolList) {
                list.add(getThreadPoolApmInfo(threadPool))
            }
        } catch (exception: Exception) {
            XhsThreadLog.e(exception)
        }

        return list
    }

    /**
     * Same as the first two loops of getAllThreadPoolApmInfoList, but not synchronized. An
     * exception again leaves a partial list.
     */
    fun getBusinessThreadPoolApmInfoList(): List<ThreadPoolApmInfo> {
        val list = mutableListOf<ThreadPoolApmInfo>()
        try {
            for (threadPool in XYThreadPools.mNormalBusinessThreadPoolList) {
                list.add(getThreadPoolApmInfo(threadPool))
            }

            for (threadPool in XYThreadPools.mScheduledBusinessThreadPoolList) {
                list.add(getThreadPoolApmInfo(threadPool))
            }
        } catch (exception: Exception) {
            XhsThreadLog.e(exception)
        }

        return list
    }

    @Synchronized
    fun getCommonThreadPoolApmInfoList(): List<ThreadPoolApmInfo> {
        val list = mutableListOf<ThreadPoolApmInfo>()
        try {
            for (threadPool in XYThreadPools.mNormalCommonThreadPoolList) {
                list.add(getThreadPoolApmInfo(threadPool))
            }

            for (threadPool in XYThreadPools.mScheduledCommonThreadPoolList) {
                list.add(getThreadPoolApmInfo(threadPool))
            }
        } catch (exception: Exception) {
            XhsThreadLog.e(exception)
        }

        return list
    }

    /**
     * Catches Throwable rather than Exception, so an Error raised while reading one pool also ends
     * in a partial list instead of propagating.
     */
    fun getBusinessThreadPoolInfoList(): List<LocalThreadPoolInfo> {
        val list = mutableListOf<LocalThreadPoolInfo>()
        try {
            for (threadPool in XYThreadPools.mNormalBusinessThreadPoolList) {
                list.add(getLocalThreadPoolInfo(threadPool, threadPool.mThreadPoolName))
            }

            for (threadPool in XYThreadPools.mScheduledBusinessThreadPoolList) {
                list.add(getLocalThreadPoolInfo(threadPool, threadPool.mThreadPoolName))
            }
        } catch (throwable: Throwable) {
            XhsThreadLog.e(throwable)
        }

        return list
    }

    /**
     * Only normal common pools are covered, because getThreadPoolWaitInfo accepts only
     * LightThreadPoolExecutor.
     */
    fun getCommonThreadPoolWaitInfoList(): List<ThreadPoolWaitInfo> {
        val list = mutableListOf<ThreadPoolWaitInfo>()
        try {
            for (threadPool in XYThreadPools.mNormalCommonThreadPoolList) {
                list.add(getThreadPoolWaitInfo(threadPool))
            }
        } catch (throwable: Throwable) {
            XhsThreadLog.e(throwable)
        }

        return list
    }

    /**
     * Only normal business pools are covered, for the same reason as
     * getCommonThreadPoolWaitInfoList.
     */
    fun getBusinessThreadPoolWaitInfoList(): List<ThreadPoolWaitInfo> {
        val list = mutableListOf<ThreadPoolWaitInfo>()
        try {
            for (threadPool in XYThreadPools.mNormalBusinessThreadPoolList) {
                list.add(getThreadPoolWaitInfo(threadPool))
            }
        } catch (throwable: Throwable) {
            XhsThreadLog.e(throwable)
        }

        return list
    }


    /**
     * Shares the object-wide lock with getAllThreadPoolApmInfoList and
     * getCommonThreadPoolApmInfoList.
     */
    @Synchronized
    fun getCommonThreadPoolInfoList(): List<LocalThreadPoolInfo> {
        val list = mutableListOf<LocalThreadPoolInfo>()
        try {
            for (threadPool in XYThreadPools.mNormalCommonThreadPoolList) {
                list.add(getLocalThreadPoolInfo(threadPool, threadPool.mThreadPoolName))
            }

            for (threadPool in XYThreadPools.mScheduledCommonThreadPoolList) {
                list.add(getLocalThreadPoolInfo(threadPool, threadPool.mThreadPoolName))
            }
        } catch (exception: Exception) {
            XhsThreadLog.e(exception)
        }

        return list
    }

    fun printAllThreadPoolInfo() {
        // Whole seconds since LightExecutor.appStartTime on the uptime clock, which does not
        // advance during deep sleep. For example, 125400 ms gives 125.
        val appUsedTimeInSeconds = (SystemClock.uptimeMillis() - LightExecutor.appStartTime) / 1000
        val javaThreadCount = XYThreadUtils.getJavaThreadCount()

        val currentPid = XYThreadUtils.getCurrentPid()
        val totalThreadCount = XYThreadUtils.getThreadCount1(currentPid)
        // Derived as total minus Java threads. For example, 150 threads in the process with 90
        // Java threads gives 60.
        val nativeThreadCount = totalThreadCount - javaThreadCount

        XhsThreadLog.d("Xhs_Thread", "-------------------------------------------- 使用时长：$appUsedTimeInSeconds" +
                "秒, javaThread: $javaThreadCount, nativeThread: $nativeThreadCount, totalThread = $totalThreadCount, threadInPool: ${getTotalThreadCountInThreadPool()}--------------------------------------------")

        // First pass, under the Xhs_Thread tag, logs the complete info of common pools, then
        // business pools.
        val commonInfoList = getCommonThreadPoolInfoList()
        for (item in commonInfoList) {
            XhsThreadLog.d("Xhs_Thread", item.completeInfo())
        }

        XhsThreadLog.d("Xhs_Thread","------------------------------------------------------")

        val businessThreadInfo = getBusinessThreadPoolInfoList()
        for (item in businessThreadInfo) {
            XhsThreadLog.d("Xhs_Thread", item.completeInfo())
        }

        XhsThreadLog.d("Xhs_Thread","-----------------------------------------------------------------------------------------------------------------------------------------------------------------------")
        // Second pass logs through the single-argument overload with summary lines. It rebuilds
        // both lists and recounts pool threads, so its numbers can differ from the first pass.
        XhsThreadLog.d("-------------------------------------------- 使用时长：$appUsedTimeInSeconds" +
                "秒, javaThread: $javaThreadCount, nativeThread: $nativeThreadCount, totalThread = $totalThreadCount, threadInPool: ${getTotalThreadCountInThreadPool()}--------------------------------------------")
        for (item in getCommonThreadPoolInfoList()) {
            XhsThreadLog.d(item.summaryInfo())
        }
        XhsThreadLog.d("------------------------------------------------------")

        for (item in getBusinessThreadPoolInfoList()) {
            XhsThreadLog.d(item.summaryInfo())
        }
        XhsThreadLog.d("-----------------------------------------------------------------------------------------------------------------------------------------------------------------------")
    }

    /**
     * Same header arithmetic as printAllThreadPoolInfo, followed by the wait statistics of normal
     * common and business pools under the ThreadPoolkWaitApm tag.
     */
    fun printAllThreadPoolWaitInfo() {
        val appUsedTimeInSeconds = (SystemClock.uptimeMillis() - LightExecutor.appStartTime) / 1000
        val javaThreadCount = XYThreadUtils.getJavaThreadCount()

        val currentPid = XYThreadUtils.getCurrentPid()
        val totalThreadCount = XYThreadUtils.getThreadCount1(currentPid)
        val nativeThreadCount = totalThreadCount - javaThreadCount

        XhsThreadLog.d("ThreadPoolkWaitApm", "-------------------------------------------- 使用时长：$appUsedTimeInSeconds" +
                "秒, javaThread: $javaThreadCount, nativeThread: $nativeThreadCount, totalThread = $totalThreadCount, threadInPool: ${getTotalThreadCountInThreadPool()}--------------------------------------------")

        val commonInfoList = getCommonThreadPoolWaitInfoList()
        for (item in commonInfoList) {
            XhsThreadLog.d("ThreadPoolkWaitApm", item.toString())
        }

        XhsThreadLog.d("ThreadPoolkWaitApm", "------------------------------------------------------")

        val businessThreadInfo = getBusinessThreadPoolWaitInfoList()
        for (item in businessThreadInfo) {
            XhsThreadLog.d("ThreadPoolkWaitApm", item.toString())
        }

        XhsThreadLog.d("ThreadPoolkWaitApm", "-----------------------------------------------------------------------------------------------------------------------------------------------------------------------")
    }

    /**
     * Common pools come first, then business pools, with no separator between the two groups. Each
     * entry ends with a newline.
     */
    fun getAllThreadPoolInfoStr(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("------------------------------------------------------------- LocalThreadPoolInfo -------------------------------------------------------------\n")
        val commonInfoList = getCommonThreadPoolInfoList()
        for (item in commonInfoList) {
            stringBuilder.append(item.completeInfo()).append("\n")
        }
        val businessThreadInfo = getBusinessThreadPoolInfoList()
        for (item in businessThreadInfo) {
            stringBuilder.append(item.completeInfo()).append("\n")
        }

        return stringBuilder.toString()
    }


    /**
     * Snapshot of one pool's counters. The fields are read one by one, not under a lock, so values
     * can come from slightly different moments.
     */
    fun <T : Runnable> getLocalThreadPoolInfo(
        threadPool: LightThreadPoolExecutor<T>,
        threadPoolName: String
    ): LocalThreadPoolInfo {

        // Gives -1 when the pool returns no queue, which keeps a missing queue apart from an empty
        // one.
        val queueSize = threadPool.queue?.size ?: -1
        // Core and maximum sizes are capped at 999 so very large settings stay short in the
        // report. For example, a maximumPoolSize of Int.MAX_VALUE is shown as 999.
        val max999CoreThreadCount =
            if (threadPool.corePoolSize > 999) 999 else threadPool.corePoolSize
        val max999MaximumPoolSize =
            if (threadPool.maximumPoolSize > 999) 999 else threadPool.maximumPoolSize

        return LocalThreadPoolInfo(
            threadPoolName,
            max999CoreThreadCount,
            max999MaximumPoolSize,
            threadPool.poolSize,//当前实际的线程数
            threadPool.largestPoolSize,//历史线程池最多使用的线程数
            threadPool.getKeepAliveTime(TimeUnit.SECONDS),
            threadPool.averageInQueueDuration,
            threadPool.lastestAverageInQueueDuration,
            threadPool.largestInQueueDuration,
            threadPool.longQueuedRatio,
            threadPool.totalTaskNum,
            threadPool.largestQueueSize,
            threadPool.longQueuedTaskNum,
            threadPool.latelyLongQueuedTaskNum,
            threadPool.abortTaskNum,
            threadPool.averageExeTime,
            threadPool.lastestAverageExeTime,
            threadPool.mLargestExeTimeInMs,
            queueSize,
            threadPool.executingTaskNum,
            threadPool.mTotalFinishedTaskCount,
            threadPool.canceledTaskNum,
            threadPool.mLongExeTaskCount,
            threadPool.mMiddleExeTaskCount,
            threadPool.mShortExeTaskCount,
            threadPool.longTaskRatio
        )
    }

    /**
     * Scheduled-pool version. It has no separate maximum size, so corePoolSize fills both the core
     * and the maximum slot, with no 999 cap.
     */
    fun getLocalThreadPoolInfo(
        threadPool: LightScheduledThreadPoolExecutor,
        threadPoolName: String
    ): LocalThreadPoolInfo {
        // -1 marks a missing queue here as well.
        val queueSize = threadPool.queue?.size ?: -1
        return LocalThreadPoolInfo(
            threadPoolName,
            threadPool.corePoolSize,
            threadPool.corePoolSize,
            threadPool.poolSize,                              //当前实际的线程数
            threadPool.largestPoolSize,             //历史线程池最多使用的线程数
            threadPool.getKeepAliveTime(TimeUnit.SECONDS),
            threadPool.averageInQueueDuration,
            threadPool.lastestAverageInQueueDuration,
            threadPool.largestInQueueDuration,
            threadPool.longQueuedRatio,
            threadPool.mTotalTaskNum.get(),
            // 历史最长等待队列
            threadPool.mLargestQueueSize,
            threadPool.longQueuedTaskNum,
            threadPool.latelyLongQueuedTaskNum,
            //定时线程池此项固定为 0
            0,
            threadPool.averageExeTime,
            threadPool.lastestAverageExeTime,
            threadPool.mLargestExeTimeInMs,
            queueSize,
            threadPool.executingTaskNum,
            threadPool.mTotalFinishedTaskCount,
            threadPool.canceledTaskNum,
            threadPool.mLongExeTaskCount,
            threadPool.mMiddleExeTaskCount,
            threadPool.mShortExeTaskCount,
            threadPool.longTaskRatio,
        )
    }

    /**
     * Reads the wait counters of a normal pool by name into a ThreadPoolWaitInfo. Like the other
     * snapshots, the fields are read one after another without a lock.
     */
    fun getThreadPoolWaitInfo(
        threadPool: LightThreadPoolExecutor<*>
    ): ThreadPoolWaitInfo {
        return ThreadPoolWaitInfo(
            threadPoolName = threadPool.mThreadPoolName,
            totalTaskNum = threadPool.totalTaskNum,
            waitTaskNum = threadPool.queuedTaskNum,
            longWaitTaskNum = threadPool.longQueuedTaskNum,
            veryLongWaitTaskNum = threadPool.veryLongQueuedTaskNum,
            largestTaskNumInQueue = threadPool.largestQueueSize, //历史最长等待队列
            avgWaitTime = threadPool.averageInQueueDuration,
            avgWaitTimeForAllTask = threadPool.averageInQueueDurationForAllTask,
            longestWaitTime = threadPool.largestInQueueDuration,
            waitRatio = threadPool.queuedRatio,
            longWaitRatio = threadPool.longQueuedRatio,
            veryLongWaitRatio = threadPool.veryLongQueuedRatio,
            corePoolSize = threadPool.corePoolSize,
            largestThreadNum = threadPool.largestPoolSize,             //历史线程池最多使用的线程数
        )
    }

    /**
     * Core and maximum sizes use the same 999 cap as getLocalThreadPoolInfo, and the remaining
     * counters are copied one field at a time.
     */
    fun <T : Runnable> getThreadPoolApmInfo(
        threadPool: LightThreadPoolExecutor<T>
    ): ThreadPoolApmInfo {
        val max999CoreThreadCount =
            if (threadPool.corePoolSize > 999) 999 else threadPool.corePoolSize
        val max999MaximumPoolSize =
            if (threadPool.maximumPoolSize > 999) 999 else threadPool.maximumPoolSize

        val threadPoolApmInfo = ThreadPoolApmInfo()
        threadPoolApmInfo.threadPoolName = threadPool.mThreadPoolName
        threadPoolApmInfo.coreThreadNum = max999CoreThreadCount
        threadPoolApmInfo.maxThreadNum = max999MaximumPoolSize
        threadPoolApmInfo.largestThreadNum = threadPool.largestPoolSize
        threadPoolApmInfo.keepAliveTime = threadPool.getKeepAliveTime(TimeUnit.SECONDS)
        threadPoolApmInfo.maxQueueSize = threadPool.maxQueueSize
        threadPoolApmInfo.queueSize = threadPool.queueSize
        threadPoolApmInfo.curPoolSize = threadPool.poolSize
        threadPoolApmInfo.avgWaitTime = threadPool.averageInQueueDuration
        threadPoolApmInfo.avgWaitTimeForAllTask = threadPool.averageInQueueDurationForAllTask
        threadPoolApmInfo.longestWaitTime = threadPool.largestInQueueDuration
        threadPoolApmInfo.allWaitRatio = threadPool.queuedRatio
        threadPoolApmInfo.longWaitRatio = threadPool.longQueuedRatio
        threadPoolApmInfo.veryLongWaitRatio = threadPool.veryLongQueuedRatio
        threadPoolApmInfo.totalTaskNum = threadPool.totalTaskNum
        // toInt() narrows the counter to the Int field, so a count beyond Int range would not be
        // kept intact.
        threadPoolApmInfo.totalFgTaskNum = threadPool.mTotalFinishedForegroundTaskCount.toInt()
        threadPoolApmInfo.largestTaskNumInQueue = threadPool.largestQueueSize
        threadPoolApmInfo.allWaitTaskNum = threadPool.queuedTaskNum
        threadPoolApmInfo.longWaitTaskNum = threadPool.longQueuedTaskNum
        threadPoolApmInfo.veryLongWaitTaskNum = threadPool.veryLongQueuedTaskNum
        threadPoolApmInfo.abortedTaskNum = threadPool.abortTaskNum
        threadPoolApmInfo.avgExeTime = threadPool.averageExeTime
        threadPoolApmInfo.longestExeTime = threadPool.mLargestExeTimeInMs
        threadPoolApmInfo.longExeTimeTaskNum = threadPool.mLongExeTaskCount
        threadPoolApmInfo.middleExeTimeTaskNum = threadPool.mMiddleExeTaskCount
        threadPoolApmInfo.shortExeTimeTaskNum = threadPool.mShortExeTaskCount
        threadPoolApmInfo.longTaskRatio = threadPool.longTaskRatio
        threadPoolApmInfo.queueSize = threadPool.queueSize
        return threadPoolApmInfo
    }

    /**
     * Dispatches on the runtime type of the registered pool. Null is returned for an unknown name
     * or for an IThreadPool that is neither executor type.
     */
    fun getThreadPoolApmInfo(
        threadPoolName: String
    ): ThreadPoolApmInfo? {
        // Inside the let, each is-branch smart-casts it, so the call picks the overload for that
        // executor type.
        XYThreadPools.mThreadPoolMap[threadPoolName]?.let {
            val threadPoolApmInfo: ThreadPoolApmInfo? = when (it) {
                is LightThreadPoolExecutor<*> -> {
                    getThreadPoolApmInfo(it)
                }
                is LightScheduledThreadPoolExecutor -> {
                    getThreadPoolApmInfo(it)
                }
                else -> null
            }
            if (threadPoolApmInfo != null) {
                return threadPoolApmInfo
            }
        }
        return null
    }

    /**
     * Unlike the normal-pool version, only maximumPoolSize is capped at 999 and coreThreadNum is
     * copied as is.
     */
    fun getThreadPoolApmInfo(
        threadPool: LightScheduledThreadPoolExecutor
    ): ThreadPoolApmInfo {
        val threadPoolApmInfo = ThreadPoolApmInfo()
        threadPoolApmInfo.threadPoolName = threadPool.mThreadPoolName
        threadPoolApmInfo.coreThreadNum = threadPool.corePoolSize
        threadPoolApmInfo.curPoolSize = threadPool.poolSize
        threadPoolApmInfo.maxThreadNum =
            if (threadPool.maximumPoolSize > 999) 999 else threadPool.maximumPoolSize
        threadPoolApmInfo.largestThreadNum = threadPool.largestPoolSize
        threadPoolApmInfo.keepAliveTime = threadPool.getKeepAliveTime(TimeUnit.SECONDS)
        threadPoolApmInfo.maxQueueSize = threadPool.maxQueueSize
        threadPoolApmInfo.queueSize = threadPool.queueSize
        threadPoolApmInfo.avgWaitTime = threadPool.averageInQueueDuration
        threadPoolApmInfo.avgWaitTimeForAllTask = threadPool.averageInQueueDurationForAllTask
        threadPoolApmInfo.longestWaitTime = threadPool.largestInQueueDuration
        threadPoolApmInfo.allWaitRatio = threadPool.queuedRatio
        threadPoolApmInfo.longWaitRatio = threadPool.longQueuedRatio
        threadPoolApmInfo.veryLongWaitRatio = threadPool.veryLongQueuedRatio
        threadPoolApmInfo.totalTaskNum = threadPool.totalTaskNum
        threadPoolApmInfo.totalFgTaskNum = threadPool.mTotalFinishedForegroundTaskCount.toInt()
        threadPoolApmInfo.largestTaskNumInQueue = threadPool.largestQueueSize
        threadPoolApmInfo.allWaitTaskNum = threadPool.queuedTaskNum
        threadPoolApmInfo.longWaitTaskNum = threadPool.longQueuedTaskNum
        threadPoolApmInfo.veryLongWaitTaskNum = threadPool.veryLongQueuedTaskNum
        threadPoolApmInfo.abortedTaskNum = threadPool.abortTaskNum
        threadPoolApmInfo.avgExeTime = threadPool.averageExeTime
        threadPoolApmInfo.longestExeTime = threadPool.mLargestExeTimeInMs
        threadPoolApmInfo.longExeTimeTaskNum = threadPool.mLongExeTaskCount
        threadPoolApmInfo.middleExeTimeTaskNum = threadPool.mMiddleExeTaskCount
        threadPoolApmInfo.shortExeTimeTaskNum = threadPool.mShortExeTaskCount
        threadPoolApmInfo.longTaskRatio = threadPool.longTaskRatio
        threadPoolApmInfo.queueSize = threadPool.queueSize
        return threadPoolApmInfo
    }

    /**
     * Writes to standard output with println instead of XhsThreadLog. An unknown name prints
     * nothing.
     */
    fun printThreadPoolInfo(threadPoolName: String) {
        XYThreadPools.mThreadPoolMap[threadPoolName]?.let {
            val localThreadPoolInfo: LocalThreadPoolInfo? = when (it) {
                is LightThreadPoolExecutor<*> -> {
                    getLocalThreadPoolInfo(it, threadPoolName)
                }
                is LightScheduledThreadPoolExecutor -> {
                    getLocalThreadPoolInfo(it, threadPoolName)
                }
                else -> {
                    // An unexpected pool type throws in debug builds. In release builds it falls
                    // through to null, and println then prints the text null.
                    if (XYUtilsCenter.isDebug) {
                        throw RuntimeException("in printThreadPoolInfo(), threadPool is null or other type")
                    }
                    null
                }
            }
            println(localThreadPoolInfo?.completeInfo())
        }
    }


    fun getAppUseTimeInSeconds(): Long {
        // Foreground time recorded up to the last background switch, plus the time since the
        // current foreground start, in whole seconds. For example, 120000 + (500000 - 440000) ms
        // gives 180.
        return (AppLifecycle.mAppUsedTimeToLastBg + SystemClock.uptimeMillis() - AppLifecycle.mAppFgStartTime) / 1000
    }

    /**
     * Returns null for blacklisted pools, so those never pay for capturing a stack.
     */
    fun makeTaskCreateInfo(threadPoolName: String, taskId: Int = -1): TaskCreateInfo? {
        if (!needReportVeryLongTaskToSentry(threadPoolName)) {
            return null
        }

        // The Throwable is created here, so its stack trace records the code path that called this
        // method. The message adds the task id, the current and last activity, and the pool name.
        return TaskCreateInfo(Throwable("XhsThread, taskId = $taskId, activity = ${AppLifecycle.mCurrentActivityName}, , lastActivity = ${AppLifecycle.mLastActivitySimpleName}, threadPoolName = $threadPoolName"))
    }


    /**
     * Builds a TaskCreateStackThrowable at the call site and passes it to
     * XYThreadUtils.throwable2StrWithShrink to get the returned string.
     */
    fun getStackStr(threadPoolName: String, taskName: String): String {
        return XYThreadUtils.throwable2StrWithShrink(
            TaskCreateStackThrowable(
                "--------------> threadPoolName = $threadPoolName, taskName = $taskName, activity = ${AppLifecycle.mCurrentActivitySimpleName}, lastActivity = ${AppLifecycle.mLastActivitySimpleName}"
            )
        )
    }

    /**
     * A count of zero or less throws in debug builds and returns 0 otherwise.
     */
    fun getCoreThreadCount(maxCoreThreadCount: Int): Int {
        if (maxCoreThreadCount <= 0) {
            if (XYUtilsCenter.isDebug) {
                throw IllegalArgumentException("maxCoreThreadCount must greater than 0")
            }
            return 0
        }
        // The result is maxCoreThreadCount * CPU_COUNT / 8, kept between three quarters of the
        // maximum and the maximum itself, using integer division. With a maximum of 8 and 4 CPUs,
        // 32 / 8 = 4 is raised to the floor of 6. With 16 CPUs, 16 is cut to 8. With a maximum of
        // 1, the floor is 0.
        val minCoreThreadCount = maxCoreThreadCount * 3 / 4
        var coreThreadCount = maxCoreThreadCount * ThreadPoolConst.CPU_COUNT / 8
        if (coreThreadCount > maxCoreThreadCount) {
            coreThreadCount = maxCoreThreadCount
        } else if (coreThreadCount < minCoreThreadCount) {
            coreThreadCount = minCoreThreadCount
        }

        return coreThreadCount
    }

    fun getTotalThreadCountInThreadPool(): Int {
        var threadCount = 0
        // Adds up the live thread count of every registered pool, each read separately, so the sum
        // is not one atomic snapshot.
        for (threadPool in XYThreadPools.mThreadPoolMap.values) {
            threadCount += threadPool.poolSize
        }
        return threadCount
    }

    /**
     * Checks every frame's class name for any entry of mReportStackWhiteSet as a substring, and
     * returns true at the first match. An empty stack trace gives false.
     */
    fun isStackInWhiteList(throwable: Throwable): Boolean {
        val stackTrace = throwable.stackTrace
        if (stackTrace.isNotEmpty()) {
            for (i in stackTrace) {
                val toSimpleString = i.className
                for (filterStack in LightThreadPoolExecutor.mReportStackWhiteSet) {
                    if (toSimpleString.contains(filterStack)) {
                        XhsThreadLog.d("isStackInWhiteList, 2, return true")
                        return true
                    }
                }
            }
        }

        return false
    }

    fun showToast(text: String) {
        // Without an application there is no context for the Toast, so the call does nothing.
        if (XYUtilsCenter.application == null) {
            return
        }

        // The Toast is created and shown on the main thread, because Toast needs a thread with a
        // Looper.
        LightExecutor.runOnMainThread {
            Toast.makeText(XYUtilsCenter.application, text, Toast.LENGTH_LONG).show()
        }
    }


    /**
     * The first line holds the execution time and pool name, followed by the shrunk text of the
     * throwable.
     */
    fun getLongTaskExceptionMessage(exeTime: Int, threadPoolName: String, throwable: Throwable): String {
        val message = "exeTime = $exeTime, threadPoolName = $threadPoolName\n" +
                XYThreadUtils.throwable2StrWithShrink(throwable)

        return message
    }
}
