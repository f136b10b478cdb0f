/*
 * Wraps a Kotlin lambda as a named XYCallable returning its result.
 */
package com.lorvodex.utils.async.run.task

import com.lorvodex.thread_lib.model.XYTaskPriority

class XYLambdaCallable<R>(
    val action: () -> R,
    name: String,
    taskPriority: XYTaskPriority = XYTaskPriority.NORMAL
) : XYCallable<R>(name, taskPriority) {
    /**
     * The lambda runs inside call()'s thread-renaming wrapper.
     */
    override fun execute(): R {
        return action.invoke()
    }

    override fun toString(): String {
        return "XYLambdaRunnable(name='$name', taskPriority=$taskPriority"
    }
}
