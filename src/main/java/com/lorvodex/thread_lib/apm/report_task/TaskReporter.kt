/*
 * Records thread-pool task activity for diagnostics and reports the busiest tasks from an earlier
 * run. Run times from the six listed pools go into monitorTaskExeTimeMap through addTaskExeTime.
 * saveTaskInfo writes that map as JSON to a file when the app goes to the background. On a later
 * start, loadSavedThreadPoolApmInfo reads and deletes the file, keeps the top tasks of each pool
 * and passes them to the library callback. Separately, the whenTask* hooks keep mTaskMap of live
 * tasks keyed by task id, and dumpAllTaskInfo writes that map, plus a pool's own queue, into a
 * zipped text file for upload.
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
import com.lorvodex.thread_lib.task.XYFutureTask
import com.lorvodex.thread_lib.task.XYTaskState
import com.lorvodex.thread_lib.thread_pool.LightThreadPoolExecutor
import com.lorvodex.thread_lib.utils.GsonUtils
import com.lorvodex.thread_lib.utils.XYThreadHelper
import com.lorvodex.thread_lib.utils.XYThreadUtils
import com.lorvodex.thread_lib.utils.XhsThreadLog
import com.lorvodex.utils.adapter.XYUtilsCenter
import com.lorvodex.utils.async.LightExecutor
import com.lorvodex.utils.core.FileIOUtils
import com.lorvodex.utils.core.FileUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * A singleton, so all callers share the maps below. Methods that change mTaskMap or the monitor
 * map lock on this object.
 */
object TaskReporter {

