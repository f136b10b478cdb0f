/*
 * Holds a small set of per-pool figures built from a live pool by ThreadPoolInfoManager, all
 * mutable with zero defaults.
 */
package com.lorvodex.thread_lib.apm.thread_pool_info

/**
 * 关键参数信息
 *
 */
class ThreadPoolCoreApmInfo {
    /***** 关键信息 *****/
    // 线程池自己上报信息
    var threadPoolName: String = ""

    var largestPoolSize: Int = 0

    var largestQueueSize: Int = 0

    var totalTaskNum: Int = 0

    var longWaitTaskNum: Int = 0

    var longTaskRatio: Float = 0f

    var avgWaitTime: Int = 0

    var avgExeTime: Int = 0
}
