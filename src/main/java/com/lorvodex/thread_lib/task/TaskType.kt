package com.lorvodex.thread_lib.task

/**
 * The pool (or the main thread) that LightExecutor.execute(task, taskType) hands a task to.
 */
enum class TaskType {
    SERIAL,
    BG,
    SHORT_IO,
    LONG_IO,
    COMPUTE,
    IMMEDIATE,
    NEW_THREAD,
    MAIN_THREAD
}
