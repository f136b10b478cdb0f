/*
 * Collects execution-time statistics for tasks on the short-IO thread pool, and tracks which of
 * that pool's tasks are currently queued or running. addTaskExeTime adds each run time to a
 * per-pool, per-task-name StatMaxSizeList. When the app goes to the background, saveTaskInfo
 * writes a JSON snapshot of these lists to a file. After the first screen of a later start,
 * loadSavedThreadPoolApmInfo reads and deletes that file. It keeps tasks with at least 5 runs,
 * takes up to 50 with the highest counts per pool, and reports each one through threadLibCallback.
 * Separately, the whenTask* hooks keep a live map of TaskReportInfo by taskId, which
 * dumpAllTaskInfo prints with any captured stacks.
 */
package com.lorvodex.thread_lib.apm.report_task

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import com.lorvodex.test.FilePathManager
import com.lorvodex.thread_lib.apm.task_info.TaskExeTimeInfo
import com.lorvodex.thread_lib.config.ThreadPoolConfigManager
import com.lorvodex.thread_lib.data_structure.StatMaxSizeList
import com.lorvodex.thread_lib.model.XYTaskPriority
import com.lorvodex.thread_lib.task.TaskType
import com.lorvodex.thread_lib.utils.GsonUtils
import com.lorvodex.thread_lib.utils.XYThreadHelper
import com.lorvodex.thread_lib.utils.XYThreadUtils
import com.lorvodex.thread_lib.utils.XhsThreadLog
import com.lorvodex.utils.adapter.XYUtilsCenter
import com.lorvodex.utils.async.LightExecutor
import com.lorvodex.utils.core.FileIOUtils
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * apm 线程任务执行耗时上报器
 */
object TaskReporter2 {

    /**
     * Holds live tasks, keyed by pool name and then by taskId. whenTaskEnqueue adds an entry with
     * startExeTimeMs = -1, whenTaskStartExecute sets it to the current uptime, and whenTaskFinish
     * removes it. Every writer checks for the short-IO name, so only that pool ever gets entries.
     */
    val mTaskMap = ConcurrentHashMap<String/*线程池名*/,
            ConcurrentHashMap<Int/*taskId*/, TaskReportInfo>>()

    /**
     * addTaskExeTime ignores any pool not in this set, which holds only the short-IO pool name.
     */
    val targetThreadPoolNameSet = setOf(
        ThreadPoolConfigManager.SHORT_IO_THREADPOOL_NAME
    )

    const val MIN_REPORT_INTERVAL_SECOND = 600

    var lastReportTimeMs: Long = 0

    /**
     * The path is resolved on first use. Save and load share it, so a snapshot written while in
     * the background in one session is read at the next start.
     */
    val currentTaskInfoFilePath by lazy {
        FilePathManager.getThreadLibFilePath(
            "current_task_info.txt"
        )
    }

    val currentTaskInfoFile: File by lazy { File(currentTaskInfoFilePath) }

    var monitorTaskExeTimeMap = ConcurrentHashMap<String/*threadPoolName*/,
            HashMap<String, StatMaxSizeList<Int>>/*taskMap*/>()

    /**
     * Must be called once to wire the reporter up. It loads and reports the previous session's
     * file 3000 ms after the first screen on a short-IO task, and registers saveTaskInfo to run
     * when the app goes to the background.
     */
    fun init() {
        LightExecutor.executeDelayedAfterFirstScreen(
            "reportSavedThreadPoolApmInfo",
            TaskType.SHORT_IO, 3000L
        ) {
            loadSavedThreadPoolApmInfo()
        }

        LightExecutor.executeWhenAppBgForever(
            "saveTaskExeTimeInfo",
            TaskType.IMMEDIATE
        ) {
            saveTaskInfo()
        }
    }

