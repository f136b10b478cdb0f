/*
 * Schedules delayed shrinking of a grown pool. Every 5 s on the internal handler it checks the
 * executor's queue and restores the saved thread and queue limits once it is empty; otherwise it
 * posts itself again.
 */
package com.lorvodex.thread_lib.reject_policy

import com.lorvodex.thread_lib.thread_pool.LightThreadPoolExecutor
import com.lorvodex.thread_lib.utils.XhsThreadLog
import com.lorvodex.utils.async.LightExecutor

object AutoAdaptThreadPoolManager {
    /**
     * 延时检查线程池的任务数，若任务数为0，则日常线程数与队列容量恢复到最小值
     * isInChecking: 时间没到之前，不受重复调用影响
     */
    @Volatile
    var isInChecking = false

    /**
     * minMaxPoolSize and minMaxQueueSize are the pool's limits at its first rejection, the floor
     * it is restored to; 0 means not yet captured.
     */
    fun restoreThreadAndQueueSize(executor: LightThreadPoolExecutor<*>, minMaxPoolSize: Int, minMaxQueueSize: Int){
        XhsThreadLog.d("restoreThreadAndQueueSize(), 1, isInChecking = $isInChecking")
        // One flag covers every executor passed in, so while any check is pending further calls
        // return at once.
        if(isInChecking){ //必须加这句，延时检查期间不能重复检测
            return
        }
        isInChecking = true
        LightExecutor.internalThreadHandler.postDelayed({
            // Cleared before the re-post below; otherwise that call would see true and stop the
            // checking.
            isInChecking = false
            XhsThreadLog.d("restoreThreadAndQueueSize(), 2, executor.queueSize = ${executor.queueSize}")
            if(executor.queueSize == 0 //队列中已无等待的任务
                && minMaxPoolSize > 0
                && minMaxQueueSize > 0
                && !executor.mIsSynchronousQueue){
                executor.maximumPoolSize = minMaxPoolSize
                executor.maxQueueSize = minMaxQueueSize
                return@postDelayed
            }
            //否则继续延时检查
            restoreThreadAndQueueSize(executor, minMaxPoolSize, minMaxQueueSize)
        }, 5000L)
    }
}
