/*
 * Executor that forwards every non-null command to the shared Skynet thread pool from
 * XYThreadPools, so all instances share one pool whatever prefix they are built with.
 */
package com.lorvodex.skynet.executor

import com.lorvodex.thread_lib.thread_pool.XYThreadPools

import java.util.concurrent.Executor
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicInteger

internal class SkynetExecutor constructor(
    prefix: String = "") : Executor {

    private val CPU_COUNT = Runtime.getRuntime().availableProcessors()
    private val coreSize = Math.max(2, Math.min(CPU_COUNT - 1, 4))
    private val maximumPoolSize = CPU_COUNT * 2 + 1
    private val workQueue = PriorityBlockingQueue<Runnable>(512)
    /**
     * The cast throws ClassCastException at construction if that shared executor is not a
     * ThreadPoolExecutor.
     */
    private val mThreadPoolExecutor: ThreadPoolExecutor = XYThreadPools.THREAD_POOL_EXECUTOR_FOR_SKYNET as ThreadPoolExecutor

    override fun execute(command: Runnable?) {
        // A null command fails here with IllegalStateException instead of reaching the pool.
        checkNotNull(command) { "Runnable 不能为null"}
        mThreadPoolExecutor.execute(command)
    }


    private class WorkThreadFactory(val prefix: String = "")  :
        ThreadFactory {

        private var count: AtomicInteger = AtomicInteger(1)

        override fun newThread(r: Runnable): Thread {
            return Thread(r, "${prefix}_network_${count.getAndIncrement()}")
        }
    }
}