    @Synchronized
    fun addTaskExeTime(threadPoolName: String, taskName: String, exeTimeMillis: Int) {
        // Samples are dropped when reporting is disabled or the pool is not in
        // targetThreadPoolNameSet, so no inner map is ever created for them.
        if (LightExecutor.isEnableReport().not()) return
        if (isTargetThreadPool(threadPoolName).not()) return

        var taskExeTimeMap: HashMap<String, StatMaxSizeList<Int>>? =
            monitorTaskExeTimeMap[threadPoolName]
        if (taskExeTimeMap == null) {
            taskExeTimeMap = HashMap()
            // putIfAbsent returns any existing inner map, which is then used instead, so two
            // writers never end up keeping separate maps for the same pool.
            val old = monitorTaskExeTimeMap.putIfAbsent(threadPoolName, taskExeTimeMap)
            if (old != null) {
                taskExeTimeMap = old
            }
        }
        if (XYUtilsCenter.isDebug) {
            XhsThreadLog.i(
                "addTaskExeTime, monitorTaskExeTimeMap.size = "
                        + monitorTaskExeTimeMap.size
                        + ", taskExeTimeMap.size = " + taskExeTimeMap.size
                        + ", threadPoolName = " + threadPoolName
                        + ", taskName = " + taskName
                        + ", exeTimeMillis = " + exeTimeMillis
            )
        }

        // The `!!` is safe to rely on: at this point the variable holds either the existing map or
        // the one just created.
        var statMaxSizeList: StatMaxSizeList<Int>? = taskExeTimeMap!![taskName]
        if (statMaxSizeList == null) {
            // One statistics list is created for each task name, on its first sample. Later
            // samples for the same name go into that list.
            statMaxSizeList = StatMaxSizeList<Int>(Int.MAX_VALUE, 300)
            taskExeTimeMap?.put(taskName, statMaxSizeList)
        }
        statMaxSizeList?.add(exeTimeMillis)
    }

    @Synchronized
    fun getAllTaskExeTimeMapForMonitorTask(): LinkedHashMap<String/*threadPoolName*/,
            ArrayList<TaskExeTimeInfo>> {
        // Builds a fresh snapshot on every call, with pools in the concurrent map's iteration
        // order. Each task becomes a TaskExeTimeInfo filled from the aggregates of its statistics
        // list, not from individual samples.
        var exeTimeListMap = LinkedHashMap<String, ArrayList<TaskExeTimeInfo>>()

        for ((threadPoolName, taskExeTimeMap) in monitorTaskExeTimeMap) {
            val exeTimeInfoList = ArrayList<TaskExeTimeInfo>()
            exeTimeListMap[threadPoolName] = exeTimeInfoList

            for ((taskName, statList) in taskExeTimeMap) {
                val taskExeTimeInfo = TaskExeTimeInfo(
                    taskName = taskName,
                    threadPoolName = threadPoolName,
                    reportMode = 2
                )
                // Copies the sum, average, maximum, total count and over-threshold ratio that
                // StatMaxSizeList keeps. A 3-run task with times 10, 20 and 30 would give a total
                // of 60 and a maximum of 30.
                statList?.apply {
                    taskExeTimeInfo.totalExeTimeMillis = this.sum
                    taskExeTimeInfo.avgExeTimeMillis = this.averageValue()
                    taskExeTimeInfo.maxExeTimeMillis= this.maxValue
                    taskExeTimeInfo.totalTaskNum = this.totalCount
                    taskExeTimeInfo.longTaskRatio = this.getGreaterThanThresholdRatio()
                }
                exeTimeInfoList.add(taskExeTimeInfo)
            }
        }
        return exeTimeListMap
    }

