/*
 * Defines the callbacks the thread library uses to hand monitoring results to the host app. They
 * cover pool and thread statistics, the slowest tasks, rejected tasks and tasks left waiting too
 * long in a queue. Other members report app foreground and background changes, exceptions and a
 * version upgrade. Every member returns nothing, so data flows only outward to the implementer.
 */
package com.lorvodex.thread_lib.apm

import android.app.Activity
import com.lorvodex.thread_lib.apm.task_info.TaskExeTimeInfo
import com.lorvodex.thread_lib.apm.thread_pool_info.ThreadPoolApmInfo

interface ThreadLibCallback {
    /**
     * 线程池状态信息，如果isColdStartApm为true，表示是冷启动场景的采样数据
     */
    fun reportThreadPoolApmInfo(threadPoolApmInfo: ThreadPoolApmInfo, isColdStartApm: Boolean)

    /**
     * 线程概况
     */
    fun reportThreadApmInfo(threadApmInfo: ThreadApmInfo)

    /**
     * creatStack is nullable, so implementations must handle a task whose creation stack was not
     * recorded.
     */
    fun reportTopTask(taskExeTimeInfo: TaskExeTimeInfo, creatStack: String?)

    /**
     * 拒任务
     */
    fun reportTaskRejected(threadPoolName: String, taskName: String)

    /**
     * 队列中任务等待时间过长
     */
    fun reportLongQueueTask(
            threadPoolName: String,
            taskName: String,
            waitTimeMs: Long
    )

    /**
     * Receives only the name of the pool flagged as a duplicate.
     */
    fun reportDuplicateThreadPool(threadPoolName: String)

    /**
     * 上报APP进入前台
     */
    fun onForeground(activity: Activity)

    /**
     * 上报APP进入前台
     */
    fun onAppEnter()

    /**
     * 上报APP退入后台
     */
    fun onBackground(activity: Activity)

    /**
     * 上报APP退入后台
     */
    fun onAppExit()

    /**
     * Receives an exception built by the caller and forwards it to the app's error reporting.
     */
    fun reportCustomExceptionToSentry(exception: Exception)

    /**
     * Same contract as the custom exception report, but kept separate for long-running task
     * exceptions.
     */
    fun reportLongTaskExceptionToSentry(exception: Exception)

    /**
     * 通知上报Sentry
     * @param threadPoolName 线程池名字
     * @param zipFileName zip文件名
     */
    fun notifyReportSentry(threadPoolName: String, zipFileName: String)

    /**
     * Takes no arguments, so the implementer must work out version details itself.
     */
    fun onThreadLibVersionUpgrade()
}
