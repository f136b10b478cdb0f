/*
 * Builds a fixed set of named executors when the object is first initialized and keeps every
 * registered pool in shared lookup structures. addThreadPool files each pool by name into a map
 * and a flat list, then into one of four lists chosen by the business flag and by whether the pool
 * is a plain or a scheduled executor. DefaultThreadFactory reads the stack-crop fields each time
 * it makes a thread, so setThreadPoolExp affects only threads created after it runs. The two idle
 * lookups check queue sizes of built-in pools in a fixed order and return the first pool whose
 * queue is empty.
 */
package com.lorvodex.thread_lib.thread_pool

import com.lorvodex.thread_lib.config.ThreadPoolConfigManager
import com.lorvodex.thread_lib.data_structure.BoundedPriorityBlockingQueue
import com.lorvodex.thread_lib.data_structure.ConcurrentHashSet
import com.lorvodex.thread_lib.data_structure.SortedArrayList
import com.lorvodex.thread_lib.data_structure.XhsSynchronousQueue
import com.lorvodex.thread_lib.model.XYTaskPriority
import com.lorvodex.thread_lib.reject_policy.TaskTransferRejectHandler
import com.lorvodex.thread_lib.reject_policy.XYDiscardOldestPolicy
import com.lorvodex.thread_lib.reject_policy.XYDiscardPolicy
import com.lorvodex.thread_lib.utils.XhsThreadLog
import com.lorvodex.utils.async.LightExecutor

import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

object XYThreadPools {
    /**
     * Names of pools registered with isBusinessThreadPool false; a name is added here even when
     * its pool matches neither executor type.
     */
    val mCommonThreadPoolNameSet: MutableSet<String> = Collections.synchronizedSet(HashSet())
    /**
     * Name to pool; registering the same name again replaces the earlier entry here while both
     * pools stay in the lists below.
     */
    val mThreadPoolMap = ConcurrentHashMap<String, IThreadPool>()
    /**
     * Every name seen by checkThreadPoolDuplicate; unlike the map it is used only to detect
     * repeats and is never overwritten.
     */
    val mThreadPoolNameSet = ConcurrentHashSet<String>()
    /**
     * Every pool passed to addThreadPool, in registration order, including repeats and pools of an
     * unexpected type.
     */
    val mAllThreadPoolList = Collections.synchronizedList(ArrayList<IThreadPool>())

    /**
     * These four lists split the registered pools by business flag and by executor type; a pool of
     * any other type lands in none of them.
     */
    val mNormalCommonThreadPoolList = SortedArrayList<LightThreadPoolExecutor<*>>()
    val mScheduledCommonThreadPoolList = SortedArrayList<LightScheduledThreadPoolExecutor>()
    val mNormalBusinessThreadPoolList = SortedArrayList<LightThreadPoolExecutor<*>>()
    val mScheduledBusinessThreadPoolList = SortedArrayList<LightScheduledThreadPoolExecutor>()


    /** 线程栈裁剪相关开关  */
    var mStackCropWhiteList = Collections.synchronizedList(ArrayList<String>())
    /**
     * When true, DefaultThreadFactory creates threads with an explicit stack size unless the
     * pool's tag is in mStackCropWhiteList.
     */
    var mEnableThreadStackCrop = false
    /**
     * Size in K, set by setThreadPoolExp and passed to createThread on every new thread.
     */
    var mThreadStackSize: Long = 0
    var mThreadStackSizeParam: Long = 0