    fun saveTaskInfo() {
        // In release builds, saving requires at least 200 seconds of app use; in debug there is no
        // minimum. For example, 150 seconds of use means nothing is written and any existing file
        // is left as it is.
        val appUseTimeLongEnough = (XYThreadHelper.getAppUseTimeInSeconds()
                >= (if (XYUtilsCenter.isDebug) 0 else 200))
        if (XYUtilsCenter.isDebug) {
            XhsThreadLog.i(
                "TaskReporter.saveTaskInfo(), 1, monitorTaskExeTimeMap.size = "
                        + monitorTaskExeTimeMap.size
                        + ", appUseTimeLongEnough = " + appUseTimeLongEnough
                        + ", XYThreadHelper.getAppUseTimeInSeconds() = "
                        + XYThreadHelper.getAppUseTimeInSeconds()
            )
        }

        // Nothing is written if no target pool has recorded a sample yet.
        if (appUseTimeLongEnough && monitorTaskExeTimeMap.size != 0) {
            if (XYUtilsCenter.isDebug) {
                XhsThreadLog.i("TaskReporter.saveTaskInfo(), 2")
            }

            // The snapshot is taken under the object lock through the synchronized method, so it
            // cannot interleave with addTaskExeTime.
            val exeTimeListMap = getAllTaskExeTimeMapForMonitorTask()
            // Serialized with an explicit TypeToken so Gson keeps the generic map-of-lists
            // structure. The load side parses it back with the same shape.
            val taskTimeJsonStr = if (exeTimeListMap == null) "null"
            else GsonUtils.gson.toJson(
                exeTimeListMap,
                object : TypeToken<LinkedHashMap<String, ArrayList<TaskExeTimeInfo?>?>?>() {}.type
            )

            // The write uses the same monitor as the delete in loadSavedThreadPoolApmInfo, so a
            // save cannot run in the middle of a load's delete.
            synchronized(this@TaskReporter2) {
                FileIOUtils.writeFileFromString(
                    currentTaskInfoFile,
                    taskTimeJsonStr
                )
            }
        }
    }

    /**
     * Runs only in the main process. It reads the whole file and deletes it before parsing, so
     * content that fails to parse is dropped rather than retried on the next start.
     */
    fun loadSavedThreadPoolApmInfo() {
        if (LightExecutor.isMainProcess) {
            if (XYUtilsCenter.isDebug) XhsThreadLog.i("TaskReporter.loadSavedThreadPoolApmInfo(), 1")

            if (currentTaskInfoFile.exists()) {
                val taskTimeInfoStr = FileIOUtils.readFile2String(currentTaskInfoFile)
                synchronized(this@TaskReporter2) {
                    currentTaskInfoFile.delete()
                }
                if (XYUtilsCenter.isDebug) {
                    XhsThreadLog.i(
                        "TaskReporter.loadSavedThreadPoolApmInfo(), 2, taskTimeInfoStr = "
                                + taskTimeInfoStr
                    )
                }
                // A missing, empty or unreadable file leads to no report.
                if (!taskTimeInfoStr.isNullOrEmpty()) {
                    try {
                        //将之前保存的所有APM信息读出来
                        val allTaskInfoMap =
                            GsonUtils.gson.fromJson<LinkedHashMap<String, ArrayList<TaskExeTimeInfo>>>(
                                taskTimeInfoStr,
                                object :
                                    TypeToken<LinkedHashMap<String, ArrayList<TaskExeTimeInfo>>>() {}.type
                            )
                        if (XYUtilsCenter.isDebug) {
                            XhsThreadLog.i(
                                "TaskReporter.loadSavedThreadPoolApmInfo(), 3, allTaskInfoMap.size = "
                                        + allTaskInfoMap.size
                            )
                        }

                        // An empty parsed map skips both top-N selection and reporting.
                        if (allTaskInfoMap.size > 0) {
                            //找出每个线程池Topn的任务信息集合
                            val topTaskInfoHashMap = getTopTaskExeTimeMapForMonitorTask(allTaskInfoMap)
                            // This string is used only for the debug log below. It is still built
                            // in release builds.
                            val topTaskExeTimeMapJonStr = if (topTaskInfoHashMap == null) "null"
                            else GsonUtils.gson.toJson(
                                topTaskInfoHashMap,
                                object : TypeToken<ConcurrentHashMap<String?, HashSet<TaskExeTimeInfo?>?>?>() {}.type
                            )
                            if (XYUtilsCenter.isDebug) {
                                XhsThreadLog.i(
                                    "TaskReporter.loadSavedThreadPoolApmInfo(), 4, topTaskExeTimeMapJonStr = "
                                            + topTaskExeTimeMapJonStr
                                )
                            }

                            // Pools with no qualifying tasks are left out of the result, so an
                            // empty result means nothing is reported.
                            if (topTaskInfoHashMap.size > 0) {
                                //APM 上报
                                reportTaskApm(topTaskInfoHashMap)
                            }
                        }
                        // The parsed map is cleared after use. Its entries may still be referenced
                        // by the reported sets.
                        allTaskInfoMap.clear()
                    } catch (t: Throwable) {
                        t.printStackTrace()
                        XhsThreadLog.e(t)
                    }
                }
            }
        }
    }

