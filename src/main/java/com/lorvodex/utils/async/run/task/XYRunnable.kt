/*
 * Runnable counterpart of XYCallable: final run() calls execute() and, under the same conditions,
 * gives the worker thread the task name, restoring a name in finally even if execute() throws.
 */
package com.lorvodex.utils.async.run.task

import com.lorvodex.thread_lib.model.XYTaskPriority
import com.lorvodex.utils.async.LightExecutor
import com.lorvodex.utils.async.run.XYThreadPriority

abstract class XYRunnable(
        name: String,
        taskPriority: XYTaskPriority
) : UserBaseTask(name, taskPriority), Runnable {

    @Suppress("unused")
    constructor(name: String, oldPriority: XYThreadPriority = XYThreadPriority.NORMAL) : this(name, UserBaseTask.getNewPriority(oldPriority))

    final override fun run() {
        if (!LightExecutor.enableThreadRename || LightExecutor.isMainThread() || name.isEmpty() || name == "NOT_SET") {
            execute()
            return
        }

        // 任务名称中是否已带有_标记
        val flagInName = name.contains('_')
        var originThreadName = Thread.currentThread().name
        // For a name without '_', everything from the thread's last '_' is dropped: "worker_old"
        // running "sync" becomes "sync_" and then "worker_sync", so repeated tasks don't stack
        // suffixes.
        if (!flagInName) {
            // 去掉线程名称中最后一个_及其之后的部分，回到原始名称
            val lastLine = originThreadName.lastIndexOf('_')
            if (lastLine > 0) {
                originThreadName = originThreadName.substring(0, lastLine)
            }
        }
        val targetName = name.ifEmpty { originThreadName }
        try {
            Thread.currentThread().name = "${targetName}_"
            execute()
        } finally {
            // 执行结束后重新设置线程名称
            if (!flagInName) {
                Thread.currentThread().name = "${originThreadName}_${targetName}"
            } else {
                // With '_' in the task name, the thread's unstripped original name comes back.
                Thread.currentThread().name = originThreadName
            }
        }
    }

    abstract fun execute()

    override fun toString(): String {
        return "XYRunnable(name='$name', taskPriority=$taskPriority"
    }
}
