package com.lorvodex.utils.async

import com.lorvodex.thread_lib.task.TaskType
import com.lorvodex.utils.async.run.task.XYRunnable

/**
 * Hands the task to [LightExecutor] once the delay has passed.
 */
class ExecuteDelayRunnable internal constructor(val task: XYRunnable, val taskType: TaskType) : Runnable {

  override fun run() {
    // Dispatches with the task type given at construction; no delay is applied here.
    LightExecutor.execute(task, taskType)
  }
}
