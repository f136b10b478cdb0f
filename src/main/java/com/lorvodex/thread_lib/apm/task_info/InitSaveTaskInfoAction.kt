/*
 * Acts as a plain function object that runs TaskMonitor.saveTaskInfo each time it is invoked.
 */
package com.lorvodex.thread_lib.apm.task_info

internal object InitSaveTaskInfoAction: () -> Unit{
    override fun invoke() {
        TaskMonitor.saveTaskInfo()
    }
}
