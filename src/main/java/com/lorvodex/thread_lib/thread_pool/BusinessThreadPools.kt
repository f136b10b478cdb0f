/*
 * Holds named, lazily built executors for separate workloads such as disk cache, tracking storage,
 * image-pipeline monitoring, preloading, IP dialing, socket connections and download dispatch.
 * Each lazy initializer builds a LightThreadPoolExecutor from a name, sizes, keep-alive value,
 * work queue, thread factory and rejection policy, all keyed by one ThreadPoolConfigManager name.
 * Kotlin's default lazy is synchronized, so each pool is built, registered with XYThreadPools and
 * configured once, on first access from any thread. A pool that is never read is never created or
 * registered.
 */
package com.lorvodex.thread_lib.thread_pool

import com.lorvodex.thread_lib.config.ThreadPoolConfigManager
import com.lorvodex.thread_lib.data_structure.BoundedPriorityBlockingQueue
import com.lorvodex.thread_lib.data_structure.XhsSynchronousQueue
import com.lorvodex.thread_lib.reject_policy.XYDiscardOldestPolicy
import com.lorvodex.thread_lib.reject_policy.XYDiscardPolicy

object BusinessThreadPools {

    /**
     * One core and one maximum thread, with a 128-slot BoundedPriorityBlockingQueue and the shared
     * enqueue callback. Overflow goes to XYDiscardOldestPolicy, tagged with the same name.
     */
    val THREAD_POOL_EXECUTOR_FOR_DISKCACHE: LightThreadPoolExecutor<Runnable> by lazy {
        LightThreadPoolExecutor(
            ThreadPoolConfigManager.DISKCACHE_THREADPOOL_NAME,
            corePoolSize  = 1,
            maximumPoolSize  = 1,
            keepAliveTime  = 1L,
            workQueue  = BoundedPriorityBlockingQueue(128, LightThreadPoolExecutor.mTaskEnqueueCallback),
            XYThreadPools.DefaultThreadFactory(ThreadPoolConfigManager.DISKCACHE_THREADPOOL_NAME, 1), //优先级最低
            XYDiscardOldestPolicy(ThreadPoolConfigManager.DISKCACHE_THREADPOOL_NAME),
        ).also {
            // Registration and the config call live inside the also block, so they run once inside
            // the lazy initializer, right after construction and before any caller gets the
            // executor.
            XYThreadPools.addThreadPool(ThreadPoolConfigManager.DISKCACHE_THREADPOOL_NAME, it, true)
            // tryApplyDownloadConfig receives only the name, not the executor, and is called after
            // addThreadPool has registered the executor under that same name.
            ThreadPoolConfigManager.tryApplyDownloadConfig(ThreadPoolConfigManager.DISKCACHE_THREADPOOL_NAME)
        }
    }

    /**
     * Same shape as the disk cache pool, but keepAliveTime is 5L instead of 1L, and the pool has
     * its own queue and thread.
     */
    val THREAD_POOL_EXECUTOR_FOR_TRACK_STORAGE: LightThreadPoolExecutor<Runnable> by lazy {
        LightThreadPoolExecutor(
            ThreadPoolConfigManager.TRACK_STORAGE_THREADPOOL_NAME,
            corePoolSize  = 1,
            maximumPoolSize  = 1,
            keepAliveTime  = 5L,
            workQueue  = BoundedPriorityBlockingQueue(128, LightThreadPoolExecutor.mTaskEnqueueCallback),
            XYThreadPools.DefaultThreadFactory(ThreadPoolConfigManager.TRACK_STORAGE_THREADPOOL_NAME, 1), //优先级最低
            XYDiscardOldestPolicy(ThreadPoolConfigManager.TRACK_STORAGE_THREADPOOL_NAME),
        ).also {
            XYThreadPools.addThreadPool(ThreadPoolConfigManager.TRACK_STORAGE_THREADPOOL_NAME, it, true)
            ThreadPoolConfigManager.tryApplyDownloadConfig(ThreadPoolConfigManager.TRACK_STORAGE_THREADPOOL_NAME)
        }
    }

    /**
     * The queue capacity is Int.MAX_VALUE, so the 128 limit used by the two pools above does not
     * apply here. The discard-oldest policy is still attached.
     */
    val THREAD_POOL_EXECUTOR_FOR_FRESCO_APM: LightThreadPoolExecutor<Runnable> by lazy {
        LightThreadPoolExecutor(
            ThreadPoolConfigManager.FRESCO_APM_THREADPOOL_NAME,
            corePoolSize  = 1,
            maximumPoolSize  = 1,
            keepAliveTime  = 8L,
            workQueue  = BoundedPriorityBlockingQueue(Int.MAX_VALUE,  LightThreadPoolExecutor.mTaskEnqueueCallback),
            XYThreadPools.DefaultThreadFactory(ThreadPoolConfigManager.FRESCO_APM_THREADPOOL_NAME, 1), //后台优先级
            XYDiscardOldestPolicy(ThreadPoolConfigManager.FRESCO_APM_THREADPOOL_NAME),
        ).also {
            XYThreadPools.addThreadPool(ThreadPoolConfigManager.FRESCO_APM_THREADPOOL_NAME, it, true)
            ThreadPoolConfigManager.tryApplyDownloadConfig(ThreadPoolConfigManager.FRESCO_APM_THREADPOOL_NAME)
        }
    }

