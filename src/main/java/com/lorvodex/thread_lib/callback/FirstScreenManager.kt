/*
 * Holds back tasks and callbacks until the first screen is reported shown. Before that,
 * addPendingTask sorts each task into one of four queues: main thread or other, immediate or
 * delayed. addFirstScreenCallback queues lambdas in the same way. notifyFirstScreenCallback sets
 * the flag under this object's lock and then drains everything in a fixed order: main-thread
 * immediate, main-thread delayed, callbacks, other immediate, other delayed. Once the flag is set,
 * both add methods send their work straight to LightExecutor or run it at once.
 */
package com.lorvodex.thread_lib.callback

import com.lorvodex.thread_lib.task.TaskType
import com.lorvodex.thread_lib.utils.XhsThreadLog
import com.lorvodex.utils.async.LightExecutor
import com.lorvodex.utils.async.run.task.PendingTask
import com.lorvodex.utils.async.run.task.XYRunnable
import java.util.concurrent.ConcurrentLinkedQueue

object FirstScreenManager {

    private val mPendingTaskListForMainThread = ConcurrentLinkedQueue<PendingTask>()
    private val mDelayedPendingTaskListForMainThread = ConcurrentLinkedQueue<PendingTask>()

    private val mPendingTaskList = ConcurrentLinkedQueue<PendingTask>()
    private val mDelayedPendingTaskList = ConcurrentLinkedQueue<PendingTask>()

    private val firstScreenCallbackList = ConcurrentLinkedQueue<() -> Unit>()

    @Volatile
    var hasFirstScreenShown = false
        private set

    @Synchronized
    fun addFirstScreenCallback(callback: () -> Unit) {
        // 如果首屏已加载完毕 直接执行回调
        if (hasFirstScreenShown) {
            // Runs on the caller's thread while this object's lock is held.
            callback.invoke()
            return
        }
        firstScreenCallbackList.add(callback)
    }

    @Synchronized
    fun addPendingTask(task: XYRunnable, taskType: TaskType, delayedInMs: Long = 0) {
        // 注意，有可能此方法是异步，也有可能是同步
        if (hasFirstScreenShown) {
            if (taskType == TaskType.MAIN_THREAD) {
                // A delay of 0 or less counts as no delay; for example, -5 posts at once.
                if (delayedInMs <= 0) {
                    LightExecutor.postOnMainThread(task)
                } else {
                    LightExecutor.postDelayedOnMainThread(task, delayedInMs)
                }
            } else {
                if (delayedInMs <= 0) {
                    LightExecutor.execute(task, taskType)
                } else {
                    LightExecutor.executeDelay(task, taskType, delayedInMs)
                }
            }
            return
        }

        // 如果没有加载完毕
        if (taskType == TaskType.MAIN_THREAD) {
            // 放入待处理的list中
            if (delayedInMs <= 0) {
                mPendingTaskListForMainThread.add(PendingTask(task, taskType))
            } else {
                mDelayedPendingTaskListForMainThread.add(PendingTask(task, taskType, delayedInMs))
            }
        } else {
            // 放入待处理的list中
            if (delayedInMs <= 0) {
                mPendingTaskList.add(PendingTask(task, taskType))
            } else {
                mDelayedPendingTaskList.add(PendingTask(task, taskType, delayedInMs))
            }
        }
    }

    fun notifyFirstScreenCallback() {
        XhsThreadLog.d("FirstScreenManager.notifyFirstScreenCallback()")

        // Set before draining, under the lock that the add methods hold, so work they add either is
        // in the lists before the drain starts or goes straight to executors.
        synchronized(this) { hasFirstScreenShown = true }
        // 执行主线程待处理的任务
        for (pendingTask in mPendingTaskListForMainThread) {
            if (pendingTask != null) {
                LightExecutor.postOnMainThread(pendingTask.task)
            }
        }
        mPendingTaskListForMainThread.clear()

        for (delayedPendingTask in mDelayedPendingTaskListForMainThread) {
            if (delayedPendingTask != null) {
                if (delayedPendingTask.delayedTimeInMs > 0) {
                    LightExecutor.postDelayedOnMainThread(delayedPendingTask.task, delayedPendingTask.delayedTimeInMs)
                } else {
                    LightExecutor.postOnMainThread(delayedPendingTask.task)
                }
            }
        }
        mDelayedPendingTaskListForMainThread.clear()

        // 执行首屏回调
        for (firstScreenCallback in firstScreenCallbackList) {
            // Invoked inline on the notifying thread; when that is the main thread, they finish
            // before any of the main-thread tasks posted above get to run.
            firstScreenCallback?.invoke()
        }
        firstScreenCallbackList.clear()

        // 执行其它线程待处理任务
        for (pendingTask in mPendingTaskList) {
            if (pendingTask != null) {
                LightExecutor.execute(pendingTask.task, pendingTask.taskType)
            }
        }
        mPendingTaskList.clear()

        // 执行其它线程延迟任务
        for (delayedPendingTask in mDelayedPendingTaskList) {
            if (delayedPendingTask != null) {
                // The delay counts from this call, not from when the task was queued; a task added
                // at 0 with 2000 ms and released at 5000 runs around 7000.
                LightExecutor.executeDelay(delayedPendingTask.task, delayedPendingTask.taskType, delayedPendingTask.delayedTimeInMs)
            }
        }
        mDelayedPendingTaskList.clear()
    }
}