    /**
     * Builds the timestamp in dump zip names. In this object it is used only inside
     * dumpAllTaskInfo's synchronized(this) block, which matters because SimpleDateFormat keeps
     * mutable state while it formats.
     */
    val outputFormat = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.getDefault())

    /**
     * Live tasks keyed by task id. whenTaskEnqueue adds an entry, whenTaskStartExecute fills its
     * start fields, and whenTaskFinish, whenTaskCancel or whenTaskRejected remove it. A task id
     * enqueued twice replaces the first entry.
     */
    val mTaskMap = ConcurrentHashMap<Int, TaskReportInfo>()

    /**
     * Only these pool names pass isTargetThreadPool, so run times from any other pool are dropped
     * in addTaskExeTime.
     */
    val targetThreadPoolNameSet = setOf(
        ThreadPoolConfigManager.SHORT_IO_THREADPOOL_NAME,
        ThreadPoolConfigManager.LONG_IO_THREADPOOL_NAME,
        ThreadPoolConfigManager.COMPUTE_THREADPOOL_NAME,
        ThreadPoolConfigManager.IMMEDIATE_THREADPOOL_NAME,
        ThreadPoolConfigManager.BG_THREADPOOL_NAME,
        ThreadPoolConfigManager.SERIAL_THREADPOOL_NAME,
    )

    const val MIN_REPORT_INTERVAL_SECOND = 600


    /**
     * Lazy, so the path is looked up only the first time the snapshot file is saved or loaded.
     */
    val currentTaskInfoFilePath by lazy {
        FilePathManager.getThreadLibFilePath("current_task_info.txt")
    }

    val currentTaskInfoFile by lazy {
        File(currentTaskInfoFilePath)
    }

    var monitorTaskExeTimeMap = ConcurrentHashMap<String, HashMap<String, StatMaxSizeList<Int>>>()   // 需要监控的任务

    var lastReportTimeMap = ConcurrentHashMap<String, Long>()

    const val DUMP_FILE_PREFIX = "dump_pool_task_info"

    /**
     * Sets up the save and load cycle. A snapshot is written each time the app goes to the
     * background. The snapshot left by an earlier run is read on a new thread 3000 ms after the
     * first screen.
     */
    fun init() {
        LightExecutor.executeDelayedAfterFirstScreen(
            "reportSavedThreadPoolApmInfo",
            TaskType.NEW_THREAD,
            3000L
        ) { loadSavedThreadPoolApmInfo() }

        LightExecutor.executeWhenAppBgForever("saveTaskExeTimeInfo", TaskType.NEW_THREAD) {
            saveTaskInfo()
        }
    }

    /**
     * Adds one run time to the task's statistics, creating the pool map and the task's list the
     * first time each is seen. Locked on the object, so a concurrent snapshot never sees a
     * half-built inner map.
     */
    @Synchronized
    fun addTaskExeTime(
        threadPoolName: String,
        taskName: String,
        exeTimeMillis: Int
    ) {
        // Nothing is collected while reporting is off, so a later snapshot holds only runs
        // recorded while it was on.
        if (!LightExecutor.isEnableReport()) return
        if (!isTargetThreadPool(threadPoolName)) return
        var tPoolMap: HashMap<String, StatMaxSizeList<Int>>? = monitorTaskExeTimeMap[threadPoolName]
        if (tPoolMap == null) {
            tPoolMap = HashMap()
            // putIfAbsent keeps an existing pool map if one is present, so recorded times are
            // never replaced by an empty map.
            val oldMap = monitorTaskExeTimeMap.putIfAbsent(threadPoolName, tPoolMap)
            if (oldMap != null) {
                tPoolMap = oldMap
            }
        }
        var taskRunTimeList = tPoolMap[taskName]
        if (taskRunTimeList == null) {
            // One list per task name. Runs of different tasks with the same name in one pool share
            // a single list.
            taskRunTimeList =
                StatMaxSizeList(
                    Int.MAX_VALUE,
                    300
                )
            tPoolMap[taskName] = taskRunTimeList
        }
        taskRunTimeList.add(exeTimeMillis)
    }

    /**
     * Turns the live statistics into plain TaskExeTimeInfo objects per pool, in the map's
     * iteration order. It shares the object lock with addTaskExeTime, so no run is added while a
     * list is read.
     */
    @Synchronized
    fun getAllTaskExeTimeMapForMonitorTask(): LinkedHashMap<String, ArrayList<TaskExeTimeInfo>> {
        val allTaskExeTimeMap =
            LinkedHashMap<String, ArrayList<TaskExeTimeInfo>>()
        for ((threadPoolName, taskExeTimeMap) in monitorTaskExeTimeMap) {
            val taskTimeInfoArray = ArrayList<TaskExeTimeInfo>()
            allTaskExeTimeMap[threadPoolName] = taskTimeInfoArray
            for ((key, statList) in taskExeTimeMap) {
                val temp = TaskExeTimeInfo(key, threadPoolName, 2)
                // If a list is absent, the entry is still added with only its name and pool set.
                if (statList != null) {
                    val sum = statList.sum
                    temp.totalExeTimeMillis = sum
                    temp.avgExeTimeMillis = statList.averageValue()
                    temp.maxExeTimeMillis = statList.maxValue
                    temp.totalTaskNum = statList.totalCount
                    val longTaskRatio = statList.greaterThanThresholdRatio.toFloat()
                    temp.longTaskRatio = longTaskRatio
                }
                taskTimeInfoArray.add(temp)
            }
        }
        return allTaskExeTimeMap
    }

    /**
     * Saves the current run's statistics, which are kept in memory only, so a later start can
     * report them.
     */
    fun saveTaskInfo() {
        // A release build saves only after at least 200 seconds of app use, so a run of 150
        // seconds writes nothing. A debug build always passes this check.
        val appUseTimeLongEnough = XYThreadHelper.getAppUseTimeInSeconds() >= if (XYUtilsCenter.isDebug) {
            0
        } else {
            200
        }
        if (XYUtilsCenter.isDebug) {
            XhsThreadLog.i("TaskReporter.saveTaskInfo(), 1, monitorTaskExeTimeMap.size = ${monitorTaskExeTimeMap.size}, appUseTimeLongEnough = $appUseTimeLongEnough, XYThreadHelper.getAppUseTimeInSeconds() = ${XYThreadHelper.getAppUseTimeInSeconds()}")
        }
        // An empty map writes nothing, which leaves any file that is already there in place.
        if (appUseTimeLongEnough && monitorTaskExeTimeMap.size != 0) {
            if (XYUtilsCenter.isDebug) {
                XhsThreadLog.i("TaskReporter.saveTaskInfo(), 2")
            }
            // The snapshot is built under the object lock, but JSON encoding runs outside it, so
            // task threads calling addTaskExeTime are blocked only while the snapshot is copied.
            val allTaskExeTimeMap = getAllTaskExeTimeMapForMonitorTask()
            val allTaskExeTimeMapJonStr =
                GsonUtils.gson.toJson(
                    allTaskExeTimeMap,
                    object : TypeToken<LinkedHashMap<String, ArrayList<TaskExeTimeInfo>>>() {}.type
                )
            // Held on this object, like the read and delete in loadSavedThreadPoolApmInfo, so a
            // write and a read or delete of the same file never interleave.
            synchronized(this) {
                FileIOUtils.writeFileFromString(
                    currentTaskInfoFile,
                    allTaskExeTimeMapJonStr
                )
            }
        }
    }

    /**
     * Reads the snapshot saved by an earlier run, reduces it to the top tasks of each pool and
     * reports them.
     */
    fun loadSavedThreadPoolApmInfo() {
        // Returns early outside the main process, so the file is neither read nor deleted there.
        if (!LightExecutor.isMainProcess) return
        if (!LightExecutor.isEnableReport()) return
        if (XYUtilsCenter.isDebug) {
            XhsThreadLog.i("TaskReporter.loadSavedThreadPoolApmInfo(), 1")
        }
        if (currentTaskInfoFile.exists()) {
            // The file is read and deleted before parsing, under the lock saveTaskInfo writes it
            // with, so a snapshot being written is never read half-way. A snapshot is reported at
            // most once, and unparseable content is not retried on the next launch.
            val taskTimeInfoStr = synchronized(this) { FileIOUtils.readFile2String(currentTaskInfoFile).also { currentTaskInfoFile.delete() } }
            if (XYUtilsCenter.isDebug) {
                XhsThreadLog.i("TaskReporter.loadSavedThreadPoolApmInfo(), 2, taskTimeInfoStr = $taskTimeInfoStr")
            }
            // An empty or unreadable file has already been deleted at this point, so it is simply
            // dropped.
            if (taskTimeInfoStr.isNullOrEmpty()) return
            try {
                val allTaskInfoMap =
                    GsonUtils.gson.fromJson<LinkedHashMap<String, ArrayList<TaskExeTimeInfo>>>(
                        taskTimeInfoStr,
                        object :
                            TypeToken<LinkedHashMap<String, ArrayList<TaskExeTimeInfo>>>() {}.type
                    )
                if (XYUtilsCenter.isDebug) {
                    XhsThreadLog.i("TaskReporter.loadSavedThreadPoolApmInfo(), 3, allTaskInfoMap.size = ${allTaskInfoMap.size}")
                }
                // A map with no pools skips ranking and reporting. The JSON built below is used
                // only for the debug log.
                if (allTaskInfoMap.size > 0) {
                    val allTaskMap = getTopTaskExeTimeMapForMonitorTask(allTaskInfoMap)
                    val allTaskMapJsonStr =
                        GsonUtils.gson.toJson(
                            allTaskMap,
                            object :
                                TypeToken<ConcurrentHashMap<String, HashSet<TaskExeTimeInfo>>>() {}.type
                        )
                    if (XYUtilsCenter.isDebug) {
                        XhsThreadLog.i("TaskReporter.loadSavedThreadPoolApmInfo(), 4, topTaskExeTimeMapJonStr = $allTaskMapJsonStr")
                    }
                    // A pool where no task passes isTargetTaskExeTimeInfo adds no entry, so if
                    // none pass, nothing is reported.
                    if (allTaskMap.isNotEmpty()) reportTaskApm(allTaskMap)
                }
                allTaskInfoMap.clear()
            } catch (e: Throwable) {
                e.printStackTrace()
                XhsThreadLog.e(e)
            }
        }
    }

    /**
     * Sends every kept TaskExeTimeInfo, across all pools, through threadLibCallback.reportTopTask
     * with a null second argument, one call per entry.
     */
    fun reportTaskApm(allTaskMap: ConcurrentHashMap<String, HashSet<TaskExeTimeInfo>>) {
        for (onePool in allTaskMap.values) {
            for (taskExeTimeInfo in onePool) {
                LightExecutor.threadLibCallback.reportTopTask(taskExeTimeInfo, null)
                if (XYUtilsCenter.isDebug) {
                    val taskExeTimeInfoStr =
                        GsonUtils.gsonPretty.toJson(taskExeTimeInfo, object : TypeToken<TaskExeTimeInfo>() {}.type)
                    XhsThreadLog.i("TaskReporter.reportTaskApm(), taskExeTimeInfo = $taskExeTimeInfoStr")
                }
            }
        }
    }

    /**
     * 在所有任务中筛选出TopN个，用于上报
     */
    fun getTopTaskExeTimeMapForMonitorTask(allTaskInfoMap: LinkedHashMap<String, ArrayList<TaskExeTimeInfo>>): ConcurrentHashMap<String, HashSet<TaskExeTimeInfo>> {
        // For each pool, keeps tasks that ran at least 5 times, sorts them by run count with the
        // highest first, and keeps the first 50. Pools with no list or no task that qualifies are
        // left out of the result.
        val topTaskMap = ConcurrentHashMap<String, HashSet<TaskExeTimeInfo>>()
        for ((threadPoolName, allTaskTimeInfo) in allTaskInfoMap) {
            if (allTaskTimeInfo.isEmpty()) {
                continue
            }
            val targetList = ArrayList<TaskExeTimeInfo>()
            for (taskExeTimeInfo in allTaskTimeInfo) {
                if (isTargetTaskExeTimeInfo(taskExeTimeInfo)) {
                    targetList += taskExeTimeInfo
                }
            }

            if (XYUtilsCenter.isDebug) {
                XhsThreadLog.i("getTopTaskExeTimeMapForMonitorTask, threadPoolName = $threadPoolName, targetList.size = ${targetList.size}")
            }
            if (targetList.isEmpty()) {
                continue
            }

            // For example, 120 tasks where 80 qualify are sorted by totalTaskNum, and subList(0,
            // 50) keeps the 50 with the most runs. With 30 that qualify, all 30 are kept.
            val sorted = targetList.sortedByDescending { it.totalTaskNum }
            val topList = sorted.subList(0, Math.min(50, sorted.size))
            // Marks the kept entries, and the mark is serialized with them when reported.
            topList.forEach { it.sortByTotalNum = true }
            // The HashSet does not keep the sorted order, so the report order within a pool is not
            // the ranking order.
            val fixTopSet = HashSet<TaskExeTimeInfo>()
            fixTopSet.addAll(topList)
            topTaskMap[threadPoolName] = fixTopSet
        }
        return topTaskMap
    }


    /**
     * 筛选出符合要求的TaskTimeInfo
     */
    fun isTargetTaskExeTimeInfo(taskExeTimeInfo: TaskExeTimeInfo): Boolean {
        // A task counts only when totalTaskNum is at least 5. A task that ran 4 times returns
        // false and is never reported.
        val totalTaskNum = taskExeTimeInfo.totalTaskNum
        if (totalTaskNum >= 5) {
            if (XYUtilsCenter.isDebug) {
                XhsThreadLog.d("isTargetTaskExeTimeInfo, 1, totalTaskNum = ${totalTaskNum}, taskName = ${taskExeTimeInfo.taskName} 是目标任务")
            }
            return true
        } else {
            if (XYUtilsCenter.isDebug) {
                XhsThreadLog.d("isTargetTaskExeTimeInfo, 2, totalTaskNum = ${totalTaskNum}, taskName = ${taskExeTimeInfo.taskName} 不是目标任务")
            }
            return false
        }
    }


    /**
     * Exact, case-sensitive match against the six configured names.
     */
    fun isTargetThreadPool(threadPoolName: String): Boolean {
        return targetThreadPoolNameSet.contains(threadPoolName)
    }


    /**
     * 任务入队时调用
     */
    fun whenTaskEnqueue(
        taskName: String,
        taskId: Int,
        taskPriority: XYTaskPriority,
        fromReject: Boolean = false
    ) {
        // Records a newly queued task in mTaskMap with state INQUEUE. Tasks enqueued while
        // reporting is off are never tracked, so later hooks for them find no entry.
        if (!LightExecutor.isEnableReport()) return
        // Empty names are stored as "NOT_SET" so dump lines always show a name.
        val tmpTaskName = if (taskName.isEmpty()) "NOT_SET" else taskName
        // The enqueue time uses uptimeMillis, the same clock whenTaskStartExecute uses. The start
        // time is left at -1L, which getAllWaitTaskInfo uses to treat the task as waiting.
        val taskEnqueueTimeMs = SystemClock.uptimeMillis()
        val temp = TaskReportInfo(
            ThreadPoolConfigManager.SHORT_IO_THREADPOOL_NAME,
            tmpTaskName,
            taskId,
            taskPriority,
            taskEnqueueTimeMs,
            -1L,
            fromReject
        )
        temp.taskState = XYTaskState.INQUEUE
        if (LightExecutor.needRecordTaskCreateStack()) {
            // The Throwable is never thrown. It only captures the enqueuing thread's stack so
            // dumps can print where the task was created.
            temp.taskCreateStack = Throwable()
        }
        // Locked like the removal hooks, so an insert and a removal for the same id follow one
        // another and never overlap.
        synchronized(this) {
            mTaskMap[taskId] = temp
        }
    }

    /**
     * 任务开始执行时调用
     */
    fun whenTaskStartExecute(taskId: Int) {
        // Marks a tracked task as running on the current thread. It takes no lock and changes only
        // the fields of an existing entry. An unknown id, for example one that was already
        // removed, is ignored.
        if (!LightExecutor.isEnableReport()) return
        val taskReportInfo = mTaskMap[taskId]
        if (taskReportInfo != null) {
            taskReportInfo.whenTaskExecute()
            taskReportInfo.taskState = XYTaskState.RUNNING
            // A positive start time moves the entry from getAllWaitTaskInfo's results to
            // getAllExeTaskInfo's results.
            taskReportInfo.startExeTimeMs = SystemClock.uptimeMillis()
            taskReportInfo.exeThreadName = Thread.currentThread().name
            taskReportInfo.exeThreadId = Thread.currentThread().id
            if (LightExecutor.needRecordTaskCreateStack()) {
                taskReportInfo.taskRunStack = Throwable()
            }
        }
    }

    /**
     * 任务执行成功后调用
     */
    fun whenTaskFinish(taskId: Int) {
        if (!LightExecutor.isEnableReport()) return
        // The state is set before the entry is removed, so a dump that has already copied mTaskMap
        // and still holds this entry may show COMPLETE.
        synchronized(this) {
            val taskReportInfo = mTaskMap[taskId]
            if (taskReportInfo != null) {
                taskReportInfo.taskState = XYTaskState.COMPLETE
            }
            mTaskMap.remove(taskId)
        }
    }

    /**
     * 任务被取消时调用
     */
    fun whenTaskCancel(taskId: Int) {
        if (!LightExecutor.isEnableReport()) return
        // Same as whenTaskFinish, except the entry is marked CANCELED before removal.
        synchronized(this) {
            val taskReportInfo = mTaskMap[taskId]
            if (taskReportInfo != null) {
                taskReportInfo.taskState = XYTaskState.CANCELED
            }
            mTaskMap.remove(taskId)
        }
    }

    /**
     * 任务被拒绝时调用
     */
    fun whenTaskRejected(taskId: Int) {
        if (!LightExecutor.isEnableReport()) return
        // A rejected task's entry is removed without a state change.
        synchronized(this) {
            mTaskMap.remove(taskId)
        }
    }

    /**
     * Selects entries that have started, meaning startExeTimeMs is above 0, and sorts them by
     * start time so the task running longest comes first. An empty map returns an empty list.
     */
    fun getAllExeTaskInfo(taskMap: ConcurrentHashMap<Int, TaskReportInfo>): ArrayList<TaskReportInfo> {
        val allTaskList = ArrayList<TaskReportInfo>()
        if (!taskMap.isEmpty()) {
            taskMap.forEach {
                if (it.value.startExeTimeMs > 0) {
                    allTaskList += it.value
                }
            }
        }
        if (allTaskList.size > 1) {
            allTaskList.sortBy { it.startExeTimeMs }
        }
        return allTaskList
    }

    /**
     * Selects entries still waiting, which keep the -1L start time from whenTaskEnqueue, and sorts
     * them by task id.
     */
    fun getAllWaitTaskInfo(taskMap: ConcurrentHashMap<Int, TaskReportInfo>): ArrayList<TaskReportInfo> {
        val allTaskList = ArrayList<TaskReportInfo>()
        if (!taskMap.isEmpty()) {
            taskMap.forEach {
                if (it.value.startExeTimeMs < 0) {
                    allTaskList += it.value
                }
            }
        }
        if (allTaskList.size > 1) {
            allTaskList.sortBy { it.taskId }
        }
        return allTaskList
    }

    /**
     * Writes one header line with the list size, then one line per task with wait and run times,
     * state and executing thread. The tag starts every line so each section can be told apart in
     * the dump.
     */
    fun getAllExeTaskInfoStr(
        threadPoolName: String,
        taskReportInfoList: ArrayList<TaskReportInfo>,
        tag: Int
    ): String {
        val log = StringBuilder()
        val totalNum = taskReportInfoList.size
        log.append("$tag, $threadPoolName 线程池执行的任务信息：totalNum = $totalNum\n")
        for (taskInfo in taskReportInfoList) {
            log.append("$tag, task_name: ${taskInfo.taskName}, taskId = ${taskInfo.taskId}, priority = ${taskInfo.taskPriority.name}, wait_time：${taskInfo.waitTimeMs}ms, exe_time = ${taskInfo.exeTimeMs}ms, state = ${taskInfo.taskState}, exeThreadName = ${taskInfo.exeThreadName}, exeThreadId = ${taskInfo.exeThreadId}, fromReject = ${taskInfo.fromReject}\n")
        }
        return log.toString()
    }

    /**
     * Same as the waiting layout above, also including the task state.
     */
    fun getAllWaitTaskInfoStr(
        threadPoolName: String,
        taskReportInfoList: ArrayList<TaskReportInfo>,
        tag: Int
    ): String {
        val log = StringBuilder()
        val totalNum = taskReportInfoList.size
        log.append("$tag, $threadPoolName 线程池等待的任务信息：totalNum = $totalNum\n")
        for (taskInfo in taskReportInfoList) {
            log.append("$tag, task_name：${taskInfo.taskName}, taskId = ${taskInfo.taskId}, state = ${taskInfo.taskState}, priority = ${taskInfo.taskPriority.name}, wait_time：${taskInfo.waitTimeMs}ms, fromReject = ${taskInfo.fromReject}\n")
        }
        return log.toString()
    }

    /**
     * Waiting-task layout without state, used for the pool's own queue list, whose entries are
     * built without a task state.
     */
    fun getAllWaitTaskInfoStr2(
        threadPoolName: String,
        taskReportInfoList: ArrayList<TaskReportInfo>,
        tag: Int
    ): String {
        val log = StringBuilder()
        val totalNum = taskReportInfoList.size
        log.append("$tag, $threadPoolName 线程池等待的任务信息：totalNum = $totalNum\n")
        for (taskInfo in taskReportInfoList) {
            log.append("$tag, task_name：${taskInfo.taskName}, taskId = ${taskInfo.taskId}, priority = ${taskInfo.taskPriority.name}, wait_time：${taskInfo.waitTimeMs}ms, fromReject = ${taskInfo.fromReject}\n")
        }
        return log.toString()
    }

    /**
     * Running-task layout without state or thread fields, used for the pool's own executing list.
     */
    fun getAllExeTaskInfoStr2(
        threadPoolName: String,
        taskReportInfoList: ArrayList<TaskReportInfo>,
        tag: Int
    ): String {
        val log = StringBuilder()
        val totalNum = taskReportInfoList.size
        log.append("$tag, $threadPoolName 线程池执行的任务信息：totalNum = $totalNum\n")
        for (taskInfo in taskReportInfoList) {
            log.append("$tag, task_name：${taskInfo.taskName}, taskId = ${taskInfo.taskId}, priority = ${taskInfo.taskPriority.name}, exe_time：${taskInfo.exeTimeMs}ms,  fromReject = ${taskInfo.fromReject}\n")
        }
        return log.toString()
    }

    /**
     * Writes diagnostics for one pool, or for mTaskMap alone when the name is empty, then zips the
     * text file and passes the pool name and zip name to uploadAction.
     */
    fun dumpAllTaskInfo(threadPoolName: String, reason: String, uploadAction: (poolName: String, zipFileName: String) -> Unit) {
        // Copies the map's entries under the lock so later task hooks do not change which tasks
        // the dump lists. The TaskReportInfo objects themselves are shared, so their fields can
        // still change.
        val oldMap: ConcurrentHashMap<Int, TaskReportInfo> = synchronized(this) {
            ConcurrentHashMap(mTaskMap)
        }
        // Both pool lists are read on the calling thread, before the new thread starts, so they
        // reflect the pool at the moment of the call.
        val executingTaskReportInfoList = getExecutingTaskReportInfoListFromThreadPoolQueue(threadPoolName)
        val waitingTaskReportInfoList = getWaitingTaskReportInfoListFromThreadPoolQueue(threadPoolName)

        LightExecutor.executeOnNewThread("dumpAllTaskInfo") {
            if (!LightExecutor.isEnableReport()) return@executeOnNewThread
            // If no external files directory is available, nothing is written and uploadAction is
            // not called.
            val parentFolder = dumpTaskInfoParentFolder ?: return@executeOnNewThread
            if (!parentFolder.exists()) parentFolder.mkdirs()
            // 删除老的文件
            val list = parentFolder.listFiles()
            // Once the folder holds more than 10 files, every file with the dump prefix is deleted
            // before the new dump is written, including other pools' files.
            if (list != null && list.size > 10) {
                for (file in list) {
                    if (file.name.startsWith(DUMP_FILE_PREFIX)) {
                        file.delete()
                    }
                }
            }
            // Serializes dumps, so two dumps of the same pool do not append into one text file and
            // outputFormat is never used by two threads at once.
            synchronized(this) {
                // The text file is named by pool and appended to. For an empty pool name it is
                // dump_pool_task_info_.txt.
                val dumpInfoFile = File(parentFolder, "${DUMP_FILE_PREFIX}_${threadPoolName}.txt")
                // Local helper that binds the file so each call below appends one block plus a
                // newline and also logs it.
                fun writeAndPrintLog(info: String) {
                    TaskReporter.writeAndPrintLog(dumpInfoFile, info)
                }
                writeAndPrintLog("----------------------------->>>>  dumpAllTaskInfo(),  开始打印所有任务信息, threadPool = $threadPoolName, reason = $reason <<<<-----------------------------")
                val threadPoolApmInfo = XYThreadHelper.getThreadPoolApmInfo(threadPoolName)
                writeAndPrintLog("threadPoolApmInfo = $threadPoolApmInfo\n\n")
                val allExeTaskInfoList = getAllExeTaskInfo(oldMap)
                val allWaitTaskInfoList = getAllWaitTaskInfo(oldMap)
                // Section 1, from the copy of mTaskMap, is written only for the short IO pool or
                // when no pool is named.
                if (LightExecutor.isShortIO(threadPoolName) || threadPoolName.isEmpty()) {
                    val log1 = getAllExeTaskInfoStr(threadPoolName, getAllExeTaskInfo(oldMap), 1)
                    writeAndPrintLog(log1)
                    writeAndPrintLog("-----------------------------")
                    val log2 = getAllWaitTaskInfoStr(threadPoolName, getAllWaitTaskInfo(oldMap), 1)
                    writeAndPrintLog(log2)
                    writeAndPrintLog("-----------------------------")
                    writeAndPrintLog("1, allExeTaskInfoList.size = ${allExeTaskInfoList.size}")
                    writeAndPrintLog("1, 正在执行的任务的堆栈如下：")
                    allExeTaskInfoList.forEach {
                        val taskCreateStack = it.taskCreateStack
                        val taskRunStack = it.taskRunStack
                        if (taskCreateStack != null) {
                            writeAndPrintLog(
                                "1, executingTask, task_name：${it.taskName}, taskId = ${it.taskId}, priority = ${it.taskPriority.name}, fromReject = ${it.fromReject}, 创建堆栈：\n${
                                    XYThreadUtils.throwable2StrForKotlin(
                                        taskCreateStack
                                    )
                                }"
                            )
                        }
                        if (taskRunStack != null) {
                            writeAndPrintLog(
                                "1, executingTask, task_name：${it.taskName}, taskId = ${it.taskId}, priority = ${it.taskPriority.name}, fromReject = ${it.fromReject}, 运行堆栈：\n${
                                    XYThreadUtils.throwable2StrForKotlin(
                                        taskRunStack
                                    )
                                }"
                            )
                        }
                    }
                    writeAndPrintLog("1, allWaitTaskInfoList.size = ${allWaitTaskInfoList.size}")
                    writeAndPrintLog("1, 正在排队的任务的堆栈如下：")
                    allWaitTaskInfoList.forEach {
                        val taskCreateStack = it.taskCreateStack
                        if (taskCreateStack != null) {
                            writeAndPrintLog(
                                "1, waitingTask, task_name：${it.taskName}, taskId = ${it.taskId}, priority = ${it.taskPriority.name}, 创建堆栈：\n${
                                    XYThreadUtils.throwable2StrForKotlin(
                                        taskCreateStack
                                    )
                                }"
                            )
                        }
                    }

                    writeAndPrintLog("\n\n\n----------------------------------------------------------\n\n\n")
                }

                // 未指定线程池时，只输出全局记录的任务信息
                if (threadPoolName.isEmpty()) {
                    val sdf = outputFormat.format(Date())
                    // For an empty pool name the zip is dump_pool_task_info__ followed by a
                    // timestamp down to milliseconds, so repeated dumps do not overwrite one
                    // another.
                    val zipFileName = "${DUMP_FILE_PREFIX}_${threadPoolName}_${sdf}.zip"
                    val newZipFile = File(parentFolder, zipFileName)
                    // The zip is made before the closing line is written, so the closing line goes
                    // only into the text file, which is then deleted.
                    FileUtils.zip(dumpInfoFile.absolutePath, newZipFile.absolutePath)
                    writeAndPrintLog("----------------------------->>>>  dumpAllTaskInfo(), 结束打印所有任务信息  <<<<-----------------------------")
                    dumpInfoFile.delete()
                    // uploadAction is called only when a non-empty zip exists.
                    if (newZipFile.exists() && newZipFile.length() > 0) {
                        uploadAction(threadPoolName, zipFileName)
                    }
                    return@executeOnNewThread
                }

                // Section 2 lists the tasks from the pool's own executing map and work queue,
                // captured before the new thread started.
                writeAndPrintLog("2, 开始打印线程池自身保存的任务信息, threadPoolName = $threadPoolName, reason = $reason")
                val log1 = getAllExeTaskInfoStr2(threadPoolName, executingTaskReportInfoList, 2)
                writeAndPrintLog(log1)
                writeAndPrintLog("-----------------------------")
                val log2 = getAllWaitTaskInfoStr2(threadPoolName, waitingTaskReportInfoList, 2)
                writeAndPrintLog(log2)
                writeAndPrintLog("-----------------------------")
                val allExeTaskInfoList2 = getAllExeTaskInfo(oldMap)
                val allWaitTaskInfoList2 = getAllWaitTaskInfo(oldMap)

                writeAndPrintLog("2, allExeTaskInfoList.size = ${allExeTaskInfoList2.size}")
                writeAndPrintLog("2, 正在执行的任务的创建堆栈如下：")
                // The stacks here come from the XYFutureTask objects of the pool's executing
                // tasks, copied into mCreateStack when the list was built.
                executingTaskReportInfoList.forEach {
                    val taskCreateStack = it.taskCreateStack
                    val taskRunStack = it.taskRunStack
                    if (taskCreateStack != null) {
                        writeAndPrintLog(
                            "2, executingTask, task_name：${it.taskName}, taskId = ${it.taskId}, priority = ${it.taskPriority.name}, 创建堆栈：\n${
                                XYThreadUtils.throwable2StrForKotlin(
                                    taskCreateStack
                                )
                            }"
                        )
                    }
                    if (taskRunStack != null) {
                        writeAndPrintLog(
                            "2, executingTask, task_name：${it.taskName}, taskId = ${it.taskId}, 运行堆栈：\n${
                                XYThreadUtils.throwable2StrForKotlin(
                                    taskRunStack
                                )
                            }"
                        )
                    }
                }

                writeAndPrintLog("2, allWaitTaskInfoList.size = ${allWaitTaskInfoList2.size}")
                writeAndPrintLog("2, 正在排队的任务的堆栈如下：")
                // Waiting tasks from the pool queue have only a creation stack, so only that is
                // printed.
                waitingTaskReportInfoList.forEach {
                    val taskCreateStack = it.taskCreateStack
                    if (taskCreateStack != null) {
                        writeAndPrintLog(
                            "2, waitingTask, task_name：${it.taskName}, taskId = ${it.taskId}, 创建堆栈：\n${
                                XYThreadUtils.throwable2StrForKotlin(
                                    taskCreateStack
                                )
                            }"
                        )
                    }
                }

                val sdf = outputFormat.format(Date())
                val zipFileName = "${DUMP_FILE_PREFIX}_${threadPoolName}_${sdf}.zip"
                val newZipFile = File(parentFolder, zipFileName)
                // Same zip, closing line, delete and upload steps as the empty-name branch above.
                FileUtils.zip(dumpInfoFile.absolutePath, newZipFile.absolutePath)
                writeAndPrintLog("----------------------------->>>>  dumpAllTaskInfo(), 结束打印所有任务信息  <<<<-----------------------------")
                dumpInfoFile.delete()
                if (newZipFile.exists() && newZipFile.length() > 0) {
                    uploadAction(threadPoolName, zipFileName)
                }
            }
            XhsThreadLog.i("dumpAllTaskInfo finish")
        }
    }

    /**
     * Lazily resolved "oom_dump" directory in app-specific external storage. It is null when the
     * app is not available or that storage cannot be used.
     */
    val dumpTaskInfoParentFolder: File? by lazy {
        XYUtilsCenter.getApp()?.getExternalFilesDir("oom_dump")
    }

    /**
     * Builds report entries from the pool's own executing-task map, under the pool's lock. Pools
     * that are not LightThreadPoolExecutor, or calls made while reporting is off, yield an empty
     * list.
     */
    fun getExecutingTaskReportInfoListFromThreadPoolQueue(threadPoolName: String): ArrayList<TaskReportInfo> {
        if (!LightExecutor.isEnableReport()) return ArrayList()
        val taskExecutor = XYThreadHelper.getThreadPool(threadPoolName)
        if (taskExecutor is LightThreadPoolExecutor<*>) {
            val executingTaskReportInfoList = ArrayList<TaskReportInfo>()
            synchronized(taskExecutor) {
                val executingTaskList =
                    taskExecutor.mExecutingTaskMap.values
                executingTaskList.forEach {
                    // Pool times are in nanoseconds and are divided by 1,000,000, so 5,000,000,000
                    // ns becomes 5000 ms.
                    val temp = TaskReportInfo(
                        threadPoolName,
                        it.mTaskName,
                        it.mTaskId,
                        it.mPriority,
                        it.mTaskInfo.enqueueTimeInNs / 1000000,
                        it.mTaskInfo.exeStartTimeInNs / 1000000,
                        it.isTaskRejected
                    )
                    temp.taskCreateStack = it.mCreateStack
                    XhsThreadLog.d("getExecutingTaskReportInfoListFromThreadPoolQueue, it.mCreateStack = ${it.mCreateStack}")
                    executingTaskReportInfoList += temp
                }
            }
            // Sorted by task id, so earlier-created ids print first.
            if (executingTaskReportInfoList.size > 1) executingTaskReportInfoList.sortBy { it.taskId }
            return executingTaskReportInfoList
        } else {
            XhsThreadLog.w("getExecutingTaskReportInfoListFromThreadPoolQueue, threadPool is not LightThreadPoolExecutor<*>, threadPool = $taskExecutor, threadPoolName = $threadPoolName")
            return ArrayList()
        }
    }


    /**
     * Builds report entries from the pool's work queue. Each waiting task gets -1L as its start
     * time, and queue items that are not XYFutureTask are logged and skipped.
     */
    fun getWaitingTaskReportInfoListFromThreadPoolQueue(threadPoolName: String): ArrayList<TaskReportInfo> {
        if (!LightExecutor.isEnableReport()) return ArrayList()
        val taskExecutor = XYThreadHelper.getThreadPool(threadPoolName)
        if (taskExecutor is LightThreadPoolExecutor<*>) {

            val waitingTaskReportInfoList = ArrayList<TaskReportInfo>()
            val taskQueue = taskExecutor.mWorkQueue
            // A pool whose queue is null yields an empty list, so the dump simply shows no waiting
            // tasks.
            if (taskQueue == null) {
                XhsThreadLog.w("cloneThreadPoolTaskQueue, taskQueue is null")
                return ArrayList()
            }
            // The queue is walked without taking the pool's lock, unlike the executing map above.
            taskQueue.forEach {
                if (it is XYFutureTask<*>) {
                    val temp = TaskReportInfo(
                        threadPoolName,
                        it.mTaskName,
                        it.mTaskId,
                        it.mPriority,
                        it.mTaskInfo.enqueueTimeInNs / 1000000,
                        -1L,
                        it.isTaskRejected
                    )
                    XhsThreadLog.d("getWaitingTaskReportInfoListFromThreadPoolQueue, it.mCreateStack = ${it.mCreateStack}")
                    temp.taskCreateStack = it.mCreateStack
                    waitingTaskReportInfoList += temp
                } else {
                    XhsThreadLog.w("cloneThreadPoolTaskQueue, taskQueue contains non XYFutureTask: ${it.javaClass.name}")
                }
            }
            XhsThreadLog.i("allTaskInQueue.size = ${waitingTaskReportInfoList.size}")
            return waitingTaskReportInfoList
        } else {
            XhsThreadLog.w("getWaitingTaskReportInfoListFromThreadPoolQueue, threadPool is not LightThreadPoolExecutor<*>, threadPool = $taskExecutor, threadPoolName = $threadPoolName")
            return ArrayList()
        }
    }

    /**
     * Appends the text and then a newline to the dump file, because the final argument is true,
     * and also sends the same text to the library log.
     */
    private fun writeAndPrintLog(dumpInfoFile: File, info: String) {
        FileIOUtils.writeFileFromString(dumpInfoFile, info, true)
        FileIOUtils.writeFileFromString(dumpInfoFile, "\n", true)
        XhsThreadLog.i(info)
    }
}
