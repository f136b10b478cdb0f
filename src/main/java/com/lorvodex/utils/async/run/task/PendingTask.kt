/*
 * Pairs a task with its type and a delay in milliseconds, zero by default.
 */
package com.lorvodex.utils.async.run.task

import com.lorvodex.thread_lib.task.TaskType

class PendingTask(
        val task: XYRunnable,
        val taskType: TaskType,
        val delayedTimeInMs: Long = 0
)
