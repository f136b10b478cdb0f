/*
 * Distinguishes debug-mode task statistics from monitoring-mode task statistics.
 */
package com.lorvodex.thread_lib.apm.task_info

enum class TaskExeTimeInfoType {
    DEBUG_TASK, MONITOR_TASK
}
