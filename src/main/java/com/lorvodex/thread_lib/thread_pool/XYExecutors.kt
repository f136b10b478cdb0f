/*
 * Each factory method builds a test pool in the same order: it derives the pool name, creates a
 * DefaultThreadFactory, an XYDiscardPolicy and a work queue given
 * LightThreadPoolExecutor.mTaskEnqueueCallback, constructs the executor, then passes it to
 * onCreateNewThreadPool before returning it. Cached pools use an XhsSynchronousQueue with zero
 * core threads, while the fixed, single-thread and general pools all use a
 * BoundedPriorityBlockingQueue sized by queueCapacity. The timeout variants differ only in passing
 * corePoolSizeWhenTimeOut and timeOutDurationInMs through to the executor. Scheduled pools get
 * neither a queue nor a rejection handler from here.
 */
package com.lorvodex.thread_lib.thread_pool

import com.lorvodex.thread_lib.config.ThreadPoolConfigManager
import com.lorvodex.thread_lib.data_structure.BoundedPriorityBlockingQueue
import com.lorvodex.thread_lib.data_structure.XhsSynchronousQueue
import com.lorvodex.thread_lib.reject_policy.XYDiscardPolicy
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadFactory

/**
 * Factory methods for test thread pools. Every pool name gets the "-t" suffix and each new pool
 * is registered with [XYThreadPools] before the downloaded config is applied to it.
 */
object XYExecutors {

    /**
     * Unlike the bounded factories, this one builds its queue as an XhsSynchronousQueue, so no
     * queue capacity is involved and the caller supplies only the name.
     */
    @JvmStatic
    fun newCachedThreadPoolOnlyForTest(threadPoolName: String): LightThreadPoolExecutor<Runnable> {
        //缓存线程池可以创建任意多的线程（最大线程数为Integer.MAX_VALUE），空闲线程超过8秒会结束
        val poolName = makeTestPoolName(threadPoolName)
        val coreWorkerThreadNum = 0
        val maxWorkerThreadNum = Integer.MAX_VALUE
        val keepAliveTimeInSec = 8L
        // The 5 is the value the priority-taking overloads pass as threadPriority, so cached pools
        // always get that priority.
        val threadFactory = XYThreadPools.DefaultThreadFactory(
            poolName,
            5
        )
        val rejectedExecutionHandler: RejectedExecutionHandler =
            XYDiscardPolicy(
                poolName
            )

        // The queue receives the value read from LightThreadPoolExecutor.mTaskEnqueueCallback, as
        // every queue built in this object does.
        val workQueue = XhsSynchronousQueue<Runnable>(
            LightThreadPoolExecutor.mTaskEnqueueCallback
        )
        val newThreadPool = LightThreadPoolExecutor<Runnable>(
            poolName,
            coreWorkerThreadNum,
            maxWorkerThreadNum,
            keepAliveTimeInSec,
            workQueue,
            threadFactory,
            rejectedExecutionHandler
        )
        // Registration and config application happen before the pool is returned, so both are done
        // by the time the caller can submit work.
        onCreateNewThreadPool(
            newThreadPool,
            poolName
        )
        return newThreadPool
    }

    /**
     * 这个newCachedThreadPoolOnlyForTest()方法已过时，仅为兼容旧的XYExecutors而添加，不要使用，否则无法通过lint检测
     */
    @Deprecated(
        "这个newCachedThreadPoolOnlyForTest()方法已过时，仅为兼容旧的XYExecutors而添加，不要使用，否则无法通过lint检测"
    )
    /**
     * This builds the same pool as the one-argument version, except that maxThreadNum becomes the
     * maximum thread count instead of Integer.MAX_VALUE.
     */
    @JvmStatic
    fun newCachedThreadPoolOnlyForTest(
        threadPoolName: String,
        maxThreadNum: Int
    ): LightThreadPoolExecutor<Runnable> {
        //缓存线程池最多可以创建maxThreadNum个线程，空闲线程超过8秒会结束
        val poolName = makeTestPoolName(threadPoolName)
        val coreWorkerThreadNum = 0
        // maxThreadNum is passed through unchecked, so any validation of its value is left to the
        // LightThreadPoolExecutor constructor.
        val maxWorkerThreadNum = maxThreadNum
        val keepAliveTimeInSec = 8L
        val threadFactory = XYThreadPools.DefaultThreadFactory(
            poolName,
            5
        )
        val rejectedExecutionHandler: RejectedExecutionHandler =
            XYDiscardPolicy(
                poolName
            )

        val workQueue = XhsSynchronousQueue<Runnable>(
            LightThreadPoolExecutor.mTaskEnqueueCallback
        )
        val newThreadPool = LightThreadPoolExecutor<Runnable>(
            poolName,
            coreWorkerThreadNum,
            maxWorkerThreadNum,
            keepAliveTimeInSec,
            workQueue,
            threadFactory,
            rejectedExecutionHandler
        )
        onCreateNewThreadPool(
            newThreadPool,
            poolName
        )
        return newThreadPool
    }

