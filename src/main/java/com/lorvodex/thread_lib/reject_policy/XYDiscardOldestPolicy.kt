package com.lorvodex.thread_lib.reject_policy

import com.lorvodex.thread_lib.task.XYBaseTask
import com.lorvodex.thread_lib.thread_pool.LightThreadPoolExecutor
import java.util.concurrent.ThreadPoolExecutor

/**
 * Drops the task at the head of the queue (counted, reported and told to its reject listener)
 * and submits the rejected one again.
 */
class XYDiscardOldestPolicy(threadPoolName: String) : BaseRejectHandler(threadPoolName) {
    override fun rejectedExecution(r: Runnable?, executor: ThreadPoolExecutor?) {
        if (r == null || executor == null || executor.isShutdown) {
            return
        }
        val oldest = executor.queue.poll()
        if (oldest != null) {
            super.rejectedExecution(oldest, executor)
            (oldest as? XYBaseTask<*>)?.notifyRejectListener()
        }
        if (executor is LightThreadPoolExecutor<*>) {
            executor.executeFromRejectHandler(r)
        } else {
            executor.execute(r)
        }
    }
}
