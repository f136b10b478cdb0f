/*
 * Per-pool task monitoring thresholds, defaulting to 10 000 ms maximum run time, 1000 average and
 * 5 tasks.
 */
package com.lorvodex.thread_lib.config

import com.google.gson.annotations.SerializedName

class SingleThreadPoolTaskMonitorConfig {
    /**
     * 10s, 最大线程执行时间对于
     */
    @SerializedName("min_max_task_run_time")
    var minMaxTaskRunTime = 10 * 1000

    @SerializedName("min_avg_task_run_time")
    var minAvgTaskRunTime = 1000

    @SerializedName("min_task_num")
    var minTaskNum = 5
}