    /**
     * After initialization this holds the nine built-in names listed in the first init block;
     * FRESCO, the three SKYNET pools and SCHEDULED are not among them.
     */
    val mNonconfigThreadPoolNameSet: MutableSet<String>
    /**
     * After initialization this holds only the FRESCO pool name.
     */
    val mDisabledThreadCreatePoolSet: MutableSet<String>
    /**
     * Assigned in the second init block; Kotlin runs property initializers and init blocks in
     * declaration order, so the collections above already exist by then.
     */
    @JvmField val THREAD_POOL_EXECUTOR_FOR_COMPUTE: LightThreadPoolExecutor<Runnable>
    @JvmField val THREAD_POOL_EXECUTOR_FOR_SHORT_IO: LightThreadPoolExecutor<Runnable>
    @JvmField val THREAD_POOL_EXECUTOR_FOR_LONG_IO: LightThreadPoolExecutor<Runnable>
    @JvmField val THREAD_POOL_EXECUTOR_FOR_IMMEDIATE: LightThreadPoolExecutor<Runnable>
    @JvmField val THREAD_POOL_EXECUTOR_FOR_BG: LightThreadPoolExecutor<Runnable>
    @JvmField val THREAD_POOL_EXECUTOR_FOR_SERIAL: LightThreadPoolExecutor<Runnable>
    @JvmField val THREAD_POOL_EXECUTOR_FOR_NETWORK: LightThreadPoolExecutor<Runnable>
    @JvmField val THREAD_POOL_EXECUTOR_FOR_FRESCO: LightThreadPoolExecutor<Runnable>
    @JvmField val THREAD_POOL_EXECUTOR_FOR_SKYNET: LightThreadPoolExecutor<Runnable>
    @JvmField val THREAD_POOL_EXECUTOR_FOR_SKYNET_CORE: LightThreadPoolExecutor<Runnable>
    @JvmField val THREAD_POOL_EXECUTOR_FOR_SKYNET_STARTUP: LightThreadPoolExecutor<Runnable>
    @JvmField val THREAD_POOL_EXECUTOR_FOR_OKHTTP_CONNECTION: LightThreadPoolExecutor<Runnable>
    @JvmField val THREAD_POOL_EXECUTOR_FOR_NEW_THREAD_TASK: LightThreadPoolExecutor<Runnable>
    @JvmField val THREAD_POOL_EXECUTOR_FOR_SCHEDULED: LightScheduledThreadPoolExecutor

    /**
     * The object-level lock keeps the map and list updates of one registration from interleaving
     * with another. Example: a LightScheduledThreadPoolExecutor with isBusinessThreadPool false
     * puts its name in mCommonThreadPoolNameSet and the pool in mScheduledCommonThreadPoolList and
     * mAllThreadPoolList.
     */
    @Synchronized fun addThreadPool(
        threadPoolName: String,
        threadPool: IThreadPool,
        isBusinessThreadPool: Boolean
    ) {
        // A repeated name is only reported; registration still goes ahead, overwriting the map
        // entry and adding the pool to the lists again.
        checkThreadPoolDuplicate(threadPoolName)
        mThreadPoolMap[threadPoolName] = threadPool

        if (isBusinessThreadPool) {
            if (threadPool is LightThreadPoolExecutor<*>) {
                mNormalBusinessThreadPoolList.add(threadPool)
            } else if (threadPool is LightScheduledThreadPoolExecutor) {
                println("-------call SortedArrayList.add(), threadPool = $threadPool")
                mScheduledBusinessThreadPoolList.add(threadPool)
            } else {
                // Any other IThreadPool is logged here and left out of the sorted lists, but it
                // stays in the map and in mAllThreadPoolList.
                XhsThreadLog.e("错误的线程池类型，threadPool = threadPool.javaClass.canonicalName = ${threadPool.javaClass.canonicalName}")
            }
        } else {
            // Recorded before the type check, so the name counts as common even if the type check
            // below fails.
            mCommonThreadPoolNameSet.add(threadPoolName)
            if (threadPool is LightThreadPoolExecutor<*>) {
                mNormalCommonThreadPoolList.add(threadPool)
            } else if (threadPool is LightScheduledThreadPoolExecutor) {
                mScheduledCommonThreadPoolList.add(threadPool)
            } else {
                XhsThreadLog.e("错误的线程池类型，threadPool = threadPool.javaClass.canonicalName = ${threadPool.javaClass.canonicalName}")
            }
        }
        // Added whatever the branch outcome, so this list always grows by one per call.
        mAllThreadPoolList.add(threadPool)
    }

    /**
     * The first call for a name records it; each later call reports through the callback and
     * leaves the set unchanged.
     */
    private fun checkThreadPoolDuplicate(poolName: String) {
        if (mThreadPoolNameSet.contains(poolName)) {
            /***** 上报：线程池名字有重复，需要改名 */
            LightExecutor.threadLibCallback.reportDuplicateThreadPool(poolName)
        } else {
            mThreadPoolNameSet.add(poolName)
        }
    }

