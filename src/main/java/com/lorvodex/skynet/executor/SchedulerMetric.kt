/*
 * Holds a task's submission and run-start times from elapsedRealtime.
 */
package com.lorvodex.skynet.executor

data class SchedulerMetric(val start: Long, val end: Long)
