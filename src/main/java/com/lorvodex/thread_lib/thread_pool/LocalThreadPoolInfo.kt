package com.lorvodex.thread_lib.thread_pool

/**
 * A snapshot of one pool's sizes and counters, for the debug log (XYThreadHelper).
 */
class LocalThreadPoolInfo(
    val threadPoolName: String,
    val corePoolSize: Int,
    val maxPoolSize: Int,
    val poolSize: Int,
    val largestPoolSize: Int,
    val keepAliveTime: Long,
    val averageInQueueDuration: Int,
    val lastestAverageInQueueDuration: Int,
    val largestInQueueDuration: Int,
    val longQueuedRatio: Float,
    val totalTaskNum: Int,
    val largestQueueSize: Int,
    val longQueuedTaskNum: Int,
    val latelyLongQueuedTaskNum: Int,
    val abortTaskNum: Int,
    val averageExeTime: Int,
    val lastestAverageExeTime: Int,
    val largestExeTimeInMs: Int,
    val queueSize: Int,
    val executingTaskNum: Int,
    val totalFinishedTaskCount: Int,
    val canceledTaskNum: Int,
    val longExeTaskCount: Int,
    val middleExeTaskCount: Int,
    val shortExeTaskCount: Int,
    val longTaskRatio: Float
) {
    fun summaryInfo(): String =
        "$threadPoolName: core=$corePoolSize, max=$maxPoolSize, poolSize=$poolSize, queueSize=$queueSize, " +
                "executing=$executingTaskNum, total=$totalTaskNum, finished=$totalFinishedTaskCount"

    fun completeInfo(): String =
        summaryInfo() + ", largestPoolSize=$largestPoolSize, keepAlive=${keepAliveTime}s, " +
                "avgInQueue=${averageInQueueDuration}ms, lastestAvgInQueue=${lastestAverageInQueueDuration}ms, " +
                "largestInQueue=${largestInQueueDuration}ms, longQueuedRatio=$longQueuedRatio%, " +
                "largestQueueSize=$largestQueueSize, longQueued=$longQueuedTaskNum, latelyLongQueued=$latelyLongQueuedTaskNum, " +
                "abort=$abortTaskNum, avgExe=${averageExeTime}ms, lastestAvgExe=${lastestAverageExeTime}ms, " +
                "largestExe=${largestExeTimeInMs}ms, canceled=$canceledTaskNum, long/middle/short=" +
                "$longExeTaskCount/$middleExeTaskCount/$shortExeTaskCount, longTaskRatio=$longTaskRatio%"
}