    /**
     * Checks SERIAL, then BG, then LONG_IO and returns the first whose queueSize is 0; returns
     * null when all three have a non-zero queueSize.
     */
    internal fun findIdleThreadPoolForNormalTask(): LightThreadPoolExecutor<*>? {
        // The return inside run's lambda leaves findIdleThreadPoolForNormalTask itself, because
        // run is inline.
        THREAD_POOL_EXECUTOR_FOR_SERIAL.run {
            if (queueSize == 0) {
                return THREAD_POOL_EXECUTOR_FOR_SERIAL
            }
        }
        THREAD_POOL_EXECUTOR_FOR_BG.run {
            if (queueSize == 0) {
                return THREAD_POOL_EXECUTOR_FOR_BG
            }
        }
        THREAD_POOL_EXECUTOR_FOR_LONG_IO.run {
            if (queueSize == 0) {
                return THREAD_POOL_EXECUTOR_FOR_LONG_IO
            }
        }
        return null
    }

    /**
     * Tries the normal candidates first, so IMMEDIATE is returned only when SERIAL, BG and LONG_IO
     * all have a non-zero queueSize.
     */
    fun findIdleThreadPoolForImportantTask(): LightThreadPoolExecutor<*>? {
        findIdleThreadPoolForNormalTask()?.let {
            return it
        }
        THREAD_POOL_EXECUTOR_FOR_IMMEDIATE.run {
            if (queueSize == 0) {
                return THREAD_POOL_EXECUTOR_FOR_IMMEDIATE
            }
        }
        return null
    }

    /**
     * Only affects threads made afterwards, since each factory reads these fields inside
     * newThread.
     */
    fun setThreadPoolExp(
        enableThreadStackCrop: Boolean,
        threadSizeInK: Long,
        whiteList: ArrayList<String>?
    ) {
        mThreadStackSize = threadSizeInK
        mEnableThreadStackCrop = enableThreadStackCrop
        // A null list keeps the current white list; a non-null one becomes the shared list object
        // itself.
        whiteList?.let {
            mStackCropWhiteList = it
        }
    }

    /**
     * Chooses between the three- and four-argument Thread constructors; a null group lets Thread
     * pick its default group.
     */
    fun createThread(
        runnable: Runnable,
        threadName: String,
        enableThreadStackCrop: Boolean,
        threadSizeInK: Long
    ) =
        when (enableThreadStackCrop) {
            // For threadSizeInK 256 the stack size argument is computed as -256 * 1024 = -262144.
            true -> Thread(null, runnable, threadName, -threadSizeInK * 1024)
            else -> Thread(null, runnable, threadName)
        }

    /**
     * Runs before the second init block, so both name sets exist before any pool is built.
     */
    init {
        mNonconfigThreadPoolNameSet = mutableSetOf(
            ThreadPoolConfigManager.COMPUTE_THREADPOOL_NAME,
            ThreadPoolConfigManager.SHORT_IO_THREADPOOL_NAME,
            ThreadPoolConfigManager.LONG_IO_THREADPOOL_NAME,
            ThreadPoolConfigManager.IMMEDIATE_THREADPOOL_NAME,
            ThreadPoolConfigManager.BG_THREADPOOL_NAME,
            ThreadPoolConfigManager.SERIAL_THREADPOOL_NAME,
            ThreadPoolConfigManager.NETWORK_THREADPOOL_NAME,
            ThreadPoolConfigManager.CONNECTION_THREADPOOL_NAME,
            ThreadPoolConfigManager.NEW_THREAD_THREADPOOL_NAME
        )

        mDisabledThreadCreatePoolSet = mutableSetOf(
            ThreadPoolConfigManager.FRESCO_THREADPOOL_NAME
        )
    }

