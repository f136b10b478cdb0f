package com.lorvodex.thread_lib.reject_policy

import com.lorvodex.thread_lib.task.XYBaseTask
import java.util.concurrent.ThreadPoolExecutor

/**
 * Drops the rejected task, counts and reports it, and tells its reject listener.
 */
class XYDiscardPolicy(threadPoolName: String) : BaseRejectHandler(threadPoolName) {
    override fun rejectedExecution(r: Runnable?, executor: ThreadPoolExecutor?) {
        super.rejectedExecution(r, executor)
        (r as? XYBaseTask<*>)?.notifyRejectListener()
    }
}
