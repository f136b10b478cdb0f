package com.lorvodex.thread_lib.task

import com.lorvodex.utils.async.run.task.XYRunnable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * Ids and registry of the tasks not yet finished (for cancelTask(id)), and the tasks that wait for
 * the app to go to the background.
 */
object ThreadPoolTaskManager {
    private val sTaskId = AtomicInteger(0)
    private val mTaskMap = ConcurrentHashMap<Int, XYBaseTask<*>>()
    private val mAppBgTaskOnceList = CopyOnWriteArrayList<Runnable>()
    private val mAppBgTaskForeverList = CopyOnWriteArrayList<Runnable>()

    fun nextTaskId(): Int = sTaskId.incrementAndGet()

    fun addTask(task: XYBaseTask<*>) {
        mTaskMap[task.mTaskId] = task
    }

    fun removeTask(taskId: Int) {
        mTaskMap.remove(taskId)
    }

    fun getTask(taskId: Int): XYBaseTask<*>? = mTaskMap[taskId]

    fun addAppBackgroundTaskOnce(task: XYRunnable) {
        mAppBgTaskOnceList.add(task)
    }

    fun addAppBackgroundTaskOnce(config: XYFutureTaskConfig, block: () -> Unit) {
        mAppBgTaskOnceList.add(Runnable { block() })
    }

    fun addAppBackgroundTaskForever(task: XYRunnable) {
        mAppBgTaskForeverList.add(task)
    }

    /**
     * Called on each switch to the background: the once-tasks run and are dropped, the
     * forever-tasks run every time.
     */
    fun executeAppBgTaskList() {
        val onceTasks = ArrayList(mAppBgTaskOnceList)
        mAppBgTaskOnceList.removeAll(onceTasks)
        onceTasks.forEach { it.run() }
        mAppBgTaskForeverList.forEach { it.run() }
    }
}
