/*
 * Shared constants: string keys, run-time thresholds, not-set markers and a CPU count. Only
 * CPU_COUNT is computed at runtime, once when the object is first initialized.
 */
package com.lorvodex.thread_lib.config

object ThreadPoolConst {
    /**
     * 1 enable
     */
    const val USE_NEW_EXECUTE_OPTIMIZE = 1

    const val CONFIG_FLAG_DISABLE_PRIORITY_BLOCKING_QUEUE_SIZE_CHECK = 10000

    const val CONFIG_FLAG_DISABLE_TIME_OUT_CORE_THREAD_NUM = 9999

    const val THREAD_LIB_VERSION_KEY = "thread_lib_version"

    /**
     * Never below 4: a device reporting 2 processors gives 4, one reporting 8 gives 8.
     */
    val CPU_COUNT = Integer.max(Runtime.getRuntime().availableProcessors(), 4)

    const val KEY_LAST_SAVE_TASK_EXE_INFO_TIMESTAMP = "key_last_save_task_exe_info_timestamp"

    /**
     * 对应32位系统的占用内存大小
     */
    const val THREAD_STACK_SIZE_PARAM_FOR_CPU32 = -512 * 1024L
    const val UNDERLINE_CHAR = '_'

    const val KEY_MONITOR_TASK_STAGE = "key_monitor_task_stage"

    /**
     * 上一次线程池相关的APM信息
     */
    const val KEY_LAST_THREAD_APM_REPORT_TIME = "key_last_thread_apm_report_time"
    /**
     * 600; TaskMonitorConfig uses it as the floor for its app use time setting.
     */
    const val MIN_APP_USE_TIME_FOR_REPORT_STACK = 10 * 60

    /**
     * 最小执行时间
     */
    const val MIN_EXE_TIME_FOR_REPORT_STACK = 200

    const val MIN_EXE_TIME_FOR_REPORT_SENTRY = 500

    const val IMPORTANT_LOG_HINT = "------------>"

    // 单位：毫秒
    const val MS = 1000000

    /**
     * 长任务耗时
     */
    const val LONG_TASK_RUN_TIME = 100

    /**
     * 短任务耗时
     */
    const val SHORT_TASK_RUN_TIME = 20

    const val NOT_SET_STR = "NOT_SET"
    const val UNKNOWN = "unknown"
    const val NOT_SET_FLOAT = -1f
    /**
     * -1 marks an unset value; ThreadPoolConfig compares it with 1 to get its false default.
     */
    const val NOT_SET_INT = -1
    const val NOT_SET_LONG = -1L
    const val THREAD_APM_KEY = "thread_apm_info"
    const val THREADPOOL_APM_KEY = "thread_pool_apm_info"
    const val EMPTY_MAP_JSON_STR = "{}"
    const val EMPTY_STACK = "empty_stack"
}
