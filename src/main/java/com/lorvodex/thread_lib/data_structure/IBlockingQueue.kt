/*
 * Read-only counters a queue exposes: total enqueued, peak size and size limit.
 */
package com.lorvodex.thread_lib.data_structure

interface IBlockingQueue {
    /**
     * 从队列开始存活到现在，入队的任务总量。
     */
    fun getTotalTaskNum():Int

    fun getLargestQueueSize(): Int

    /**
     * 获取队列允许的最大大小。
     */
    fun getMaxQueueSize():Int
}