    /**
     * Sends each selected TaskExeTimeInfo to threadLibCallback one at a time, with null as the
     * second argument. The order within a pool follows HashSet iteration and is unspecified.
     */
    fun reportTaskApm(allTaskMap: ConcurrentHashMap<String/*threadPoolName*/,
            HashSet<TaskExeTimeInfo>>) {
        for (taskExeTimeInfoList in allTaskMap.values) {
            for (taskExeTimeInfo in taskExeTimeInfoList) {
                LightExecutor.threadLibCallback.reportTopTask(taskExeTimeInfo, null)
                if (XYUtilsCenter.isDebug) {
                    XhsThreadLog.i(
                        "TaskReporter.reportTaskApm(), taskExeTimeInfo = "
                                + GsonUtils.gsonPretty.toJson(
                            taskExeTimeInfo,
                            object : TypeToken<TaskExeTimeInfo?>() {}.type
                        )
                    )
                }
            }
        }
    }

    /**
     * 找出每个线程池Topn的任务信息集合
     */
    fun getTopTaskExeTimeMapForMonitorTask(
        allTaskInfoMap: LinkedHashMap<String/*threadPoolName*/,
                ArrayList<TaskExeTimeInfo>>
    ): ConcurrentHashMap<String/*threadPoolName*/, HashSet<TaskExeTimeInfo>> {
        // For example, a pool with 120 saved tasks, 80 of them with 5 or more runs, yields the 50
        // with the highest totalTaskNum. A pool whose list is empty or has no qualifying tasks
        // gets no key.
        val topTaskInfoHashMap =
            ConcurrentHashMap<String/*threadPoolName*/, HashSet<TaskExeTimeInfo>>()

        val entrySet: MutableSet<MutableMap.MutableEntry<String, ArrayList<TaskExeTimeInfo>>> =
            allTaskInfoMap.entries
        for ((key,taskInfoList) in entrySet) {
            if (taskInfoList.size == 0) continue
            val threadPoolName = key

            // Drops tasks with fewer than 5 runs before ranking, so rarely run tasks never take up
            // a top slot.
            val targetList =
                taskInfoList.filter { isTargetTaskExeTimeInfo(taskExeTimeInfo = it) }.toList()

            if (XYUtilsCenter.isDebug) {
                XhsThreadLog.i(
                    "getTopTaskExeTimeMapForMonitorTask, threadPoolName = "
                            + threadPoolName
                            + ", targetList.size = " + targetList.size
                )
            }

            if (targetList.size == 0) continue

            //根据完成的任务数量降序排序
            val sortedByDescending = targetList.sortedByDescending { it.totalTaskNum }

            //取前50条数据
            val topTaskList = sortedByDescending.subList(0,
                Math.min(50, sortedByDescending.size))
            //按任务数量排序标记置为true
            for (taskExeTimeInfo in topTaskList) {
                // Sets the flag on the same objects held in allTaskInfoMap, so the caller's
                // entries change too.
                taskExeTimeInfo?.sortByTotalNum = true;
            }

            //加入到结果中
            val taskInfoHashSet = HashSet<TaskExeTimeInfo>()
            // A HashSet does not keep the ranking order, and it merges entries that
            // TaskExeTimeInfo's equality considers the same.
            taskInfoHashSet.addAll(topTaskList)
            topTaskInfoHashMap[threadPoolName] = taskInfoHashSet
        }

        return topTaskInfoHashMap
    }