    /**
     * 创建定长线程池
     */
    @JvmStatic
    fun newFixedThreadPoolOnlyForTest(
        threadPoolName: String,
        threadNum: Int
    ): LightThreadPoolExecutor<Runnable> {
        // Core and max are both threadNum, so the pool size stays fixed. For example, ("io", 4)
        // yields pool "io-t" with 4 core threads, 4 max threads, an 8-second keep-alive and a
        // queue capacity of 128.
        return newThreadPoolOnlyForTest(
            threadPoolName,
            threadNum,
            threadNum,
            8,
            128
        )
    }

    /**
     * 新建定长线程池，带超时配置
     */
    @JvmStatic
    fun newFixedThreadPoolWithTimeOutConfigOnlyForTest(
        threadPoolName: String,
        threadNum: Int,
        corePoolSizeWhenTimeOut: Int,
        timeOutDurationInMs: Long
    ): LightThreadPoolExecutor<Runnable> {
        // Arguments map to name, core = max = threadNum, keep-alive 8, the two timeout values, and
        // capacity 128. All seven are supplied, so the call binds to the seven-parameter timeout
        // overload.
        return newThreadPoolWithTimeOutConfigOnlyForTest(
            threadPoolName,
            threadNum,
            threadNum,
            8,
            corePoolSizeWhenTimeOut,
            timeOutDurationInMs,
            128
        )
    }

    /**
     * 新建单线程的线程池
     */
    @JvmStatic
    fun newSingleThreadPoolOnlyForTest(threadPoolName: String): LightThreadPoolExecutor<Runnable> {
        // One core and one max thread with a queue capacity of Integer.MAX_VALUE. The next
        // overload differs only in letting the caller choose that capacity.
        return newThreadPoolOnlyForTest(
            threadPoolName,
            1,
            1,
            8,
            Integer.MAX_VALUE
        )
    }

    /**
     * Same one-thread, 8-second pool as the overload above, but the BoundedPriorityBlockingQueue
     * is created with the caller's queueCapacity.
     */
    @JvmStatic
    fun newSingleThreadPoolOnlyForTest(
        threadPoolName: String,
        queueCapacity: Int
    ): LightThreadPoolExecutor<Runnable> {
        return newThreadPoolOnlyForTest(
            threadPoolName,
            1,
            1,
            8,
            queueCapacity
        )
    }

    /**
     * Only the name, a core count of 1 and a priority-5 thread factory are passed to
     * LightScheduledThreadPoolExecutor, so its queue and rejection handling are whatever that
     * class uses by default.
     */
    @JvmStatic
    fun newSingleThreadScheduledThreadPoolOnlyForTest(threadPoolName: String): LightScheduledThreadPoolExecutor {
        val poolName = makeTestPoolName(threadPoolName)
        val coreWorkerThreadNum = 1
        val newThreadPool = LightScheduledThreadPoolExecutor(
            poolName,
            coreWorkerThreadNum,
            XYThreadPools.DefaultThreadFactory(
                poolName,
                5
            )
        )
        onCreateNewThreadPool(
            newThreadPool,
            poolName
        )
        return newThreadPool
    }

    /**
     * 创建default-stv优先级的普通线程池
     */
    @JvmStatic
    fun newThreadPoolOnlyForTest(
        threadPoolName: String,
        corePoolSize: Int,
        maxPoolSize: Int
    ): LightThreadPoolExecutor<Runnable> {
        // This is the only shortcut with a 6-second keep-alive instead of 8. For example, ("db",
        // 2, 4) gives pool "db-t" with 2 to 4 threads, threads beyond the core dropping after 6
        // idle seconds, and capacity 128.
        return newThreadPoolOnlyForTest(
            threadPoolName,
            corePoolSize,
            maxPoolSize,
            6,
            128
        )
    }

