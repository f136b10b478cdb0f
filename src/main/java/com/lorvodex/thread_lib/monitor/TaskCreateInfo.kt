/*
 * Value holder: creation stack Throwable, Int time in ms, activity name.
 */
package com.lorvodex.thread_lib.monitor

class TaskCreateInfo(val stack: Throwable,
                     val createTimeMs: Int = 0,
                     val activityName: String = "")