    /**
     * The boundary is inclusive: a task with totalTaskNum 5 qualifies and one with 4 does not. The
     * outcome is logged only in debug.
     */
    fun isTargetTaskExeTimeInfo(taskExeTimeInfo: TaskExeTimeInfo): Boolean {
        val totalTaskNum = taskExeTimeInfo.totalTaskNum
        if (totalTaskNum >= 5) {
            if (XYUtilsCenter.isDebug) {
                XhsThreadLog.d(
                    "isTargetTaskExeTimeInfo, 1, totalTaskNum = " + totalTaskNum
                            + ", taskName = " + taskExeTimeInfo.taskName + " 是目标任务"
                )
            }
            return true
        }
        if (XYUtilsCenter.isDebug) {
            XhsThreadLog.d(
                "isTargetTaskExeTimeInfo, 2, totalTaskNum = " + totalTaskNum
                        + ", taskName = " + taskExeTimeInfo.taskName + " 不是目标任务"
            )
        }
        return false
    }

    fun isTargetThreadPool(threadPoolName: String): Boolean {
        return targetThreadPoolNameSet.contains(threadPoolName)
    }

    /**
     * 当任务进入线程池排队
     */
    fun whenTaskEnqueue(threadPoolName: String, taskName: String, taskId: Int,
        taskPriority: XYTaskPriority) {
        // Only the short-IO pool is tracked, and only while reporting is enabled.
        if (ThreadPoolConfigManager.SHORT_IO_THREADPOOL_NAME == threadPoolName
            && LightExecutor.isEnableReport()) {

            // Empty names are stored as "NOT_SET" so the printed dumps still show a name.
            val realTaskName = if (taskName.isEmpty()) "NOT_SET" else taskName
            // startExeTimeMs = -1 marks the task as waiting, which getAllWaitTaskInfo selects with
            // its `< 0` test. Times use uptimeMillis, so they match whenTaskStartExecute's clock.
            val taskReportInfo = TaskReportInfo(
                threadPoolName = threadPoolName,
                taskName = realTaskName,
                taskId = taskId,
                taskPriority = taskPriority,
                enqueueTimeMs = SystemClock.uptimeMillis(),
                startExeTimeMs = -1
            )

            if (LightExecutor.needRecordTaskCreateStack()) {
                // Creating a Throwable here captures the enqueuing call stack, which
                // dumpAllTaskInfo prints later. This is done only when stack recording is enabled.
                taskReportInfo.taskCreateStack = Throwable()
            }

            var taskMap = mTaskMap[threadPoolName]
            if (taskMap == null) {
                taskMap = ConcurrentHashMap<Int, TaskReportInfo>()
                // Same putIfAbsent pattern as addTaskExeTime, so concurrent first enqueues share
                // one per-pool map.
                val oldTaskMap = mTaskMap.putIfAbsent(threadPoolName, taskMap)
                if (oldTaskMap != null) {
                    taskMap = oldTaskMap
                }
            }
            // Enqueueing the same taskId twice replaces the earlier entry, which keeps only the
            // latest enqueue time.
            taskMap?.put(taskId, taskReportInfo)
        }
    }

    /**
     * 当任务开始执行
     */
    fun whenTaskStartExecute(threadPoolName: String, taskId: Int) {
        if (ThreadPoolConfigManager.SHORT_IO_THREADPOOL_NAME == threadPoolName
            && LightExecutor.isEnableReport()) {

            val taskMap = mTaskMap[threadPoolName]
            // A task that was not recorded at enqueue, for example because reporting was off then,
            // is ignored here and stays untracked.
            if (taskMap == null || taskMap.isEmpty()) {
                return
            }
            val taskReportInfo = taskMap[taskId]
            if (taskReportInfo != null) {
                taskReportInfo.whenTaskExecute()
                // Setting a positive start time moves the task from the waiting list to the
                // executing list. The executing thread's name and id are stored for the dump.
                taskReportInfo.startExeTimeMs = SystemClock.uptimeMillis()
                taskReportInfo.exeThreadName = Thread.currentThread().name;
                taskReportInfo.exeThreadId = Thread.currentThread().id;

                if (LightExecutor.needRecordTaskCreateStack()) {
                    // The run stack is the call stack of the executing thread at start, which is
                    // different from the create stack taken at enqueue.
                    taskReportInfo.taskRunStack = Throwable()
                }
            }
        }
    }