    /**
     * Each built-in pool is constructed and then registered immediately, so mAllThreadPoolList
     * ends up in this order. Most use TaskTransferRejectHandler with a task priority, LONG_IO and
     * SERIAL use XYDiscardOldestPolicy, and the connection pool uses XYDiscardPolicy.
     */
    init {
        // COMPUTE
        THREAD_POOL_EXECUTOR_FOR_COMPUTE = LightThreadPoolExecutor<Runnable>(
            ThreadPoolConfigManager.COMPUTE_THREADPOOL_NAME,
            ThreadPoolConfigManager.mComputeThreadPoolConfig,
            BoundedPriorityBlockingQueue<Runnable>(
                ThreadPoolConfigManager.mComputeThreadPoolConfig.queueSize,
                LightThreadPoolExecutor.mTaskEnqueueCallback
            ),
            DefaultThreadFactory(
                ThreadPoolConfigManager.COMPUTE_THREADPOOL_NAME, Thread.NORM_PRIORITY - 1),
            TaskTransferRejectHandler(
                ThreadPoolConfigManager.COMPUTE_THREADPOOL_NAME,
                XYTaskPriority.NORMAL)
        )
        // false files the pool as common, so it goes to mNormalCommonThreadPoolList.
        addThreadPool(
            ThreadPoolConfigManager.COMPUTE_THREADPOOL_NAME,
            THREAD_POOL_EXECUTOR_FOR_COMPUTE,
            false
        )

        // SHORT_IO
        THREAD_POOL_EXECUTOR_FOR_SHORT_IO = LightThreadPoolExecutor<Runnable>(
            ThreadPoolConfigManager.SHORT_IO_THREADPOOL_NAME,
            ThreadPoolConfigManager.mShortIoThreadPoolConfig,
            BoundedPriorityBlockingQueue<Runnable>(
                ThreadPoolConfigManager.mShortIoThreadPoolConfig.queueSize,
                LightThreadPoolExecutor.mTaskEnqueueCallback
            ),
            DefaultThreadFactory(
                ThreadPoolConfigManager.SHORT_IO_THREADPOOL_NAME, Thread.NORM_PRIORITY - 1),
            TaskTransferRejectHandler(
                ThreadPoolConfigManager.SHORT_IO_THREADPOOL_NAME,
                XYTaskPriority.NORMAL
            )
        )
        addThreadPool(
            ThreadPoolConfigManager.SHORT_IO_THREADPOOL_NAME,
            THREAD_POOL_EXECUTOR_FOR_SHORT_IO,
            false
        )

        // LONG_IO
        THREAD_POOL_EXECUTOR_FOR_LONG_IO = LightThreadPoolExecutor<Runnable>(
            ThreadPoolConfigManager.LONG_IO_THREADPOOL_NAME,
            ThreadPoolConfigManager.mLongIoThreadPoolConfig,
            BoundedPriorityBlockingQueue<Runnable>(
                ThreadPoolConfigManager.mLongIoThreadPoolConfig.queueSize,
                LightThreadPoolExecutor.mTaskEnqueueCallback
            ),
            DefaultThreadFactory(
                ThreadPoolConfigManager.LONG_IO_THREADPOOL_NAME, Thread.NORM_PRIORITY - 1),
            XYDiscardOldestPolicy(ThreadPoolConfigManager.LONG_IO_THREADPOOL_NAME)
        )
        addThreadPool(
            ThreadPoolConfigManager.LONG_IO_THREADPOOL_NAME,
            THREAD_POOL_EXECUTOR_FOR_LONG_IO,
            false
        )

        // IMMEDIATE
        THREAD_POOL_EXECUTOR_FOR_IMMEDIATE = LightThreadPoolExecutor<Runnable>(
            ThreadPoolConfigManager.IMMEDIATE_THREADPOOL_NAME,
            ThreadPoolConfigManager.mImmediateThreadPoolConfig,
            BoundedPriorityBlockingQueue<Runnable>(
                ThreadPoolConfigManager.mImmediateThreadPoolConfig.queueSize,
                LightThreadPoolExecutor.mTaskEnqueueCallback
            ),
            DefaultThreadFactory(
                ThreadPoolConfigManager.IMMEDIATE_THREADPOOL_NAME, Thread.NORM_PRIORITY),
            TaskTransferRejectHandler(
                ThreadPoolConfigManager.IMMEDIATE_THREADPOOL_NAME,
                XYTaskPriority.HIGH
            )
        )
        addThreadPool(
            ThreadPoolConfigManager.IMMEDIATE_THREADPOOL_NAME,
            THREAD_POOL_EXECUTOR_FOR_IMMEDIATE,
            false
        )

        // BG
        THREAD_POOL_EXECUTOR_FOR_BG = LightThreadPoolExecutor<Runnable>(
            ThreadPoolConfigManager.BG_THREADPOOL_NAME,
            ThreadPoolConfigManager.mBgThreadPoolConfig,
            BoundedPriorityBlockingQueue<Runnable>(
                ThreadPoolConfigManager.mBgThreadPoolConfig.queueSize,
                LightThreadPoolExecutor.mTaskEnqueueCallback
            ),
            DefaultThreadFactory(ThreadPoolConfigManager.BG_THREADPOOL_NAME, Thread.MIN_PRIORITY),
            TaskTransferRejectHandler(
                ThreadPoolConfigManager.BG_THREADPOOL_NAME,
                XYTaskPriority.NORMAL)
        )
        // The same key is written again by addThreadPool below; the name is checked only once
        // there, so no duplicate is reported.
        mThreadPoolMap[ThreadPoolConfigManager.BG_THREADPOOL_NAME] = THREAD_POOL_EXECUTOR_FOR_BG
        addThreadPool(
            ThreadPoolConfigManager.BG_THREADPOOL_NAME,
            THREAD_POOL_EXECUTOR_FOR_BG,
            false
        )

        // SERIAL
        THREAD_POOL_EXECUTOR_FOR_SERIAL = LightThreadPoolExecutor<Runnable>(
            ThreadPoolConfigManager.SERIAL_THREADPOOL_NAME,
            ThreadPoolConfigManager.mSerialThreadPoolConfig,
            BoundedPriorityBlockingQueue<Runnable>(
                ThreadPoolConfigManager.mSerialThreadPoolConfig.queueSize,
                LightThreadPoolExecutor.mTaskEnqueueCallback
            ),
            DefaultThreadFactory(
                ThreadPoolConfigManager.SERIAL_THREADPOOL_NAME, Thread.MIN_PRIORITY),
            XYDiscardOldestPolicy(ThreadPoolConfigManager.SERIAL_THREADPOOL_NAME)
        )
        addThreadPool(
            ThreadPoolConfigManager.SERIAL_THREADPOOL_NAME,
            THREAD_POOL_EXECUTOR_FOR_SERIAL,
            false
        )

        // Network
        THREAD_POOL_EXECUTOR_FOR_NETWORK = LightThreadPoolExecutor<Runnable>(
            ThreadPoolConfigManager.NETWORK_THREADPOOL_NAME,
            ThreadPoolConfigManager.mNetworkThreadPoolConfig,
            BoundedPriorityBlockingQueue<Runnable>(
                ThreadPoolConfigManager.mNetworkThreadPoolConfig.queueSize,
                LightThreadPoolExecutor.mTaskEnqueueCallback
            ),
            DefaultThreadFactory(
                ThreadPoolConfigManager.NETWORK_THREADPOOL_NAME, Thread.NORM_PRIORITY),
            TaskTransferRejectHandler(
                ThreadPoolConfigManager.NETWORK_THREADPOOL_NAME,
                XYTaskPriority.EXTRA_HIGH
            )
        )
        addThreadPool(
            ThreadPoolConfigManager.NETWORK_THREADPOOL_NAME,
            THREAD_POOL_EXECUTOR_FOR_NETWORK,
            false
        )

        // Fresco
        THREAD_POOL_EXECUTOR_FOR_FRESCO = LightThreadPoolExecutor<Runnable>(
            ThreadPoolConfigManager.FRESCO_THREADPOOL_NAME,
            ThreadPoolConfigManager.mFrescoThreadPoolConfig,
            BoundedPriorityBlockingQueue<Runnable>(
                ThreadPoolConfigManager.mFrescoThreadPoolConfig.queueSize,
                LightThreadPoolExecutor.mTaskEnqueueCallback
            ),
            DefaultThreadFactory(
                ThreadPoolConfigManager.FRESCO_THREADPOOL_NAME, Thread.NORM_PRIORITY),
            TaskTransferRejectHandler(
                ThreadPoolConfigManager.FRESCO_THREADPOOL_NAME,
                XYTaskPriority.HIGH
            )
        )
        // true registers FRESCO as a business pool, so its name stays out of
        // mCommonThreadPoolNameSet although it is built here with the common pools.
        addThreadPool(
            ThreadPoolConfigManager.FRESCO_THREADPOOL_NAME,
            THREAD_POOL_EXECUTOR_FOR_FRESCO, true
        )

        // SKYNET
        THREAD_POOL_EXECUTOR_FOR_SKYNET = LightThreadPoolExecutor<Runnable>(
            ThreadPoolConfigManager.SKYNET_THREADPOOL_NAME,
            ThreadPoolConfigManager.mSkynetThreadPoolConfig,
            BoundedPriorityBlockingQueue<Runnable>(
                ThreadPoolConfigManager.mSkynetThreadPoolConfig.queueSize,
                LightThreadPoolExecutor.mTaskEnqueueCallback
            ),
            DefaultThreadFactory(
                ThreadPoolConfigManager.SKYNET_THREADPOOL_NAME, Thread.NORM_PRIORITY),
            TaskTransferRejectHandler(
                ThreadPoolConfigManager.SKYNET_THREADPOOL_NAME,
                XYTaskPriority.HIGH
            )
        )
        addThreadPool(
            ThreadPoolConfigManager.SKYNET_THREADPOOL_NAME,
            THREAD_POOL_EXECUTOR_FOR_SKYNET,
            false
        )

        // SKYNET_CORE
        THREAD_POOL_EXECUTOR_FOR_SKYNET_CORE = LightThreadPoolExecutor<Runnable>(
            ThreadPoolConfigManager.SKYNET_CORE_THREADPOOL_NAME,
            ThreadPoolConfigManager.mSkynetCoreThreadPoolConfig,
            BoundedPriorityBlockingQueue<Runnable>(
                ThreadPoolConfigManager.mSkynetCoreThreadPoolConfig.queueSize,
                LightThreadPoolExecutor.mTaskEnqueueCallback
            ),
            DefaultThreadFactory(
                ThreadPoolConfigManager.SKYNET_CORE_THREADPOOL_NAME, Thread.NORM_PRIORITY),
            TaskTransferRejectHandler(
                ThreadPoolConfigManager.SKYNET_CORE_THREADPOOL_NAME,
                XYTaskPriority.HIGH
            )
        )
        addThreadPool(
            ThreadPoolConfigManager.SKYNET_CORE_THREADPOOL_NAME,
            THREAD_POOL_EXECUTOR_FOR_SKYNET_CORE,
            false
        )

        // SKYNET_STARTUP
        THREAD_POOL_EXECUTOR_FOR_SKYNET_STARTUP = LightThreadPoolExecutor<Runnable>(
            ThreadPoolConfigManager.SKYNET_STARTUP_THREADPOOL_NAME,
            ThreadPoolConfigManager.mSkynetStartupThreadPoolConfig,
            BoundedPriorityBlockingQueue<Runnable>(
                ThreadPoolConfigManager.mSkynetStartupThreadPoolConfig.queueSize,
                LightThreadPoolExecutor.mTaskEnqueueCallback
            ),
            DefaultThreadFactory(
                ThreadPoolConfigManager.SKYNET_STARTUP_THREADPOOL_NAME, Thread.NORM_PRIORITY),
            TaskTransferRejectHandler(
                ThreadPoolConfigManager.SKYNET_STARTUP_THREADPOOL_NAME,
                XYTaskPriority.HIGH
            )
        )
        addThreadPool(
            ThreadPoolConfigManager.SKYNET_STARTUP_THREADPOOL_NAME,
            THREAD_POOL_EXECUTOR_FOR_SKYNET_STARTUP,
            false
        )

        // OKHttp
        THREAD_POOL_EXECUTOR_FOR_OKHTTP_CONNECTION = LightThreadPoolExecutor<Runnable>(
            ThreadPoolConfigManager.CONNECTION_THREADPOOL_NAME,
            0, Integer.MAX_VALUE,
            2,
            XhsSynchronousQueue<Runnable>(LightThreadPoolExecutor.mTaskEnqueueCallback),
            DefaultThreadFactory(
                ThreadPoolConfigManager.CONNECTION_THREADPOOL_NAME, Thread.NORM_PRIORITY),
            XYDiscardPolicy(ThreadPoolConfigManager.CONNECTION_THREADPOOL_NAME)
        )
        // Core 0 and maximum Integer.MAX_VALUE with an XhsSynchronousQueue, with its keep-alive
        // argument 2; it is registered as a business pool.
        addThreadPool(
            ThreadPoolConfigManager.CONNECTION_THREADPOOL_NAME,
            THREAD_POOL_EXECUTOR_FOR_OKHTTP_CONNECTION,
            true
        )

        // New Thread
        THREAD_POOL_EXECUTOR_FOR_NEW_THREAD_TASK = LightThreadPoolExecutor<Runnable>(
            ThreadPoolConfigManager.NEW_THREAD_THREADPOOL_NAME,
            25, 50,
            1L,
            BoundedPriorityBlockingQueue<Runnable>(
                256,
                LightThreadPoolExecutor.mTaskEnqueueCallback
            ),
            DefaultThreadFactory(
                ThreadPoolConfigManager.NEW_THREAD_THREADPOOL_NAME, Thread.NORM_PRIORITY),
            TaskTransferRejectHandler(
                ThreadPoolConfigManager.NEW_THREAD_THREADPOOL_NAME,
                XYTaskPriority.NORMAL
            )
        )
        // Sizes are fixed here rather than taken from a config object: core 25, maximum 50, a
        // queue bounded at 256.
        addThreadPool(
            ThreadPoolConfigManager.NEW_THREAD_THREADPOOL_NAME,
            THREAD_POOL_EXECUTOR_FOR_NEW_THREAD_TASK,
            false
        )

        // Unlike the pools above, this constructor receives no queue or reject handler.
        THREAD_POOL_EXECUTOR_FOR_SCHEDULED = LightScheduledThreadPoolExecutor(
            ThreadPoolConfigManager.SCHEDULED_THREADPOOL_NAME,
            ThreadPoolConfigManager.mScheduledThreadPoolConfig,
            DefaultThreadFactory(
                ThreadPoolConfigManager.SCHEDULED_THREADPOOL_NAME, Thread.NORM_PRIORITY - 1)
        )
        // Registered as common, so it lands in mScheduledCommonThreadPoolList.
        addThreadPool(
            ThreadPoolConfigManager.SCHEDULED_THREADPOOL_NAME,
            THREAD_POOL_EXECUTOR_FOR_SCHEDULED,
            false
        )
    }

