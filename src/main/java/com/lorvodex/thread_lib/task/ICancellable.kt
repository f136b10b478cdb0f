package com.lorvodex.thread_lib.task

/**
 * An original task that wants to know when XYBaseTask.cancel cancelled it.
 */
interface ICancellable {
    fun onTaskCanceled()
}
