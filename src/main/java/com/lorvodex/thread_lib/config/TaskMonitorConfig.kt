/*
 * Top-level task monitoring settings: a monitor ratio, run-time and task-count limits, and
 * per-pool thresholds keyed by string. toString renders the whole object, map included, as
 * pretty-printed JSON through GsonUtils.
 */
package com.lorvodex.thread_lib.config

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.lorvodex.thread_lib.utils.GsonUtils
import java.util.HashMap

class TaskMonitorConfig {
    @SerializedName("monitor_task_ratio")
    var monitorTaskRatio = 0

    /**
     * The getter never returns less than MIN_APP_USE_TIME_FOR_REPORT_STACK (600): a stored 300
     * reads as 600, 900 stays 900.
     */
    @SerializedName("min_app_use_time_in_sec_for_task_monitor")
    var minAppUseTimeInSecForTaskMonitor = ThreadPoolConst.MIN_APP_USE_TIME_FOR_REPORT_STACK
        get() = Integer.max(ThreadPoolConst.MIN_APP_USE_TIME_FOR_REPORT_STACK, field)

    @SerializedName("monitor_task_min_run_time")
    var monitorTaskMinRunTime = 10

    @SerializedName("max_monitor_task_num_for_one_thread_pool")
    var maxMonitorTaskNumForOneThreadPool = 500

    @SerializedName("single_pool_task_monitor_config_map")
    var singleThreadPoolTaskMonitorConfigMap = HashMap<String, SingleThreadPoolTaskMonitorConfig>()

    override fun toString(): String {
        val type = object : TypeToken<TaskMonitorConfig>() {}.type
        return GsonUtils.gsonPretty.toJson(this, type)
    }
}
