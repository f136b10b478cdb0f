/*
 * Holds one thread pool's sizing settings plus a separate set of downgrade values. Custom setters
 * drop non-positive sizes, clamp negative times to 0 and raise small queue sizes to 10. The
 * non-empty constructors write through these setters, so their inputs are filtered the same way.
 * isValid and needResetCoreSizeAfterColdStart read the stored result.
 */
package com.lorvodex.thread_lib.config

import com.google.gson.annotations.SerializedName
import com.lorvodex.thread_lib.data_structure.BoundedPriorityBlockingQueue
import com.lorvodex.thread_lib.utils.XYThreadHelper
import java.util.concurrent.BlockingQueue

class SingleThreadPoolConfig {

    @SerializedName("thread_pool_name")
    var threadPoolName: String = "default_threadpool_name"

    // 冷启动使用的线程池核心线程数
    @SerializedName("cold_start_core_size")
    var coldStartCoreSize = 0
        set(value) {
            // Non-positive input is ignored and the old value kept; a new object keeps 0, which
            // fails isValid.
            if (value <= 0) {
                return
            }
            field = value
        }

    //正常启动使用的线程池核心线程数
    @SerializedName("normal_core_size")
    var normalCoreSize = 0
        set(value) {
            if (value <= 0) {
                return
            }
            field = value
        }

    /**
     * Initialized while both core sizes are still 0, so it starts at 0 and is not recomputed
     * later.
     */
    @SerializedName("max_pool_size")
    var maxPoolSize = Integer.max(coldStartCoreSize, normalCoreSize)
        set(value) {
            if (value <= 0) {
                return
            }
            field = value
        }

    @SerializedName("keep_alive_time")
    var keepAliveTime: Long = 8
        set(value) {
            field = if (value <= 0) 0 else value
        }

    @SerializedName("max_queue_size")
    var queueSize = 128
        set(value) {
            // Sizes up to 10 become 10: 0 or 5 gives 10, 200 stays 200.
            field = if (value <= 10) 10 else value
        }

    /**
     * 在降级模式下最大并行处理线程数
     */
    @SerializedName("thread_downgrade_max_pool_size")
    var downgradeMaxPoolSize = 0

    /**
     * 在降级模式下使用的核心线程数
     */
    @SerializedName("thread_downgrade_core_size")
    var downgradeCoreSize = 0
        set(value) {
            if (value <= 0) {
                return
            }
            field = value
        }

    /**
     * 默认不开启自动降核心线程数降级
     */
    var isDowngrade: Boolean = false

    /**
     * 降级的keepaliveTime
     */
    @SerializedName("thread_downgrade_keep_alive_time")
    var downgradeKeepAliveTime: Long = 8
        set(value) {
            field = if (value <= 0) 0 else value
        }

    /**
     * 降级等级
     */
    var downgradelevel: DowngradeWaterLevel = DowngradeWaterLevel.WATER_LEVEL_UNKNOWN

    constructor() : super()

    /**
     * Copies only the six core fields; downgrade settings and level keep their defaults.
     */
    constructor(singlethreadPoolConfig: SingleThreadPoolConfig) : super() {
        this.threadPoolName = singlethreadPoolConfig.threadPoolName
        this.coldStartCoreSize = singlethreadPoolConfig.coldStartCoreSize
        this.normalCoreSize = singlethreadPoolConfig.normalCoreSize
        this.maxPoolSize = singlethreadPoolConfig.maxPoolSize
        this.keepAliveTime = singlethreadPoolConfig.keepAliveTime
        this.queueSize = singlethreadPoolConfig.queueSize
    }

    constructor(threadPoolName: String, coldStartCoreSize: Int, normalCoreSize: Int, maxPoolSize: Int, keepAliveTime: Long, queueSize: Int) : super() {
        this.threadPoolName = threadPoolName

        // A negative count becomes 0, which the setter discards, so the field stays 0: -3 ends as
        // 0 and isValid fails.
        this.coldStartCoreSize = Integer.max(coldStartCoreSize, 0)
        this.normalCoreSize = Integer.max(normalCoreSize, 0)
        // With a positive max, it is raised to the larger raw core size: cold 4, normal 2, max 3
        // gives 4; otherwise it stays 0.
        if (maxPoolSize > 0) {
            this.maxPoolSize = Integer.max(Integer.max(coldStartCoreSize, normalCoreSize), maxPoolSize)
        }
        this.keepAliveTime = java.lang.Long.max(keepAliveTime, 0)
        this.queueSize = Integer.max(queueSize, 0)
    }

    /**
     * maxPoolSize is never set here and stays 0.
     */
    constructor(threadPoolName: String, coldStartCoreSize: Int, normalCoreSize: Int, keepAliveTime: Long, queueSize: Int) : super() {
        this.threadPoolName = threadPoolName
        this.coldStartCoreSize = Integer.max(coldStartCoreSize, 0)
        this.normalCoreSize = Integer.max(normalCoreSize, 0)
        this.keepAliveTime = java.lang.Long.max(keepAliveTime, 0)
        this.queueSize = Integer.max(queueSize, 0)
    }

    constructor(
        threadPoolName: String,
        baseCoreThreadCount: Int,
        keepAliveTime: Long = 8L,
        queueSize: Int = 128
    ) : super() {
        this.threadPoolName = threadPoolName
        // Both core sizes share one helper result, so needResetCoreSizeAfterColdStart is false for
        // these objects.
        this.coldStartCoreSize = XYThreadHelper.getCoreThreadCount(baseCoreThreadCount)
        this.normalCoreSize = this.coldStartCoreSize
        this.keepAliveTime = java.lang.Long.max(keepAliveTime, 0)
        this.queueSize = Integer.max(queueSize, 0)
    }

    /**
     * Core sizes must be at least 1, ruling out the 0 left when a non-positive size was dropped.
     */
    fun isValid(): Boolean {
        return this.coldStartCoreSize >= 1 &&
                this.normalCoreSize >= 1 &&
                keepAliveTime >= 0 &&
                queueSize >= 0
    }

    /**
     * Cold 2, normal 4 gives true; equal sizes or normal 0 give false.
     */
    fun needResetCoreSizeAfterColdStart(): Boolean {
        return coldStartCoreSize != normalCoreSize && normalCoreSize > 0
    }

    /**
     * Only BoundedPriorityBlockingQueue reports a bound; any other queue gives 0. No config field
     * is used.
     */
    fun getMaxQueueSize(workQueue: BlockingQueue<*>) = when (workQueue) {
        is BoundedPriorityBlockingQueue<*> -> {
            workQueue.maxSize
        }
        else -> 0
    }

    override fun toString(): String {
        return "SingleThreadPoolConfig(threadPoolName='$threadPoolName', coldStartCoreSize=$coldStartCoreSize, normalCoreSize=$normalCoreSize, maxPoolSize=$maxPoolSize, keepAliveTime=$keepAliveTime, queueSize=$queueSize"
    }
}
