/*
 * Wraps a no-result Kotlin lambda as a named, prioritized XYRunnable.
 */
package com.lorvodex.utils.async.run.task

import com.lorvodex.thread_lib.model.XYTaskPriority

class XYLambdaRunnable(
    val action: () -> Unit,
    name: String,
    taskPriority: XYTaskPriority = XYTaskPriority.NORMAL
) : XYRunnable(name, taskPriority) {

    /**
     * Invoked from run(), which handles thread renaming around it.
     */
    override fun execute() {
        action.invoke()
    }

    override fun toString(): String {
        return "XYLambdaRunnable(name='$name', taskPriority=$taskPriority)"
    }
}
