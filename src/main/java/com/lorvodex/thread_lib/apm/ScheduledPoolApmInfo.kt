/*
 * Mutable per-pool wait statistics shared by every MonitorPerformanceTask of one pool; the
 * counters are atomic, while the largest and total wait fields are plain values.
 */
package com.lorvodex.thread_lib.apm

import java.util.concurrent.atomic.AtomicInteger

class ScheduledPoolApmInfo {
    var mWaitTaskCount: AtomicInteger = AtomicInteger(0)
    var mLongWaitTaskCount: AtomicInteger = AtomicInteger(0)
    var mVeryLongWaitTaskCount: AtomicInteger = AtomicInteger(0)
    var mLargestWaitTimeInMs: Int = 0
    var mTotalWaitTimeInNs: Long = 0
    var mTotalCount: AtomicInteger = AtomicInteger(0)
    var mQueuedTaskNum: AtomicInteger = AtomicInteger(0)
}
