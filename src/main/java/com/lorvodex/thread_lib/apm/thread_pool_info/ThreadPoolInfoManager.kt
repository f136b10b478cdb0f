/*
 * Builds ThreadPoolCoreApmInfo snapshots for a named pool from XYThreadHelper.getThreadPool. The
 * uncached method builds a fresh snapshot on every call. The cached method builds one once and
 * keeps it in a shared ConcurrentHashMap keyed by name. This object never refreshes a cached
 * entry; only clear drops entries, and the next cached call then builds a new snapshot. A name
 * with no matching pool returns null and caches nothing.
 */
package com.lorvodex.thread_lib.apm.thread_pool_info

import com.lorvodex.thread_lib.utils.XYThreadHelper

import java.util.concurrent.ConcurrentHashMap

/**
 * 线程池数据管理类
 */
object ThreadPoolInfoManager {
    /**
     * 缓存线程池核心信息
     */
    val threadPoolCoreApmInfoCache by lazy {
        // The map is created on first access and keeps entries until clear is called.
        ConcurrentHashMap<String, ThreadPoolCoreApmInfo>()
    }

    /**
     * 通过线程池名字获取对应信息
     */
    fun getThreadPoolCoreInfoWithNoCache(threadPoolName:String): ThreadPoolCoreApmInfo? {
        return XYThreadHelper.getThreadPool(threadPoolName)?.let { threadPool ->
            ThreadPoolCoreApmInfo().apply {
                this.threadPoolName = threadPoolName
                largestPoolSize = threadPool.largestPoolSize
                totalTaskNum = threadPool.totalTaskNum
                avgWaitTime = threadPool.getAverageInQueueDuration()
                avgExeTime = threadPool.averageExeTime
                largestQueueSize = threadPool.largestQueueSize
                // longWaitTaskNum is filled from the pool's veryLongQueuedTaskNum.
                longWaitTaskNum = threadPool.veryLongQueuedTaskNum
                longTaskRatio = threadPool.getLongTaskRatio()
            }

        }
    }

    /**
     * 获取且缓存
     */
    fun getThreadPoolCoreInfoWithCache(threadPoolName:String): ThreadPoolCoreApmInfo? {
        if (threadPoolCoreApmInfoCache.containsKey(threadPoolName)) {
            //如果有缓存，直接读缓存
            return threadPoolCoreApmInfoCache[threadPoolName]!!
        } else {
            //如果没有缓存，计算并缓存结果
            XYThreadHelper.getThreadPool(threadPoolName)?.let { threadPool ->
                return ThreadPoolCoreApmInfo().apply {
                    this.threadPoolName = threadPoolName
                    largestPoolSize = threadPool.largestPoolSize
                    totalTaskNum = threadPool.totalTaskNum
                    avgWaitTime = threadPool.getAverageInQueueDuration()
                    avgExeTime = threadPool.averageExeTime
                    largestQueueSize = threadPool.largestQueueSize
                    longWaitTaskNum = threadPool.veryLongQueuedTaskNum
                    longTaskRatio = threadPool.getLongTaskRatio()
                }.also {
                    threadPoolCoreApmInfoCache.put(threadPoolName, it)
                }
            }
        }
        return null
    }


    fun clear() {
        threadPoolCoreApmInfoCache.clear()
    }
}
