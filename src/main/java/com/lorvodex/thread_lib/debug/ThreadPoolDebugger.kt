/*
 * Looks up a pool by name in XYThreadPools.mThreadPoolMap and reports its queued and running task
 * counts. An unknown name gives null from getThreadPool and -1 from both counters.
 */
package com.lorvodex.thread_lib.debug

import com.lorvodex.thread_lib.thread_pool.IThreadPool
import com.lorvodex.thread_lib.thread_pool.XYThreadPools

object ThreadPoolDebugger{
    val emptyList= emptyList<String>()

    @JvmStatic
    fun getThreadPool(threadPoolName:String): IThreadPool?{
        return XYThreadPools.mThreadPoolMap[threadPoolName]
    }

    @JvmStatic
    fun getWaitingTaskNum(threadPoolName:String): Int {
        val threadPool= getThreadPool(threadPoolName)?:return -1
        return threadPool.getQueueSize()
    }

    @JvmStatic
    fun getExecutingTaskNum(threadPoolName:String): Int {
        val threadPool= getThreadPool(threadPoolName)?:return -1
        return threadPool.getExecutingTaskNum()
    }
}