    /**
     * 创建普通线程池
     *
     * @param keepAliveTimeInSec 超出coreThreadNum部分的存活周期
     */
    @JvmStatic
    fun newThreadPoolOnlyForTest(
        threadPoolName: String,
        corePoolSize: Int,
        maxPoolSize: Int,
        keepAliveTimeInSec: Int
    ): LightThreadPoolExecutor<Runnable> {
        // A Kotlin call with exactly four arguments binds here rather than to the overloads with
        // defaults, because Kotlin prefers a candidate that needs no default values. The capacity
        // is then fixed at 128.
        return newThreadPoolOnlyForTest(
            threadPoolName,
            corePoolSize,
            maxPoolSize,
            keepAliveTimeInSec,
            128
        )
    }

    /**
     * Most shortcuts above land here. It fixes the priority at 5 and uses the caller's capacity
     * for the bounded queue. Calls that also pass a priority go to the six-parameter overload
     * further down.
     */
    @JvmStatic
    fun newThreadPoolOnlyForTest(
        threadPoolName: String,
        corePoolSize: Int,
        maxPoolSize: Int,
        keepAliveTimeSeconds: Int,
        queueCapacity: Int = 128
    ): LightThreadPoolExecutor<Runnable> {
        val defaultPriority = 5
        val poolName =
            makeTestPoolName(threadPoolName)
        val callback = LightThreadPoolExecutor.mTaskEnqueueCallback
        val workQueue = BoundedPriorityBlockingQueue(
            queueCapacity,
            callback
        )
        val threadFactory = XYThreadPools.DefaultThreadFactory(
            poolName,
            defaultPriority
        )
        val rejectedExecutionHandler: RejectedExecutionHandler =
            XYDiscardPolicy(
                poolName
            )
        // keepAliveTimeSeconds is widened to Long for the executor and passed unchanged, so the
        // value is still in seconds.
        val newThreadPool = LightThreadPoolExecutor<Runnable>(
            poolName,
            corePoolSize, maxPoolSize, keepAliveTimeSeconds.toLong(),
            workQueue,
            threadFactory, rejectedExecutionHandler
        )
        onCreateNewThreadPool(
            newThreadPool,
            poolName
        )
        return newThreadPool
    }

    @JvmStatic
    @JvmOverloads
    fun newThreadPoolWithTimeOutConfigOnlyForTest(
        threadPoolName: String,
        corePoolSize: Int,
        maxPoolSize: Int,
        keepAliveTimeSeconds: Int = 8,
        corePoolSizeWhenTimeOut: Int,
        timeOutDurationInMs: Long,
        queueCapacity: Int = 128
    ): LightThreadPoolExecutor<Runnable> {
        val defaultPriority = 5
        val poolName =
            makeTestPoolName(threadPoolName)
        val callback = LightThreadPoolExecutor.mTaskEnqueueCallback
        val workQueue = BoundedPriorityBlockingQueue(
            queueCapacity,
            callback
        )
        val threadFactory = XYThreadPools.DefaultThreadFactory(
            poolName,
            defaultPriority
        )
        val rejectedExecutionHandler: RejectedExecutionHandler =
            XYDiscardPolicy(
                poolName
            )
        // The two timeout values go after the rejection handler. This is the only difference from
        // the plain constructor call in newThreadPoolOnlyForTest.
        val newThreadPool = LightThreadPoolExecutor<Runnable>(
            poolName,
            corePoolSize, maxPoolSize, keepAliveTimeSeconds.toLong(),
            workQueue,
            threadFactory, rejectedExecutionHandler,
            corePoolSizeWhenTimeOut,
            timeOutDurationInMs
        )
        onCreateNewThreadPool(
            newThreadPool,
            poolName
        )
        return newThreadPool
    }