    /**
     * 当任务结束
     */
    fun whenTaskFinish(threadPoolName: String, taskId: Int) {
        if (ThreadPoolConfigManager.SHORT_IO_THREADPOOL_NAME == threadPoolName
            && LightExecutor.isEnableReport()) {

            val taskMap = mTaskMap[threadPoolName]
            // Removing the entry takes the task out of both the executing and waiting views.
            // Unknown ids or pools are ignored.
            val taskReportInfo = taskMap?.remove(taskId)

        }
    }

    /**
     * 获取当前线程池所有正在执行的任务信息
     */
    fun getAllExeTaskInfo(threadPoolName: String): ArrayList<TaskReportInfo> {
        // Returns a new list, so callers may change it. It iterates the concurrent map without
        // locking, so tasks that start or finish during the loop may or may not be included.
        val taskExeTimeInfoList = ArrayList<TaskReportInfo>()
        val taskMap = mTaskMap[threadPoolName]
        if (taskMap == null || taskMap.isEmpty()) return taskExeTimeInfoList

        for ((_, taskReportInfo) in taskMap.entries) {
            // Executing means startExeTimeMs is positive. The list is then sorted with the
            // earliest start first, so the longest-running tasks lead.
            if (taskReportInfo != null && taskReportInfo.startExeTimeMs > 0) {
                taskExeTimeInfoList.add(taskReportInfo)
            }
        }
        if (taskExeTimeInfoList.size > 1) {
            taskExeTimeInfoList?.sortBy { it.startExeTimeMs }
        }
        return taskExeTimeInfoList
    }

    /**
     * 获取当前线程池所有等待执行的任务信息
     */
    fun getAllWaitTaskInfo(threadPoolName: String): ArrayList<TaskReportInfo> {
        val taskExeTimeInfoList = ArrayList<TaskReportInfo>()
        val taskMap = mTaskMap[threadPoolName]
        if (taskMap == null || taskMap.isEmpty()) return taskExeTimeInfoList

        for ((_, taskReportInfo) in taskMap.entries) {
            // Waiting means the -1 start time set at enqueue is still in place. The list is sorted
            // by enqueue time, oldest first.
            if (taskReportInfo != null && taskReportInfo.startExeTimeMs < 0) {
                taskExeTimeInfoList.add(taskReportInfo)
            }
        }
        if (taskExeTimeInfoList.size > 1) {
            taskExeTimeInfoList?.sortBy { it.enqueueTimeMs }
        }
        return taskExeTimeInfoList
    }

    /**
     * Builds a text summary of executing short-IO tasks. The wait and execution durations come
     * from TaskReportInfo's own properties.
     */
    fun getAllExeTaskInfoStr(): String {
        val allExeTaskInfo = getAllExeTaskInfo(ThreadPoolConfigManager.SHORT_IO_THREADPOOL_NAME)

        val strBuilder = StringBuilder()
        strBuilder.append("shortIO线程池执行的任务信息："
                + "totalNum = " + allExeTaskInfo.size + "\n")

        for (taskReportInfo in allExeTaskInfo) {
            strBuilder.append(
                "task_name："
                        + taskReportInfo.taskName
                        + ", taskId = " + taskReportInfo.taskId
                        + ", wait_time："
                        + taskReportInfo.waitTimeMs
                        + "ms, exe_time："
                        + taskReportInfo.exeTimeMs
                        + "ms, exeThreadName = " + taskReportInfo.exeThreadName
                        + ", exeThreadId = " + taskReportInfo.exeThreadId
                        + "\n"
            )
        }

        return strBuilder.toString()
    }

