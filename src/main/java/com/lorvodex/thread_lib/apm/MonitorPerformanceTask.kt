/*
 * Measures how long each task waits between being built and being run, and adds that wait to
 * counters for its thread pool name. All instances with the same name share one
 * ScheduledPoolApmInfo from the static map, created on first use under the companion lock. The
 * constructor records the start time, so the task should be built when it is enqueued. run then
 * puts the wait into one of three bands and updates the totals and the maximum. The companion
 * getters read the same map and return 0 for unknown pool names.
 */
package com.lorvodex.thread_lib.apm

import com.lorvodex.thread_lib.utils.XYThreadUtils

import java.util.concurrent.ConcurrentHashMap

class MonitorPerformanceTask(val mThreadPoolName: String) : Runnable {

    lateinit var mApmInfo: ScheduledPoolApmInfo

    @Volatile
    var mStartTime: Long = 0

    /**
     * Looking up and inserting under the companion lock stops two tasks built at the same moment
     * for a new name from installing separate info objects; tasks built before a later addApmInfo
     * keep the object they already hold.
     */
    init {
        synchronized(Companion) {
            if (sApmInfoMap[mThreadPoolName] == null) {
                sApmInfoMap[mThreadPoolName] = ScheduledPoolApmInfo()
            }
            mApmInfo = sApmInfoMap[mThreadPoolName]!!
        }
        mStartTime = System.nanoTime()
    }

    override fun run() {
        val totalTimeInQueue = System.nanoTime() - mStartTime
        synchronized(Companion) {
            mApmInfo.mTotalCount.incrementAndGet()
            // The bands are exclusive and checked from the top: a 25 ms wait (25,000,000 ns) is
            // below 200 ms but at least 20 ms, so it counts as long; a 0.5 ms wait counts only
            // toward mTotalCount and adds nothing to mTotalWaitTimeInNs.
            if (totalTimeInQueue >= VERY_LONG_WAIT_THRESHOLD * 1000000) {
                mApmInfo.mVeryLongWaitTaskCount.incrementAndGet()
                mApmInfo.mQueuedTaskNum.incrementAndGet()
                mApmInfo.mTotalWaitTimeInNs += totalTimeInQueue
            } else if (totalTimeInQueue >= LONG_WAIT_THRESHOLD * 1000000) {
                mApmInfo.mLongWaitTaskCount.incrementAndGet()
                mApmInfo.mQueuedTaskNum.incrementAndGet()
                mApmInfo.mTotalWaitTimeInNs += totalTimeInQueue
            } else if (totalTimeInQueue >= 1000000) {
                mApmInfo.mWaitTaskCount.incrementAndGet()
                mApmInfo.mQueuedTaskNum.incrementAndGet()
                mApmInfo.mTotalWaitTimeInNs += totalTimeInQueue
            }
            // Converts nanoseconds to milliseconds, passes the value through floatWithOneDecimal
            // and truncates it with toInt, so the recorded maximum is in whole milliseconds.
            val durationInMs = XYThreadUtils.floatWithOneDecimal(totalTimeInQueue * 1.0f / 1000000).toInt()
            if (durationInMs > mApmInfo.mLargestWaitTimeInMs) {
                mApmInfo.mLargestWaitTimeInMs = durationInMs
            }
        }
    }

    companion object {
        const val LONG_WAIT_THRESHOLD = 20 // 20ms
        const val VERY_LONG_WAIT_THRESHOLD = 200 // 200ms

        private val sApmInfoMap = ConcurrentHashMap<String, ScheduledPoolApmInfo>()

        /**
         * Replaces any info already stored under the name, without taking the companion lock.
         */
        fun addApmInfo(threadPoolName: String, scheduledPoolApmInmfo: ScheduledPoolApmInfo) {
            sApmInfoMap[threadPoolName] = scheduledPoolApmInmfo
        }

        /**
         * Averages over every executed task, including those under 1 ms whose wait was never
         * added: one 30 ms wait plus two 0.5 ms waits gives 30 / 3 = 10 ms, and the integer
         * division truncates.
         */
        fun getAverageInQueueDurationForAllTask(threadPoolName: String): Int {
            val mApmInfo = sApmInfoMap[threadPoolName] ?: return 0
            val total = mApmInfo.mTotalCount.get()
            return if (total == 0) {
                0
            } else {
                (mApmInfo.mTotalWaitTimeInNs / (total * 1000000L)).toInt()
            }
        }

        /**
         * Averages only over tasks that waited at least 1 ms, so the same three tasks give 30 / 1
         * = 30 ms.
         */
        fun getAverageInQueueDuration(threadPoolName: String): Int {
            val mApmInfo = sApmInfoMap[threadPoolName] ?: return 0
            val total = mApmInfo.mQueuedTaskNum.get()
            return if (total == 0) {
                0
            } else {
                (mApmInfo.mTotalWaitTimeInNs / (total * 1000000L)).toInt()
            }
        }

        /**
         * Percentage of all executed tasks whose wait fell in the 1 to 20 ms band only; 2 of 8
         * tasks gives 25.0.
         */
        fun getQueuedRatio(threadPoolName: String): Float {
            val mApmInfo = sApmInfoMap[threadPoolName] ?: return 0f
            val total = mApmInfo.mTotalCount.get()
            return if (total == 0) {
                0f
            } else {
                XYThreadUtils.floatWithOneDecimal(mApmInfo.mWaitTaskCount.get() * 100.0f / total)
            }
        }

        fun getLongQueuedRatio(threadPoolName: String): Float {
            val mApmInfo = sApmInfoMap[threadPoolName] ?: return 0f
            val total = mApmInfo.mTotalCount.get()
            return if (total == 0) {
                0f
            } else {
                XYThreadUtils.floatWithOneDecimal(mApmInfo.mLongWaitTaskCount.get() * 100.0f / total)
            }
        }

        fun getVeryLongQueuedRatio(threadPoolName: String): Float {
            val mApmInfo = sApmInfoMap[threadPoolName] ?: return 0f
            val total = mApmInfo.mTotalCount.get()
            return if (total == 0) {
                0f
            } else {
                XYThreadUtils.floatWithOneDecimal(mApmInfo.mVeryLongWaitTaskCount.get() * 100.0f / total)
            }
        }

        fun getLargestInQueueDuration(threadPoolName: String): Int {
            val mApmInfo = sApmInfoMap[threadPoolName] ?: return 0
            return mApmInfo.mLargestWaitTimeInMs
        }

        fun getQueuedTaskNum(threadPoolName: String): Int {
            val mApmInfo = sApmInfoMap[threadPoolName] ?: return 0
            return mApmInfo.mWaitTaskCount.get()
        }

        fun getLongQueuedTaskNum(threadPoolName: String): Int {
            val mApmInfo = sApmInfoMap[threadPoolName] ?: return 0
            return mApmInfo.mLongWaitTaskCount.get()
        }

        fun getVeryLongQueuedTaskNum(threadPoolName: String): Int {
            val mApmInfo = sApmInfoMap[threadPoolName] ?: return 0
            return mApmInfo.mVeryLongWaitTaskCount.get()
        }

        fun getLastestAverageInQueueDuration(threadPoolName: String): Int {
            return -1
        }
    }
}