    /**
     * 旧版方法，传入的workQueue只用来决定队列容量（取其剩余容量，至少为128），
     * 实际使用的是BoundedPriorityBlockingQueue
     */
    @JvmStatic
    @JvmOverloads
    @Deprecated(
        "newThreadPoolOnlyForTest()方法已过时，仅为兼容旧的XYExecutors而添加，不要使用，否则无法通过lint检测",
    )
    /**
     * The result is typed as ExecutorService even though the object built is a
     * LightThreadPoolExecutor. The workQueue argument is read only by the capacity check below and
     * is not kept.
     */
    fun newThreadPoolOnlyForTest(
        threadPoolName: String,
        corePoolSize: Int,
        maxPoolSize: Int,
        keepAliveTimeSeconds: Int,
        workQueue: BlockingQueue<Runnable>,
        threadPriority: Int = 5
    ): ExecutorService {
        // Worked cases: an empty ArrayBlockingQueue(64) reports 64, which is below 128, so the
        // capacity becomes 128. An ArrayBlockingQueue(200) already holding 50 tasks reports 150,
        // so the capacity is 150. A default LinkedBlockingQueue reports Integer.MAX_VALUE, which
        // is used as is.
        val queueCapacity = if (workQueue.remainingCapacity() >= 128) workQueue.remainingCapacity() else 128

        val poolName = makeTestPoolName(threadPoolName)
        val callback = LightThreadPoolExecutor.mTaskEnqueueCallback

        val realWorkQueue: BlockingQueue<Runnable> = BoundedPriorityBlockingQueue(queueCapacity, callback)

        // Unlike the non-deprecated bounded factories, this one lets threadPriority default to 5
        // while still allowing a caller-chosen priority.
        val threadFactory: ThreadFactory = XYThreadPools.DefaultThreadFactory(
            poolName,
            threadPriority
        )
        val rejectedExecutionHandler: RejectedExecutionHandler =
            XYDiscardPolicy(poolName)
        val newThreadPool = LightThreadPoolExecutor<Runnable>(
            poolName,
            corePoolSize, maxPoolSize, keepAliveTimeSeconds.toLong(),
            realWorkQueue,
            threadFactory, rejectedExecutionHandler
        )
        onCreateNewThreadPool(
            newThreadPool,
            poolName
        )
        return newThreadPool
    }

    @JvmStatic
    @JvmOverloads
    @Deprecated(
        "newThreadPoolOnlyForTest()方法已过时，仅为兼容旧的XYExecutors而添加，不要使用，否则无法通过lint检测",
    )
    fun newThreadPoolWithTimeOutConfigOnlyForTest(
        threadPoolName: String,
        corePoolSize: Int,
        maxPoolSize: Int,
        keepAliveTimeSeconds: Int,
        corePoolSizeWhenTimeOut: Int,
        timeOutDurationInMs: Long,
        workQueue: BlockingQueue<Runnable>,
        threadPriority: Int = 5
    ): ExecutorService {
        // The capacity rule is the same as in the deprecated overload above: the passed queue's
        // remaining capacity, or 128 when that is smaller.
        val queueCapacity =
            if (workQueue.remainingCapacity() >= 128) workQueue.remainingCapacity() else 128
        val poolName = makeTestPoolName(threadPoolName)
        val callback = LightThreadPoolExecutor.mTaskEnqueueCallback
        val realWorkQueue: BlockingQueue<Runnable> = BoundedPriorityBlockingQueue(queueCapacity, callback)
        val threadFactory: ThreadFactory =
            XYThreadPools.DefaultThreadFactory(
                poolName,
                threadPriority
            )
        val rejectedExecutionHandler: RejectedExecutionHandler =
            XYDiscardPolicy(poolName)
        val newThreadPool = LightThreadPoolExecutor<Runnable>(
            poolName,
            corePoolSize, maxPoolSize, keepAliveTimeSeconds.toLong(),
            realWorkQueue,
            threadFactory, rejectedExecutionHandler,
            corePoolSizeWhenTimeOut,
            timeOutDurationInMs
        )
        onCreateNewThreadPool(
            newThreadPool,
            poolName
        )
        return newThreadPool
    }


    /**
     * 创建普通线程池
     */
    @JvmStatic
    fun newThreadPoolOnlyForTest(
        threadPoolName: String,
        corePoolSize: Int,
        maxPoolSize: Int,
        keepAliveTimeSeconds: Int,
        queueCapacity: Int = 128,
        threadPriority: Int = 5
    ): LightThreadPoolExecutor<Runnable> {

        // This overload is reached only when threadPriority is supplied, positionally or by name.
        // Kotlin calls with five Ints bind to the overload without threadPriority, because that
        // one needs no default values.
        val poolName = makeTestPoolName(threadPoolName)
        // The factory is created before the queue here, but no step depends on another's result,
        // so the order matches the other factories in effect.
        val threadFactory: ThreadFactory =
            XYThreadPools.DefaultThreadFactory(
                poolName,
                threadPriority
            )
        val callback = LightThreadPoolExecutor.mTaskEnqueueCallback
        val workQueue: BlockingQueue<Runnable> =
            BoundedPriorityBlockingQueue(
                queueCapacity,
                callback
            )
        val rejectedExecutionHandler: RejectedExecutionHandler =
            XYDiscardPolicy(
                poolName
            )
        val newThreadPool = LightThreadPoolExecutor<Runnable>(
            poolName,
            corePoolSize, maxPoolSize, keepAliveTimeSeconds.toLong(),
            workQueue, threadFactory, rejectedExecutionHandler
        )
        onCreateNewThreadPool(
            newThreadPool,
            poolName
        )
        return newThreadPool
    }

