/*
 * Acts as a plain function object that runs TaskMonitor.loadSavedThreadPoolApmInfo each time it is
 * invoked.
 */
package com.lorvodex.thread_lib.apm.task_info

internal object InitLoadSavedInfoAction: () -> Unit{
    override fun invoke() {
        TaskMonitor.loadSavedThreadPoolApmInfo()
    }
}
