/*
 * Grows a pool on rejection instead of dropping the task. After the base handler's bookkeeping, it
 * raises the executor's thread limit by 4 and its queue limit by 10, capped by maxThreadSize and
 * maxQueueSize. If either limit grew, it resubmits the task. It then asks
 * AutoAdaptThreadPoolManager to shrink the pool back to the limits first seen.
 */
package com.lorvodex.thread_lib.reject_policy

import com.lorvodex.thread_lib.thread_pool.LightThreadPoolExecutor
import com.lorvodex.thread_lib.utils.XhsThreadLog
import com.lorvodex.utils.adapter.XYUtilsCenter
import java.util.concurrent.ThreadPoolExecutor

class AutoAdaptRejectHandler(threadPoolName: String,
                             val maxThreadSize: Int,
                             val maxQueueSize: Int
) : BaseRejectHandler(threadPoolName) {
    /**
     * 0 means not yet captured. Each handler serves one pool, so the floors are that pool's own.
     */
    private var minMaxPoolSize = 0
    private var minMaxQueueSize = 0

    override fun rejectedExecution(discardedRunnable: Runnable?, executor: ThreadPoolExecutor?) {
        XhsThreadLog.d("AutoAdaptRejectHandler.rejectedExecution(), 1")
        // Null arguments return before the base handler runs, so they are not counted.
        if(executor == null || discardedRunnable == null) return
        super.rejectedExecution(discardedRunnable, executor)
        if(executor !is LightThreadPoolExecutor<*>){
            if(XYUtilsCenter.isDebug){
                throw RuntimeException("in AutoAdaptRejectHandler.rejectedExecution(), executor is not LightThreadPoolExecutor")
            }else{
                return
            }
        }
        // Captured on the first rejection, before any growth, so the floor is the pool's starting
        // limits.
        if(minMaxPoolSize == 0){
            minMaxPoolSize = executor.maximumPoolSize
        }
        if(minMaxQueueSize == 0){
            minMaxQueueSize = executor.maxQueueSize
        }

        //当前线程数若小于允许的最大线程数，则增加
        var nextMaxThreadSize = executor.maximumPoolSize + 4
        if(nextMaxThreadSize > maxThreadSize){
            nextMaxThreadSize = maxThreadSize
        }

        //若线程数允许增加，则同步增加队列容量
        var nextMaxQueueSize = executor.maxQueueSize + 10
        if(nextMaxQueueSize > maxQueueSize){
            nextMaxQueueSize = maxQueueSize
        }
        // Example with caps 16/100: limits 8/20 become 12/30; limits 14/60 reach 16 threads, so
        // the queue jumps straight to 100.
        if(nextMaxThreadSize == maxThreadSize){
            nextMaxQueueSize = maxQueueSize
        }

        XhsThreadLog.d("AutoAdaptRejectHandler.rejectedExecution(), 2, nextMaxThreadSize = $nextMaxThreadSize, nextMaxQueueSize = $nextMaxQueueSize")

        val oldMaxThreadSize = executor.maximumPoolSize
        val oldMaxQueueSize = executor.maxQueueSize
        // A synchronous-queue pool keeps its thread limit; only its queue limit changes.
        if(!executor.mIsSynchronousQueue){
            executor.maximumPoolSize = nextMaxThreadSize
        }
        executor.maxQueueSize = nextMaxQueueSize

        //增加队列容量后，再执行任务
        if(executor.maximumPoolSize > oldMaxThreadSize || executor.maxQueueSize > oldMaxQueueSize) {
            executor.execute(discardedRunnable)
        }

        //延时恢复到最小size
        AutoAdaptThreadPoolManager.restoreThreadAndQueueSize(executor, minMaxPoolSize, minMaxQueueSize)
    }
}
