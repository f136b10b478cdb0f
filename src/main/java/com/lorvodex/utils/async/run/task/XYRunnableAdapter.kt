/*
 * Adapts either a Runnable or a Callable into an XYRunnable; each constructor sets one source and
 * nulls the other.
 */
package com.lorvodex.utils.async.run.task

import com.lorvodex.thread_lib.model.XYTaskPriority
import java.util.concurrent.Callable

class XYRunnableAdapter : XYRunnable {

    val callable: Callable<*>?
    val runnable: Runnable?

    constructor(runnable: Runnable, name: String, taskPriority: XYTaskPriority = XYTaskPriority.NORMAL) : super(name, taskPriority) {
        this.runnable = runnable
        this.callable = null
    }

    constructor(callable: Callable<*>, name: String, taskPriority: XYTaskPriority = XYTaskPriority.NORMAL) : super(name, taskPriority) {
        this.runnable = null
        this.callable = callable
    }

    override fun execute() {
        // run() yields non-null Unit, so the elvis reaches callable only when runnable is null;
        // any callable result is discarded.
        runnable?.run() ?: callable?.call()
    }

    override fun toString(): String {
        return "XYRunnableAdapter(name='$name', taskPriority=$taskPriority"
    }
}
