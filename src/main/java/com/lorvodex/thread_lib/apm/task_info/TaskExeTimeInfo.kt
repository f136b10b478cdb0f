/*
 * Collects per-task execution statistics for one pool: total, average and maximum time, count and
 * long-task ratio. App run and background seconds are captured once at construction. Instances are
 * identified by task and pool name, which makes them usable as map keys and sortable slowest
 * first.
 */
package com.lorvodex.thread_lib.apm.task_info

import com.lorvodex.thread_lib.apm.thread_pool_info.ThreadPoolCoreApmInfo
import com.lorvodex.thread_lib.callback.AppLifecycle
import com.lorvodex.thread_lib.monitor.BaseItem

/**
 * 任务执行时间信息
 */
class TaskExeTimeInfo(
        var taskName: String,
        var threadPoolName: String,
        val reportMode: Int = REPORT_MODE_TOP_TASK
) : BaseItem<TaskExeTimeInfo>(), Comparable<TaskExeTimeInfo> {
    var totalExeTimeMillis = 0L
    var avgExeTimeMillis = 0
    var maxExeTimeMillis = 0
    var totalTaskNum = 0
    var longTaskRatio = 0F
    val appRunTimeInSec: Int = AppLifecycle.getAppRunTimeInSec()
    val appBgTimeInSec: Int = AppLifecycle.getAppBgTimeInSec()
    var sortByTotalNum = false
    var sortByTotalTime = false
    var sortByMaxTime = false
    var threadPoolCoreApmInfo: ThreadPoolCoreApmInfo? = null

    constructor() : this("", "")

    /**
     * 按总时间从大到小排序,其次按任务数量从多到少排序
     */
    override fun compareTo(other: TaskExeTimeInfo): Int {
        // Arguments are swapped for descending order, so a total of 500 ms sorts before 300 ms.
        val timeCompare = other.totalExeTimeMillis.compareTo(totalExeTimeMillis)
        return if (timeCompare == 0) {
            // This tie-break runs only when totals are equal, putting the higher task count first.
            other.totalTaskNum.compareTo(totalTaskNum)
        } else {
            timeCompare
        }
    }

    override fun toString(): String {
        return String.format("[ %-25s  totalTime: %-8s totalNum: %-7s avgTime: %-7s maxTime: %-8s longRatio: %-7s appTime: %-8s ]",
                taskName, totalExeTimeMillis, totalTaskNum, avgExeTimeMillis,
                maxExeTimeMillis, longTaskRatio, appRunTimeInSec)

    }

    fun getThreadPoolTotalTaskNum(): Int {
        // Returns Int.MAX_VALUE when no pool info is attached, so ratios against it come out near
        // zero rather than dividing by zero.
        return threadPoolCoreApmInfo?.totalTaskNum ?: Int.MAX_VALUE
    }

    override fun getKey(): String {
        // Built by plain concatenation of pool and task names.
        return threadPoolName + taskName
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TaskExeTimeInfo) {
            return false
        }

        if (taskName != other.taskName) {
            return false
        }
        if (threadPoolName != other.threadPoolName) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Uses only the two names, matching equals, so the changing counters never affect hashing.
        var result = 31
        result = 31 * result + taskName.hashCode()
        result = 31 * result + threadPoolName.hashCode()
        return result
    }

    companion object {
        const val REPORT_MODE_TOP_TASK  = 1
        const val REPORT_MODE_ALL_TASK  = 2
    }

}