    /**
     * Sizes come from the mThreadPoolConfigForDinaScreen object rather than literals, and its
     * queueSize sets the queue bound. Both are read when the property is first accessed, so that
     * config must be ready by then.
     */
    val THREAD_POOL_EXECUTOR_FOR_DINA_SCREEN: LightThreadPoolExecutor<Runnable> by lazy {
        LightThreadPoolExecutor(
            ThreadPoolConfigManager.DINA_SCREEN_THREADPOOL_NAME,
            ThreadPoolConfigManager.mThreadPoolConfigForDinaScreen,
            BoundedPriorityBlockingQueue(
                ThreadPoolConfigManager.mThreadPoolConfigForDinaScreen.queueSize,  LightThreadPoolExecutor.mTaskEnqueueCallback
            ),
            XYThreadPools.DefaultThreadFactory(ThreadPoolConfigManager.DINA_SCREEN_THREADPOOL_NAME, 5),
            XYDiscardOldestPolicy(ThreadPoolConfigManager.DINA_SCREEN_THREADPOOL_NAME),
        ).also {
            // This pool is registered and configured by name in the same order as the fixed-size
            // pools.
            XYThreadPools.addThreadPool(ThreadPoolConfigManager.DINA_SCREEN_THREADPOOL_NAME, it, true)
            ThreadPoolConfigManager.tryApplyDownloadConfig(ThreadPoolConfigManager.DINA_SCREEN_THREADPOOL_NAME)
        }
    }


    //feed rv预加载 后台类型任务 限制优先级
    val THREAD_POOL_EXECUTOR_FOR_RV_PRELOAD: LightThreadPoolExecutor<Runnable> by lazy {
        // Single thread with a 32-slot queue, the smallest bound here, and keepAliveTime 15L, the
        // longest in this object.
        LightThreadPoolExecutor(
            ThreadPoolConfigManager.RV_PRELOAD_THREADPOOL_NAME,
            corePoolSize  = 1,
            maximumPoolSize  = 1,
            keepAliveTime  = 15L,
            workQueue  = BoundedPriorityBlockingQueue(32,  LightThreadPoolExecutor.mTaskEnqueueCallback),
            XYThreadPools.DefaultThreadFactory(ThreadPoolConfigManager.RV_PRELOAD_THREADPOOL_NAME, 10), //后台优先级
            XYDiscardOldestPolicy(ThreadPoolConfigManager.RV_PRELOAD_THREADPOOL_NAME),
        ).also {
            XYThreadPools.addThreadPool(ThreadPoolConfigManager.RV_PRELOAD_THREADPOOL_NAME, it, true)
            ThreadPoolConfigManager.tryApplyDownloadConfig(ThreadPoolConfigManager.RV_PRELOAD_THREADPOOL_NAME)
        }
    }

    //IP拨测线程池
    val THREAD_POOL_EXECUTOR_FOR_IP_DIAL: LightThreadPoolExecutor<Runnable> by lazy {
        // Two core and up to ten maximum threads over XhsSynchronousQueue, which takes no capacity
        // argument. Unlike the priority-queue pools, this one uses XYDiscardPolicy rather than the
        // discard-oldest policy.
        LightThreadPoolExecutor(
            ThreadPoolConfigManager.IP_DIAL_THREADPOOL_NAME,
            corePoolSize  = 2,
            maximumPoolSize  = 10,
            keepAliveTime  = 5L,
            workQueue  = XhsSynchronousQueue(LightThreadPoolExecutor.mTaskEnqueueCallback),
            XYThreadPools.DefaultThreadFactory(ThreadPoolConfigManager.IP_DIAL_THREADPOOL_NAME, 5),
            XYDiscardPolicy(ThreadPoolConfigManager.IP_DIAL_THREADPOOL_NAME),
        ).also {
            XYThreadPools.addThreadPool(ThreadPoolConfigManager.IP_DIAL_THREADPOOL_NAME, it, true)
            ThreadPoolConfigManager.tryApplyDownloadConfig(ThreadPoolConfigManager.IP_DIAL_THREADPOOL_NAME)
        }
    }

