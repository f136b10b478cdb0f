/*
 * Adapts either a Runnable or a no-argument Kotlin function into an XYRunnable with a name and
 * priority, both passed to the superclass. Each constructor stores its argument in executable, and
 * execute checks its type to call it.
 */
package com.lorvodex.utils.async.run.task

import com.lorvodex.thread_lib.model.XYTaskPriority

class XYRunnableWrapper : XYRunnable {
    val executable: Any

    constructor(
            runnable: Runnable,
            name: String,
            taskPriority: XYTaskPriority = XYTaskPriority.NORMAL
    ) : super(name, taskPriority) {
        executable = runnable
    }

    constructor(
            task: () -> Unit,
            name: String,
            taskPriority: XYTaskPriority = XYTaskPriority.NORMAL
    ) : super(name, taskPriority) {
        executable = task
    }

    override fun execute() {
        // Only the two constructors set executable, so one of these branches always matches.
        when (executable) {
            is Runnable -> executable.run()
            is Function0<*> -> (executable as () -> Unit).invoke()
        }
    }

    override fun toString(): String {
        return "XYRunnableWrapper(name='$name', taskPriority=$taskPriority)"
    }

}
