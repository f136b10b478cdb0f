/*
 * Holds one thread pool's configuration and runtime figures as plain mutable fields. Other code
 * fills the fields, and ThreadPoolApmReport stores a list of these as Gson JSON and reads it back.
 */
package com.lorvodex.thread_lib.apm.thread_pool_info

/**
 * 向APM组上报的线程池信息
 *
 */
class ThreadPoolApmInfo {
    /***** 线程池配置信息 *****/
    var threadPoolName: String = "" // 线程池名称

    var coreThreadNum: Int = 0
    var maxThreadNum: Int = 0
    /**
     * These four default to -1 rather than 0, so a value that is never assigned shows as -1 in
     * reports and in toString.
     */
    var curPoolSize: Int = -1
    var keepAliveTime: Long = -1L
    var maxQueueSize: Int = -1
    var queueSize: Int = -1

    var isBusinessThreadPool: Boolean = true

    /***** 线程池运行信息 *****/
    var largestThreadNum: Int = 0 // 线程池最多用到多少线程

    var avgWaitTime: Int = 0 // 排队任务的平均等待时间

    var longestWaitTime: Int = 0 // 排队任务的最长等待时间

    var longWaitRatio: Float = 0f
    var veryLongWaitRatio: Float = 0f
    var totalTaskNum: Int = 0
    var largestTaskNumInQueue: Int = 0
    var longWaitTaskNum: Int = 0
    var veryLongWaitTaskNum: Int = 0
    var abortedTaskNum: Int = 0

    var avgExeTime: Int = 0 // 平均任务执行时间
    var longestExeTime: Int = 0
    var longExeTimeTaskNum: Int = 0

    var avgWaitTimeForAllTask: Int = 0
    var allWaitTaskNum: Int = 0
    var allWaitRatio: Float = 0f
    var shortExeTimeTaskNum: Int = 0
    var middleExeTimeTaskNum: Int = 0

    var totalFgTaskNum: Int = 0
    var longTaskRatio: Float = 0f

    /**
     * toString leaves out isBusinessThreadPool and every field from avgWaitTimeForAllTask onward,
     * so those fields never appear in logged text. Gson still writes them, because it reads the
     * fields directly.
     */
    override fun toString(): String {
        return "ThreadPoolApmInfo(threadPoolName=$threadPoolName, " +
                "coreThreadNum=$coreThreadNum, " +
                "maxThreadNum=$maxThreadNum, " +
                "curPoolSize = $curPoolSize, " +
                "keepAliveTime = $keepAliveTime, " +
                "maxQueueSize = $maxQueueSize, " +
                "queueSize = $queueSize, " +

                "largestThreadNum=$largestThreadNum, " +
                "avgWaitTime=$avgWaitTime, " +
                "longestWaitTime=$longestWaitTime, " +
                "longWaitRatio=$longWaitRatio, " +
                "veryLongWaitRatio=$veryLongWaitRatio, " +
                "totalTaskNum=$totalTaskNum, " +
                "largestTaskNumInQueue=$largestTaskNumInQueue, " +
                "longWaitTaskNum=$longWaitTaskNum, " +
                "veryLongWaitTaskNum=$veryLongWaitTaskNum, " +
                "abortedTaskNum=$abortedTaskNum, " +
                "avgExeTime=$avgExeTime, " +
                "longestExeTime=$longestExeTime, " +
                "longExeTimeTaskNum=$longExeTimeTaskNum)"
    }
}