    //SocketConn 线程池
    val THREAD_POOL_EXECUTOR_FOR_SOCKET_CONN: LightThreadPoolExecutor<Runnable> by lazy {
        // Same structure as the IP dial pool, with 10 core and 20 maximum threads, a synchronous
        // queue and XYDiscardPolicy.
        LightThreadPoolExecutor(
            ThreadPoolConfigManager.SOCKET_CONN_THREADPOOL_NAME,
            corePoolSize  = 10,
            maximumPoolSize  = 20,
            keepAliveTime  = 5L,
            workQueue  = XhsSynchronousQueue(LightThreadPoolExecutor.mTaskEnqueueCallback),
            XYThreadPools.DefaultThreadFactory(ThreadPoolConfigManager.SOCKET_CONN_THREADPOOL_NAME, 5),
            XYDiscardPolicy(ThreadPoolConfigManager.SOCKET_CONN_THREADPOOL_NAME),
        ).also {
            XYThreadPools.addThreadPool(ThreadPoolConfigManager.SOCKET_CONN_THREADPOOL_NAME, it, true)
            ThreadPoolConfigManager.tryApplyDownloadConfig(ThreadPoolConfigManager.SOCKET_CONN_THREADPOOL_NAME)
        }
    }

    /**
     * Single thread with an Int.MAX_VALUE priority queue, named DISPATCHER_SERIAL_DOWNLOAD. Its
     * settings match THREAD_POOL_EXECUTOR_FOR_DISPATCHER below except for the name, so each keeps
     * its own thread and queue.
     */
    val THREAD_POOL_EXECUTOR_FOR_DISPATCHER_SERIAL_DOWNLOAD: LightThreadPoolExecutor<Runnable> by lazy {
        LightThreadPoolExecutor(
            ThreadPoolConfigManager.DISPATCHER_SERIAL_DOWNLOAD,
            corePoolSize  = 1,
            maximumPoolSize  = 1,
            keepAliveTime  = 5L,
            workQueue  = BoundedPriorityBlockingQueue(Int.MAX_VALUE,  LightThreadPoolExecutor.mTaskEnqueueCallback),
            XYThreadPools.DefaultThreadFactory(ThreadPoolConfigManager.DISPATCHER_SERIAL_DOWNLOAD, 10), //后台优先级
            XYDiscardOldestPolicy(ThreadPoolConfigManager.DISPATCHER_SERIAL_DOWNLOAD),
        ).also {
            XYThreadPools.addThreadPool(ThreadPoolConfigManager.DISPATCHER_SERIAL_DOWNLOAD, it, true)
            ThreadPoolConfigManager.tryApplyDownloadConfig(ThreadPoolConfigManager.DISPATCHER_SERIAL_DOWNLOAD)
        }
    }

    /**
     * Its settings match the serial download pool above, except for the DISPATCHER_DOWNLOAD name,
     * which is used for registration, the thread factory, the rejection policy and the config
     * call.
     */
    val THREAD_POOL_EXECUTOR_FOR_DISPATCHER: LightThreadPoolExecutor<Runnable> by lazy {
        LightThreadPoolExecutor(
            ThreadPoolConfigManager.DISPATCHER_DOWNLOAD,
            corePoolSize  = 1,
            maximumPoolSize  = 1,
            keepAliveTime  = 5L,
            workQueue  = BoundedPriorityBlockingQueue(Int.MAX_VALUE,  LightThreadPoolExecutor.mTaskEnqueueCallback),
            XYThreadPools.DefaultThreadFactory(ThreadPoolConfigManager.DISPATCHER_DOWNLOAD, 10), //后台优先级
            XYDiscardOldestPolicy(ThreadPoolConfigManager.DISPATCHER_DOWNLOAD),
        ).also {
            XYThreadPools.addThreadPool(ThreadPoolConfigManager.DISPATCHER_DOWNLOAD, it, true)
            ThreadPoolConfigManager.tryApplyDownloadConfig(ThreadPoolConfigManager.DISPATCHER_DOWNLOAD)
        }
    }

    /**
     * Sizes and queueSize come from mFrescoHandoffThreadPoolConfig. The also block only registers
     * the executor with XYThreadPools and, unlike every other pool in this object, does not call
     * tryApplyDownloadConfig.
     */
    val THREAD_POOL_EXECUTOR_FOR_FRESCO_HANDOFF: LightThreadPoolExecutor<Runnable> by lazy {
        LightThreadPoolExecutor(
            ThreadPoolConfigManager.FRESCO_HANDOFF_THREADPOOL_NAME,
            ThreadPoolConfigManager.mFrescoHandoffThreadPoolConfig,
            BoundedPriorityBlockingQueue(ThreadPoolConfigManager.mFrescoHandoffThreadPoolConfig.queueSize, LightThreadPoolExecutor.mTaskEnqueueCallback),
            XYThreadPools.DefaultThreadFactory(ThreadPoolConfigManager.FRESCO_HANDOFF_THREADPOOL_NAME, 5),
            XYDiscardOldestPolicy(ThreadPoolConfigManager.FRESCO_HANDOFF_THREADPOOL_NAME)
        ).also { executor ->
            XYThreadPools.addThreadPool(ThreadPoolConfigManager.FRESCO_HANDOFF_THREADPOOL_NAME, executor, true)
        }
    }



}