    /**
     * One factory per pool, tagged with the pool name and the priority to give its threads.
     */
    class DefaultThreadFactory(
        val threadPoolTag: String,
        val threadPriority: Int
    ) : ThreadFactory {
        /**
         * Starts at 1, so the first thread's name ends in 1, the second in 2, and so on for this
         * factory.
         */
        private val mCount = AtomicInteger(1)

        override fun newThread(runnable: Runnable): Thread {
            // getAndIncrement keeps the suffixes distinct when threads are created concurrently.
            val s = ThreadNameManager.getSimplifiedThreadPoolName(threadPoolTag) + mCount.getAndIncrement()

            // Read on every call, so a later setThreadPoolExp or white-list change applies to this
            // pool's next thread.
            val enableThreadStackCrop =
                mEnableThreadStackCrop && !mStackCropWhiteList.contains(threadPoolTag)
            val thread = createThread(
                runnable, s, enableThreadStackCrop, mThreadStackSize
            )

            // A new thread starts with its creator's priority; it is changed only when it differs
            // and lies within MIN_PRIORITY..MAX_PRIORITY (1..10), so an out-of-range value keeps
            // the inherited priority instead of making setPriority throw IllegalArgumentException.
            if (thread.priority != threadPriority && threadPriority >= Thread.MIN_PRIORITY && threadPriority <= Thread.MAX_PRIORITY) {
                thread.priority = threadPriority
            }

            // Returned unstarted; the executor that asked for it starts it.
            return thread
        }
    }
}
