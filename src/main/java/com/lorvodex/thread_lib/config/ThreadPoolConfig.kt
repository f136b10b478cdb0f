/*
 * Root thread pool configuration: global switches, the task monitoring block, a set of
 * configurable pool names and a string-keyed map of SingleThreadPoolConfig entries. toString
 * serializes all of it, nested objects included, to pretty JSON.
 */
package com.lorvodex.thread_lib.config

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.lorvodex.thread_lib.utils.GsonUtils
import com.lorvodex.utils.async.LightExecutor
import java.util.HashMap
import java.util.HashSet

class ThreadPoolConfig {

    // 是否开启线程重命名
    @SerializedName("enable_thread_rename")
    var enableThreadRename: Boolean = true

    // 线程池配置版本号
    @SerializedName("config_version_code")
    var configVersionCode = LightExecutor.THREAD_LIB_VERSION_CODE

    /**
     * NOT_SET_INT is -1, so this compares -1 == 1 and defaults to false.
     */
    @SerializedName("local_config_enable")
    var localConfigEnabled: Boolean = ThreadPoolConst.NOT_SET_INT == 1

    @SerializedName("task_monitor_config")
    var taskMonitorConfig = TaskMonitorConfig()

    @SerializedName("configurable_threadpool_set")
    var configurableThreadPoolNameSet = HashSet<String>()

    @SerializedName("min_wait_time_for_report_sentry")
    var minWaitTimeForReportSentry: Long = 1000

    @SerializedName("thread_pool_config_map")
    var threadPoolConfigMap = HashMap<String, SingleThreadPoolConfig>()

    override fun toString(): String {
        val type = object : TypeToken<ThreadPoolConfig>() {}.type
        return GsonUtils.gsonPretty.toJson(this, type)
    }
}
