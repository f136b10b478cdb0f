package com.lorvodex.thread_lib.reject_policy

import com.lorvodex.thread_lib.model.XYTaskPriority
import com.lorvodex.thread_lib.task.XYBaseTask
import com.lorvodex.thread_lib.thread_pool.XYThreadPools
import java.util.concurrent.ThreadPoolExecutor

/**
 * Moves a rejected task to a pool with an empty queue (for HIGH and EXTRA_HIGH pools IMMEDIATE is
 * the last resort); when none is free, the task is counted, reported and its reject listener told.
 */
class TaskTransferRejectHandler(threadPoolName: String, val taskPriority: XYTaskPriority) : BaseRejectHandler(threadPoolName) {
    override fun rejectedExecution(r: Runnable?, executor: ThreadPoolExecutor?) {
        if (r == null) {
            return
        }
        val targetPool = if (taskPriority >= XYTaskPriority.HIGH) {
            XYThreadPools.findIdleThreadPoolForImportantTask()
        } else {
            XYThreadPools.findIdleThreadPoolForNormalTask()
        }
        if (targetPool != null && targetPool !== executor) {
            (r as? XYBaseTask<*>)?.updateThreadPoolNameWhenExe(targetPool.mThreadPoolName)
            targetPool.executeFromRejectHandler(r)
            return
        }
        super.rejectedExecution(r, executor)
        (r as? XYBaseTask<*>)?.notifyRejectListener()
    }
}
