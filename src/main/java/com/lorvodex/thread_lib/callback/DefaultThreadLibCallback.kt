/*
 * A ThreadLibCallback whose methods all return without effect, except reportTaskRejected, which
 * logs the rejected task and pool names at info level. Lifecycle hooks, task and APM reports, and
 * exception reports sent to it are therefore dropped, so installing it gives the thread library a
 * target that needs no host setup.
 */
package com.lorvodex.thread_lib.callback

import android.app.Activity
import com.lorvodex.thread_lib.apm.ThreadApmInfo
import com.lorvodex.thread_lib.apm.ThreadLibCallback
import com.lorvodex.thread_lib.apm.task_info.TaskExeTimeInfo
import com.lorvodex.thread_lib.apm.thread_pool_info.ThreadPoolApmInfo
import com.lorvodex.thread_lib.utils.XhsThreadLog

object DefaultThreadLibCallback : ThreadLibCallback {
    override fun onBackground(activity: Activity) {
    }

    override fun onForeground(activity: Activity) {
    }

    override fun onAppExit() {
    }

    override fun onAppEnter() {
    }

    override fun reportTopTask(taskExeTimeInfo: TaskExeTimeInfo, creatStack: String?) {
    }

    /**
     * Logs the names only; the rejected task is neither retried nor rethrown here.
     */
    override fun reportTaskRejected(threadPoolName: String, taskName: String) {
        XhsThreadLog.i("zhangsan, DefaultThreadLibCallback.reportTaskRejected, taskName = [$taskName], threadPoolName = [$threadPoolName]")
    }

    override fun reportCustomExceptionToSentry(exception: Exception) {
    }

    override fun reportLongTaskExceptionToSentry(exception: Exception) {
    }

    override fun reportThreadApmInfo(threadApmInfo: ThreadApmInfo) {
    }

    override fun reportThreadPoolApmInfo(threadPoolApmInfo: ThreadPoolApmInfo, isColdStartApm: Boolean) {
    }

    override fun onThreadLibVersionUpgrade() {
    }

    override fun notifyReportSentry(threadPoolName: String, zipFileName: String) {
    }

    override fun reportLongQueueTask(threadPoolName: String, taskName: String, waitTimeMs: Long) {
    }

    override fun reportDuplicateThreadPool(threadPoolName: String) {
    }
}