    @JvmStatic
    fun newThreadPoolWithTimeOutConfigOnlyForTest(
        threadPoolName: String,
        corePoolSize: Int,
        maxPoolSize: Int,
        keepAliveTimeSeconds: Int,
        corePoolSizeWhenTimeOut: Int,
        timeOutDurationInMs: Long,
        queueCapacity: Int = 128,
        threadPriority: Int = 5
    ): LightThreadPoolExecutor<Runnable> {
        val poolName = makeTestPoolName(threadPoolName)
        val threadFactory: ThreadFactory =
            XYThreadPools.DefaultThreadFactory(
                poolName,
                threadPriority
            )
        val callback = LightThreadPoolExecutor.mTaskEnqueueCallback
        val workQueue: BlockingQueue<Runnable> =
            BoundedPriorityBlockingQueue(
                queueCapacity,
                callback
            )
        val rejectedExecutionHandler: RejectedExecutionHandler =
            XYDiscardPolicy(
                poolName
            )
        // The timeout pair follows the rejection handler, in the same position as in the
        // seven-parameter timeout overload.
        val newThreadPool = LightThreadPoolExecutor<Runnable>(
            poolName,
            corePoolSize, maxPoolSize, keepAliveTimeSeconds.toLong(),
            workQueue,
            threadFactory, rejectedExecutionHandler,
            corePoolSizeWhenTimeOut,
            timeOutDurationInMs
        )
        onCreateNewThreadPool(
            newThreadPool,
            poolName
        )
        return newThreadPool
    }

    /**
     * 创建调度线程池
     */
    @JvmStatic
    fun newScheduledThreadPoolOnlyForTest(
        threadPoolName: String,
        threadNum: Int
    ): LightScheduledThreadPoolExecutor {
        // threadNum becomes the core thread count, and no maximum, keep-alive or queue is set
        // here.
        val poolName = makeTestPoolName(threadPoolName)
        val coreWorkerThreadNum = threadNum
        val newThreadPool = LightScheduledThreadPoolExecutor(
            poolName,
            coreWorkerThreadNum,
            XYThreadPools.DefaultThreadFactory(
                poolName,
                5
            )
        )
        onCreateNewThreadPool(
            newThreadPool,
            poolName
        )
        return newThreadPool
    }

    /**
     * A Kotlin call with two arguments binds to the overload above, which needs no defaults and
     * returns the concrete LightScheduledThreadPoolExecutor. This one is used when threadPriority
     * is passed, and its result is typed only as ScheduledExecutorService.
     */
    @JvmStatic
    @JvmOverloads
    fun newScheduledThreadPoolOnlyForTest(
        threadPoolName: String,
        threadNum: Int,
        threadPriority: Int = 5
    ): ScheduledExecutorService {

        val poolName: String = makeTestPoolName(threadPoolName)
        val coreWorkerThreadNum = threadNum
        val threadFactory: ThreadFactory =
            XYThreadPools.DefaultThreadFactory(
                poolName,
                threadPriority
            )
        val newThreadPool = LightScheduledThreadPoolExecutor(
            poolName,
            coreWorkerThreadNum,
            threadFactory
        )

        onCreateNewThreadPool(newThreadPool, poolName)
        return newThreadPool
    }

    /**
     * For example, "net" becomes "net-t". Nothing here checks for duplicates, so two calls with
     * the same name pass the same key to the registry and the config lookup.
     */
    private fun makeTestPoolName(configPoolName: String): String {
        return "$configPoolName-t"
    }

    /**
     * 新线程池创建后需要走的流程
     */
    private fun onCreateNewThreadPool(
        threadPool: IThreadPool,
        poolName: String
    ) {
        // Every pool built in this object is registered with isInternal set to true.
        val isInternal = true
        // The suffixed name is both the registry key and the config lookup key. A downloaded
        // config for a caller name "net" must therefore be keyed as "net-t" to be found.
        XYThreadPools.addThreadPool(poolName, threadPool, isInternal)

        // 试图获取下载下来的调优参数，并尝试应用
        ThreadPoolConfigManager.tryApplyDownloadConfig(poolName)
    }

}