    /**
     * The waiting summary shows only the wait time, since these tasks have no execution data yet.
     */
    fun getAllWaitTaskInfoStr(): String {
        val allWaitTaskInfo = getAllWaitTaskInfo(ThreadPoolConfigManager.SHORT_IO_THREADPOOL_NAME)

        val strBuilder = StringBuilder()
        strBuilder.append("shortIO线程池等待的任务信息："
                + "totalNum = " + allWaitTaskInfo.size + "\n")

        for (taskReportInfo in allWaitTaskInfo) {
            strBuilder.append(
                "task_name："
                        + taskReportInfo.taskName
                        + ", taskId = " + taskReportInfo.taskId
                        + ", wait_time："
                        + taskReportInfo.waitTimeMs + "ms\n"
            )
        }
        return strBuilder.toString()
    }

    /**
     * Does nothing when reporting is disabled. Each section fetches the lists again, so counts in
     * the stack section can differ from the summaries printed just before, because tasks keep
     * moving meanwhile.
     */
    fun dumpAllTaskInfo(reason: String) {
        if (LightExecutor.isEnableReport().not()) return

        XhsThreadLog.i(
            "----------------------------->>>>  dumpAllTaskInfo(), 开始打印所有任务信息, reason = "
                    + reason + "  <<<<-----------------------------"
        )
        XhsThreadLog.i(getAllExeTaskInfoStr())

        XhsThreadLog.i("-----------------------------")

        XhsThreadLog.i(getAllWaitTaskInfoStr())

        XhsThreadLog.i("-----------------------------")

        val allExeTaskInfoList = getAllExeTaskInfo(ThreadPoolConfigManager.SHORT_IO_THREADPOOL_NAME)
        XhsThreadLog.i("allExeTaskInfoList.size = " + allExeTaskInfoList.size)
        XhsThreadLog.i("正在执行的任务的创建堆栈如下：")
        for (taskReportInfo in allExeTaskInfoList) {
            // Stacks exist only if recording was enabled at enqueue or start time. Otherwise that
            // task's block is skipped.
            val taskCreateStack = taskReportInfo.taskCreateStack
            val taskRunStack = taskReportInfo.taskRunStack
            if (taskCreateStack != null) {
                XhsThreadLog.i(
                    "task_name："
                            + taskReportInfo.taskName
                            + ", taskId = " + taskReportInfo.taskId
                            + ", 创建堆栈："
                            + "\n" + XYThreadUtils.throwable2StrForKotlin(taskCreateStack)
                )
            }
            if (taskRunStack != null) {
                XhsThreadLog.i(
                    "task_name："
                            + taskReportInfo.taskName
                            + ", taskId = " + taskReportInfo.taskId
                            + ", 运行堆栈："
                            + "\n" + XYThreadUtils.throwable2StrForKotlin(taskRunStack)
                )
            }
        }

        val allWaitTaskInfoList = getAllWaitTaskInfo(ThreadPoolConfigManager.SHORT_IO_THREADPOOL_NAME)
        XhsThreadLog.i("allWaitTaskInfoList.size = " + allWaitTaskInfoList.size)
        XhsThreadLog.i("正在排队的任务的运行堆栈如下：")
        // Waiting tasks can only have a create stack, because the run stack is captured at start,
        // so only the create stack is printed here.
        for (taskReportInfo in allWaitTaskInfoList) {
            val taskCreateStack = taskReportInfo.taskCreateStack
            if (taskCreateStack != null) {
                XhsThreadLog.i(
                    "task_name："
                            + taskReportInfo.taskName
                            + ", taskId = " + taskReportInfo.taskId
                            + ", 创建堆栈："
                            + "\n" + XYThreadUtils.throwable2StrForKotlin(taskCreateStack)
                )
            }
        }

        XhsThreadLog.i(
            "----------------------------->>>>  dumpAllTaskInfo(), 结束打印所有任务信息  "
                    + "<<<<-----------------------------"
        )
    }
}
