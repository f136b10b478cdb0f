/*
 * Collects execution times of tasks in selected thread pools and turns them, over several app
 * launches, into a report of the slowest or most frequent tasks together with their recorded
 * creation messages. Pools feed recordExeTimeInfoForMonitor after each run, and samples go into
 * per-pool, per-task StatMaxSizeList collections guarded by the object lock. saveTaskInfo,
 * registered with executeWhenAppBgForever, and loadSavedThreadPoolApmInfo, run after the first
 * screen, advance a stage machine that getCurrentStage infers from which cache files exist, so
 * progress survives process restarts. The sequence is: monitor and save raw stats, filter the top
 * tasks, record creation messages for them across launches, then report and delete every file.
 * applyThreadPoolConfig sets the thresholds, the sampling decision and the monitored pools; until
 * it runs, needMonitorTask stays true.
 */
package com.lorvodex.thread_lib.apm.task_info

import com.google.gson.reflect.TypeToken
import com.lorvodex.thread_lib.apm.thread_pool_info.ThreadPoolCoreApmInfo
import com.lorvodex.thread_lib.apm.thread_pool_info.ThreadPoolInfoManager
import com.lorvodex.thread_lib.config.SingleThreadPoolTaskMonitorConfig
import com.lorvodex.thread_lib.config.ThreadPoolConfig
import com.lorvodex.thread_lib.config.ThreadPoolConfigManager
import com.lorvodex.thread_lib.data_structure.ConcurrentHashSet
import com.lorvodex.thread_lib.data_structure.StatMaxSizeList
import com.lorvodex.thread_lib.model.ThreadLibException
import com.lorvodex.thread_lib.task.TaskType
import com.lorvodex.thread_lib.utils.GsonUtils
import com.lorvodex.thread_lib.utils.ThreadLibSp
import com.lorvodex.thread_lib.utils.XYThreadHelper
import com.lorvodex.thread_lib.utils.XhsThreadLog
import com.lorvodex.utils.adapter.XYUtilsCenter
import com.lorvodex.utils.async.LightExecutor
import com.lorvodex.utils.async.run.task.XYRunnable
import com.lorvodex.utils.core.FileIOUtils

import java.io.File

import java.util.concurrent.ConcurrentHashMap

object TaskMonitor {

    /**
     * Key of the fallback entry in the three threshold maps; a pool with no entry of its own uses
     * the values stored under it.
     */
    const val DEFAULT = "default"

    /**
     * currentStage不是指定的4种状态中的一种
     */
    const val STAGE_ERROR = 200

    /**
     * 当前无需监控任务的状态
     */
    const val STAGE_DO_NOTHING = 201

    /**
     * 运行过程中监控耗时长的任务的状态
     */
    const val STAGE_MONITOR_TASK = 100

    /**
     * 已保存耗时长的任务的信息，准备过滤筛选出top任务
     */
    const val STAGE_FILTER_TOP_TASK = 101

    /**
     * 已筛选出top任务，准备记录这些任务的combinedMessage
     */
    const val STAGE_RECORD_TASK_CREATE_STACK = 102

    /**
     * 已存储了过滤筛选出top的任务的combinedMessage信息，准备做统计汇总和上报
     */
    const val STAGE_REPORT_TASK_INFO = 103

    /**
     * 是否监控任务，由线程池相关配置决定
     */
    internal var needMonitorTask = true

    /**
     * 任务运行时间最小值
     * 由线程池配置决定，默认值 = 15ms
     */
    internal var monitorTaskMinRunTime = 15

    /**
     * Volatile so that a stage set by loadSavedThreadPoolApmInfo is seen by saveTaskInfo when that
     * runs on another thread. Until the loader runs, or in any process where it returns early, the
     * value stays STAGE_MONITOR_TASK.
     */
    @Volatile
    private var currentStage = STAGE_MONITOR_TASK

    /**
     * threadPoolName => (taskName => samples). The outer map is concurrent, but the inner HashMap
     * is only consistent because the add, get and snapshot methods all hold the object lock. Only
     * samples of at least monitorTaskMinRunTime ms reach it.
     */
    var monitorTaskExeTimeMap = ConcurrentHashMap<String, HashMap<String, StatMaxSizeList<Int>>>()

    /**
     * Same shape as monitorTaskExeTimeMap but a plain LinkedHashMap; every access to it in this
     * object goes through a synchronized method.
     */
    val debugTaskExeTimeMap = linkedMapOf<String, HashMap<String, StatMaxSizeList<Int>>>()

    /**
     * Lazy so the context is needed only on first use. Holds the raw per-task stats written during
     * STAGE_MONITOR_TASK; while it exists, getCurrentStage returns STAGE_FILTER_TOP_TASK unless
     * the top file is also present.
     */
    val allTaskInfoFile by lazy {
        File(XYThreadHelper.context.cacheDir, "xy_thread_lib/monitor_task_info")
    }

    val allTaskInfoFilePath by lazy {
        allTaskInfoFile.path
    }

    /**
     * Holds the filtered top tasks. While it exists, getCurrentStage returns the record or report
     * stage and checkNeedMonitorTask switches sampling off.
     */
    val topTaskInfoFile by lazy {
        File(XYThreadHelper.context.cacheDir, "xy_thread_lib/top_task_info")
    }

    val topTaskInfoFilePath by lazy {
        topTaskInfoFile.path
    }

    /**
     * Replaced wholesale each time the top list is computed or reloaded from file; reportTaskInfo
     * walks it and attaches apm info to its entries in place.
     */
    var topTaskInfoMap: ConcurrentHashMap<String, HashSet<TaskExeTimeInfo>> = ConcurrentHashMap()

    /**
     * threadPoolName => (taskName => combinedMessage)
     * 记录当前进程变长的任务的combinedMessage
     */
    val currentProcessTaskCreateStackMap = ConcurrentHashMap<String, ConcurrentHashMap<String, String>>()

    /**
     * Written by saveTaskInfo during STAGE_RECORD_TASK_CREATE_STACK from
     * currentProcessTaskCreateStackMap; tryMergeTaskCreateStackMap later folds it into the
     * previous-stack file and deletes it.
     */
    val currentProcessTaskCreateStackMapFile by lazy {
        File(XYThreadHelper.context.cacheDir, "xy_thread_lib/current_process_task_create_stack")
    }

    val currentProcessTaskCreateStackMapFilePath by lazy {
        currentProcessTaskCreateStackMapFile.path
    }

    /**
     * 记录之前进程的任务的combinedMessage，与当前进程记录的合并
     */
    val previousTaskCreateStackMapFile by lazy {
        File(XYThreadHelper.context.cacheDir, "xy_thread_lib/prev_task_create_stack")
    }

    val previousTaskCreateStackMapFilePath by lazy {
        previousTaskCreateStackMapFile.path
    }

    /**
     * threadPoolName => names of top tasks. This object only adds names to it or replaces it from
     * its file, so names gathered in the filter stage carry over to the recording launches.
     */
    var needRecordCreateStackTaskMap: ConcurrentHashMap<String, ConcurrentHashSet<String>> = ConcurrentHashMap()

    /**
     * Written in the filter stage and by background saves while recording; the record stage
     * reloads it from here instead of rebuilding it from the top file.
     */
    val needRecordCreateStackTaskMapFile by lazy {
        File(XYThreadHelper.context.cacheDir, "xy_thread_lib/need_record_create_stack_task")
    }

    val needRecordCreateStackTaskMapFilePath by lazy {
        needRecordCreateStackTaskMapFile.path
    }

    /**
     * Snapshot of each monitored pool's core info taken at save time; reportTaskInfo attaches the
     * matching entry to every reported task of that pool.
     */
    val threadPoolApmInfoFile by lazy {
        File(XYThreadHelper.context.cacheDir, "xy_thread_lib/apm_info")
    }

    val threadPoolApmInfoFilePath by lazy {
        threadPoolApmInfoFile.path
    }

    /**
     * Values below 100 are raised to 100, so a configured 50 becomes 100; addTaskExeTimeForMonitor
     * uses it as a per-pool cap on distinct task names.
     */
    var maxMonitorTaskNumForOneThreadPool: Int = 500
        set(value) {
            field = Math.max(100, value)
        }

    /**
     * Pools monitored when the config's per-pool map is empty.
     */
    @JvmStatic
    val defaultMonitorTaskThreadPoolSet = setOf(
        ThreadPoolConfigManager.SHORT_IO_THREADPOOL_NAME,
        ThreadPoolConfigManager.IMMEDIATE_THREADPOOL_NAME,
        ThreadPoolConfigManager.NEW_THREAD_THREADPOOL_NAME
    )

    /**
     * Replaced by the key set of singleThreadPoolTaskMonitorConfigMap when that map is non-empty;
     * applyThreadPoolConfig calls enableMonitorTask on each pool named here.
     */
    var monitorTaskThreadPoolSet: Set<String> = defaultMonitorTaskThreadPoolSet

    /**
     * Max-run-time threshold in ms per pool for isTargetTaskExeTimeInfo: a task qualifies on
     * duration only if its longest run reaches this. LONG_IO pools need 10000 instead of the
     * default 5000.
     */
    private val minMaxTaskRunTimeMap = mutableMapOf(
        DEFAULT to 5000,
        ThreadPoolConfigManager.LONG_IO_THREADPOOL_NAME to 10000
    )

    /**
     * Lookup falls back from the pool's own entry to DEFAULT, then to 0; a threshold of 0 would
     * let every max value pass.
     */
    fun getMinMaxTaskRuntime(threadPoolName: String): Int {
        return minMaxTaskRunTimeMap[threadPoolName] ?: minMaxTaskRunTimeMap[DEFAULT] ?: 0
    }

    /**
     * Average-run-time threshold in ms, paired with the max threshold so that both must be met.
     * Default 100, LONG_IO 1000.
     */
    private val minAvgTaskRunTimeMap = mutableMapOf(
        DEFAULT to 100,
        ThreadPoolConfigManager.LONG_IO_THREADPOOL_NAME to 1000
    )

    fun getMinAvgTaskRuntime(threadPoolName: String): Int {
        return minAvgTaskRunTimeMap[threadPoolName] ?: minAvgTaskRunTimeMap[DEFAULT] ?: 0
    }

    /**
     * Minimum number of recorded runs for a task to qualify on frequency alone; 5 for both
     * entries. Runs shorter than monitorTaskMinRunTime are never added, so they do not count
     * toward this.
     */
    private val minTaskNumMap = mutableMapOf(
        DEFAULT to 5,
        ThreadPoolConfigManager.LONG_IO_THREADPOOL_NAME to 5
    )

    fun getMinTaskNum(threadPoolName: String): Int {
        return minTaskNumMap[threadPoolName] ?: minTaskNumMap[DEFAULT] ?: 0
    }

    /**
     * Schedules the two entry points: the stage loader on a SHORT_IO task 3000 ms after the first
     * screen, and saveTaskInfo on an IMMEDIATE task through executeWhenAppBgForever. A save that
     * runs before the loader acts as the monitoring stage, since currentStage still holds its
     * initial value.
     */
    fun init() {
        LightExecutor.executeDelayedAfterFirstScreen(
            "reportSavedThreadPoolApmInfo",
            TaskType.SHORT_IO,
            3000
        ) {
            loadSavedThreadPoolApmInfo()
        }
        LightExecutor.executeWhenAppBgForever("saveTaskExeTimeInfo", TaskType.IMMEDIATE) {
            saveTaskInfo()
        }
    }

    /**
     * Order matters: the cap and minimum run time are set, then checkNeedMonitorTask decides
     * whether this process samples at all, and only then are pools switched on.
     * monitorTaskMinRunTime is floored at 1, so a configured 0 or negative value becomes 1.
     */
    internal fun applyThreadPoolConfig(threadPoolConfig: ThreadPoolConfig) {
        if (XYUtilsCenter.isDebug) {
            XhsThreadLog.d("TaskMonitor.applyThreadPoolConfig, 1, threadPoolConfig = ${
                GsonUtils.gson.toJson(
                    threadPoolConfig,
                    object : TypeToken<ThreadPoolConfig>() {}.type
                )
            }")
        }

        maxMonitorTaskNumForOneThreadPool = threadPoolConfig.taskMonitorConfig.maxMonitorTaskNumForOneThreadPool
        monitorTaskMinRunTime = Math.max(threadPoolConfig.taskMonitorConfig.monitorTaskMinRunTime, 1)
        checkNeedMonitorTask()
        // An empty per-pool map keeps the current set, which starts as
        // defaultMonitorTaskThreadPoolSet.
        if (threadPoolConfig.taskMonitorConfig.singleThreadPoolTaskMonitorConfigMap.isNotEmpty()) {
            monitorTaskThreadPoolSet = threadPoolConfig.taskMonitorConfig.singleThreadPoolTaskMonitorConfigMap.keys
            if (XYUtilsCenter.isDebug) {
                XhsThreadLog.d("TaskMonitor.applyThreadPoolConfig, 2, monitorTaskThreadPoolSet = ${
                    GsonUtils.gson.toJson(
                        monitorTaskThreadPoolSet,
                        object : TypeToken<Set<String>>() {}.type
                    )
                }")
            }
        }

        // Pools are enabled even when needMonitorTask is false; recordExeTimeInfoForMonitor then
        // drops their samples. A name for which getThreadPool returns null is skipped.
        for (threadPoolName in monitorTaskThreadPoolSet) {
            XYThreadHelper.getThreadPool(threadPoolName)?.enableMonitorTask()

            if (XYUtilsCenter.isDebug) {
                XhsThreadLog.d("TaskMonitor.applyThreadPoolConfig, 3, threadPoolName = $threadPoolName 开启了TaskMonitor")
            }
        }
    }

    /**
     * Overrides the three thresholds for one pool. isTargetTaskExeTimeInfo reads them at filter
     * time, so values set in this process judge stats that were saved by an earlier one.
     */
    internal fun applySingleThreadPoolConfig(
        threadPoolName: String,
        taskMonitorConfig: SingleThreadPoolTaskMonitorConfig
    ) {
        if (XYUtilsCenter.isDebug) {
            XhsThreadLog.d("applySingleThreadPoolConfig, threadPoolName = ${threadPoolName}, taskMonitorConfig = ${GsonUtils.gson.toJson(
                taskMonitorConfig,
                object : TypeToken<SingleThreadPoolTaskMonitorConfig>() {}.type
            )}")
        }
        minMaxTaskRunTimeMap[threadPoolName] = taskMonitorConfig.minMaxTaskRunTime
        minTaskNumMap[threadPoolName] = taskMonitorConfig.minTaskNum
        minAvgTaskRunTimeMap[threadPoolName] = taskMonitorConfig.minAvgTaskRunTime
    }

    /**
     * Unlike the monitor variant there is no cap on task names and no minimum duration; every
     * sample is kept.
     */
    @Synchronized
    private fun addTaskExeTimeForDebug(threadPoolName: String, taskName: String, exeTimeMillis: Int) {
        XhsThreadLog.d("addTaskExeTimeForDebug, threadPoolName = $threadPoolName, taskName = $taskName, exeTimeMillis = $exeTimeMillis")

        val tempTaskExeTimeMap = debugTaskExeTimeMap.getOrPut(threadPoolName) {
            hashMapOf()
        }
        val exeTimeList = tempTaskExeTimeMap.getOrPut(taskName) {
            StatMaxSizeList(Int.MAX_VALUE, 200)
        }
        // StatMaxSizeList does the aggregation; its sum, average, max, count and ratio are read
        // back in getTaskExeTimeInfo and in the snapshot method.
        exeTimeList.add(exeTimeMillis)
    }

    @Synchronized
    private fun addTaskExeTimeForMonitor(threadPoolName: String, taskName: String, exeTimeMillis: Int) {
        val tempTaskExeTimeMap = monitorTaskExeTimeMap.getOrPut(threadPoolName) {
            hashMapOf()
        }

        // The cap is checked before insertion, so with the default 500 a pool can reach 501 task
        // names; from then on all samples for that pool are dropped, including those for names
        // already present.
        if (tempTaskExeTimeMap.size > maxMonitorTaskNumForOneThreadPool) {
            return
        }
        val exeTimeList = tempTaskExeTimeMap.getOrPut(taskName) {
            StatMaxSizeList(Int.MAX_VALUE, 200)
        }
        exeTimeList.add(exeTimeMillis)
    }

    /**
     * Builds a fresh TaskExeTimeInfo from one task's samples in the chosen map, or returns null
     * when the pool or task has none.
     */
    @Synchronized
    private fun getTaskExeTimeInfo(
        threadPoolName: String,
        taskName: String,
        infoType: TaskExeTimeInfoType
    ): TaskExeTimeInfo? {
        var taskExeTimeInfo: TaskExeTimeInfo? = null

        val currentTaskExeTimeMap = when (infoType) {
            TaskExeTimeInfoType.MONITOR_TASK -> {
                monitorTaskExeTimeMap
            }

            TaskExeTimeInfoType.DEBUG_TASK -> {
                debugTaskExeTimeMap
            }
        }
        val exeTimeList = currentTaskExeTimeMap[threadPoolName]?.get(taskName)
        if (exeTimeList != null) {
            taskExeTimeInfo = TaskExeTimeInfo(taskName, threadPoolName).apply {
                val tempSumExeTime = exeTimeList.sum
                this.totalExeTimeMillis = tempSumExeTime
                this.avgExeTimeMillis = exeTimeList.averageValue()
                this.maxExeTimeMillis = exeTimeList.maxValue
                this.totalTaskNum = exeTimeList.totalCount
                this.longTaskRatio = exeTimeList.greaterThanThresholdRatio
            }
        }
        return taskExeTimeInfo
    }

    /**
     * 忽略耗时短的任务的存在
     * @param threadPoolName String
     * @param taskName String
     * @param exeTimeMillis Int
     */
    @Synchronized
    fun recordExeTimeInfoForMonitor(threadPoolName: String, taskName: String, exeTimeMillis: Int) {
        // Filters run in this order: short runs first (with the default 15, a 14 ms run is dropped
        // and a 15 ms run kept), then empty names and the sampling switch. As a result the saved
        // count, sum and average describe only runs at or above the threshold.
        if (exeTimeMillis < monitorTaskMinRunTime) {
            // 忽略耗时短的任务的存在
            return
        }
        if (taskName.isEmpty() || !needMonitorTask) {
            return
        }
        addTaskExeTimeForMonitor(threadPoolName, taskName, exeTimeMillis)
    }

    @Synchronized
    fun recordExeTimeInfoForDebug(threadPoolName: String, taskName: String, exeTimeMillis: Int) {
        // Debug path: ignores needMonitorTask and monitorTaskMinRunTime, records every run, then
        // logs the task's statistics recomputed after the new sample.
        if (taskName.isEmpty()) {
            XhsThreadLog.d("taskName为空, exeTimeMillis = $exeTimeMillis, threadPoolName = $threadPoolName")
            return
        }
        addTaskExeTimeForDebug(threadPoolName, taskName, exeTimeMillis)
        getTaskExeTimeInfo(threadPoolName, taskName, TaskExeTimeInfoType.DEBUG_TASK)?.let {
            XhsThreadLog.d("taskName = $taskName, exeTimeMillis = $exeTimeMillis, threadPoolName = $threadPoolName")
            XhsThreadLog.d(it.toString())
        }
    }

    /**
     * 每个线程池里按执行次数、总耗时、最大耗时各取top5
     */
    fun getTopTaskExeTimeMapForMonitorTask(
        allTaskInfoMap: LinkedHashMap<String, ArrayList<TaskExeTimeInfo>>
    ): ConcurrentHashMap<String, HashSet<TaskExeTimeInfo>> {
        // Per pool: skip pools with no entries, keep only tasks passing isTargetTaskExeTimeInfo,
        // then take up to five from each of three descending rankings and union them. Example: 12
        // qualifying tasks give three lists of 5; if two tasks each appear in two rankings, the
        // set holds 13 entries, because the same instance added twice is stored once.
        val topTaskExeTimeMap = ConcurrentHashMap<String, HashSet<TaskExeTimeInfo>>()
        for ((threadPoolName, taskExeTimeInfoList) in allTaskInfoMap) {
            if (taskExeTimeInfoList.size == 0) {
                continue
            }
            val targetList = taskExeTimeInfoList.filter {
                isTargetTaskExeTimeInfo(it)
            }
            if (XYUtilsCenter.isDebug) {
                XhsThreadLog.d("getTopTaskExeTimeMapForMonitorTask, threadPoolName = $threadPoolName, targetList.size = ${targetList.size}")
            }

            if (targetList.size == 0) {
                continue
            }

            // subList ends at min(5, size), so a pool with 3 targets takes all 3 in every ranking.
            // The flag is set on the shared instance, so one entry can carry several of the three
            // flags.
            val sortByTotalTaskNumTopList = targetList.sortedByDescending { it.totalTaskNum }.subList(
                0, Math.min(5, targetList.size)
            ).apply {
                forEach {
                    it.sortByTotalNum = true
                }
            }
            val sortByTotalExeTimeList = targetList.sortedByDescending { it.totalExeTimeMillis }.subList(
                0, Math.min(5, targetList.size)
            ).apply {
                forEach {
                    it.sortByTotalTime = true
                }
            }
            val sortByMaxExeTimeTopList = targetList.sortedByDescending { it.maxExeTimeMillis }.subList(
                0, Math.min(5, targetList.size)
            ).apply {
                forEach {
                    it.sortByMaxTime = true
                }
            }
            val topTaskList = HashSet<TaskExeTimeInfo>().apply {
                addAll(sortByTotalTaskNumTopList)
                addAll(sortByTotalExeTimeList)
                addAll(sortByMaxExeTimeTopList)
            }
            topTaskExeTimeMap[threadPoolName] = topTaskList
        }
        return topTaskExeTimeMap
    }

    /**
     * Synchronized so addTaskExeTimeForMonitor cannot change the inner HashMaps while they are
     * read. Returns a detached snapshot of TaskExeTimeInfo objects in the outer map's iteration
     * order, including an empty list for a pool with no tasks.
     */
    @Synchronized
    fun getAllTaskExeTimeMapForMonitorTask(): LinkedHashMap<String, ArrayList<TaskExeTimeInfo>> {
        val allTaskExeTimeMap = linkedMapOf<String, ArrayList<TaskExeTimeInfo>>()
        for ((threadPoolName, tempTaskExeTimeMap) in monitorTaskExeTimeMap) {
            val taskExeTimeInfoList = arrayListOf<TaskExeTimeInfo>()
            allTaskExeTimeMap[threadPoolName] = taskExeTimeInfoList
            for ((taskName, exeTimeList) in tempTaskExeTimeMap) {
                val taskExeTimeInfo = TaskExeTimeInfo(taskName, threadPoolName).apply info@{
                    exeTimeList?.apply {
                        val tempTotalExeTimeMillis = this.sum
                        this@info.totalExeTimeMillis = tempTotalExeTimeMillis
                        this@info.avgExeTimeMillis = this.averageValue()
                        this@info.maxExeTimeMillis = this.maxValue
                        this@info.totalTaskNum = this.totalCount
                        this@info.longTaskRatio = this.greaterThanThresholdRatio
                    }
                }
                taskExeTimeInfoList.add(taskExeTimeInfo)
            }
        }
        return allTaskExeTimeMap
    }

    /**
     * 是否是频次多、耗时长的目标任务
     */
    fun isTargetTaskExeTimeInfo(taskExeTimeInfo: TaskExeTimeInfo): Boolean {
        // 耗时判断
        val threadPoolName = taskExeTimeInfo.threadPoolName
        // Duration test needs both max >= minMax and avg >= minAvg. In a default pool, max 6000
        // with avg 150 qualifies here; max 6000 with avg 80 fails and falls through to the count
        // test.
        val minMaxTaskRuntime = getMinMaxTaskRuntime(threadPoolName)
        val minAvgTaskRuntime = getMinAvgTaskRuntime(threadPoolName)

        if (XYUtilsCenter.isDebug) {
            XhsThreadLog.d(
                "isTargetTaskExeTimeInfo, 1, taskName = ${taskExeTimeInfo.taskName}, threadPoolName = $threadPoolName, minMaxTaskRuntime = $minMaxTaskRuntime, minAvgTaskRuntime = $minAvgTaskRuntime"
            )
        }
        if (taskExeTimeInfo.maxExeTimeMillis >= minMaxTaskRuntime &&
            taskExeTimeInfo.avgExeTimeMillis >= minAvgTaskRuntime
        ) {
            if (XYUtilsCenter.isDebug) {
                XhsThreadLog.d("isTargetTaskExeTimeInfo, 2, taskName = ${taskExeTimeInfo.taskName} 是目标任务")
            }
            return true
        }

        // 频次判断
        val minTaskNum = getMinTaskNum(threadPoolName)
        // Frequency test: with the default 5, a task with 4 recorded runs is rejected and one with
        // 5 is accepted.
        val totalTaskNum = taskExeTimeInfo.totalTaskNum
        if (XYUtilsCenter.isDebug) {
            XhsThreadLog.d(
                "isTargetTaskExeTimeInfo, 3, taskName = ${taskExeTimeInfo.taskName}, threadPoolName = $threadPoolName, minTaskNum = $minTaskNum, totalTaskNum = $totalTaskNum"
            )
        }
        return if (totalTaskNum >= minTaskNum) {
            if (XYUtilsCenter.isDebug) {
                XhsThreadLog.d("isTargetTaskExeTimeInfo, 4, taskName = ${taskExeTimeInfo.taskName} 是目标任务")
            }
            true
        } else {
            if (XYUtilsCenter.isDebug) {
                XhsThreadLog.d("isTargetTaskExeTimeInfo, 5, taskName = ${taskExeTimeInfo.taskName} 不是目标任务")
            }
            false
        }
    }

    /**
     * Debug dump built from a fresh snapshot, so it takes the object lock only inside
     * getAllTaskExeTimeMapForMonitorTask.
     */
    fun printAllTaskExeTimeInfo() {
        val sb = StringBuilder()
        sb.append("------------------> printAllTaskExeTimeInfo\n")
        for ((threadPoolName, tempTaskExeTimeMap) in getAllTaskExeTimeMapForMonitorTask()) {
            sb.append("threadPoolName = $threadPoolName").append("\n")
            for (taskExeTimeInfo in tempTaskExeTimeMap) {
                sb.append("     $taskExeTimeInfo").append("\n")
            }
        }
        sb.append("\n<------------------ printAllTaskExeTimeInfo\n")
        XhsThreadLog.d(sb.toString())
    }

    /**
     * Persists what the current stage needs from this process: raw stats while monitoring, and the
     * task-name set plus this process's creation messages while recording. The filter, report and
     * do-nothing stages have nothing pending here, because the loader writes their output itself.
     */
    fun saveTaskInfo() {
        XhsThreadLog.d("TaskMonitor.saveTaskInfo(), 1, currentStage = $currentStage")
        when (currentStage) {
            STAGE_MONITOR_TASK -> {
                // Debug builds accept any use time; release builds require the configured minimum
                // seconds of app use, so short sessions save nothing.
                val appUseTimeLongEnough = XYThreadHelper.getAppUseTimeInSeconds() >= if (XYUtilsCenter.isDebug) {
                    0
                } else {
                    LightExecutor.threadPoolConfig.taskMonitorConfig.minAppUseTimeInSecForTaskMonitor
                }
                if (XYUtilsCenter.isDebug) {
                    XhsThreadLog.d("TaskMonitor.saveTaskInfo(), 2, STAGE_MONITOR_TASK, appUseTimeLongEnough = $appUseTimeLongEnough, needMonitorTask = $needMonitorTask")
                } else {
                    XhsThreadLog.d("TaskMonitor.saveTaskInfo(), 2, STAGE_MONITOR_TASK")
                }
                if (!appUseTimeLongEnough || !needMonitorTask) {
                    // 进程使用时间不足或未开启任务监控
                    return
                }
                if (monitorTaskExeTimeMap.isNullOrEmpty()) {
                    return
                }
                // Pools that were enabled but never recorded a sample are pruned so they do not
                // appear in the saved files; if every pool is empty nothing is written and the
                // next launch stays in monitoring.
                val emptyList = linkedSetOf<String>()
                val nonEmptyList = linkedSetOf<String>()
                for ((threadPoolName, tempTaskList) in monitorTaskExeTimeMap) {
                    if (tempTaskList.size == 0) {
                        emptyList.add(threadPoolName)
                    } else {
                        nonEmptyList.add(threadPoolName)
                    }
                }
                if (nonEmptyList.size == 0) {
                    return
                }
                for (threadPoolName in emptyList) {
                    monitorTaskExeTimeMap.remove(threadPoolName)
                }
                // Core info is fetched only for pools with data, and a pool whose lookup returns
                // null is left out of the file.
                val threadPoolApmInfoMap = HashMap<String, ThreadPoolCoreApmInfo>().apply {
                    for (threadPoolName in nonEmptyList) {
                        ThreadPoolInfoManager.getThreadPoolCoreInfoWithNoCache(threadPoolName)?.let {
                            this[threadPoolName] = it
                        }
                    }
                }
                FileIOUtils.writeFileFromString(
                    threadPoolApmInfoFile, GsonUtils.gson.toJson(
                        threadPoolApmInfoMap,
                        object : TypeToken<Map<String, ThreadPoolCoreApmInfo>>() {}.type
                    )
                )
                // The existence of this file is what moves the next main-process launch into
                // STAGE_FILTER_TOP_TASK. Each save rewrites it from the whole in-memory map, not
                // just the samples since the last save.
                val allTaskExeTimeMap = getAllTaskExeTimeMapForMonitorTask()
                FileIOUtils.writeFileFromString(
                    allTaskInfoFile,
                    GsonUtils.gson.toJson(allTaskExeTimeMap, object : TypeToken<Map<String, List<TaskExeTimeInfo>>>() {}.type)
                )
                // Stores the time of this save under a preference key.
                ThreadLibSp.putLong("key_last_save_task_exe_info_timestamp", System.currentTimeMillis())

                if (XYUtilsCenter.isDebug) {
                    printAllTaskExeTimeInfo()
                }
            }

            STAGE_FILTER_TOP_TASK,
            STAGE_REPORT_TASK_INFO,
            STAGE_DO_NOTHING -> {
                XhsThreadLog.d("TaskMonitor.saveTaskInfo(), 3, STAGE_FILTER_TOP_TASK, STAGE_REPORT_TASK_INFO, STAGE_DO_NOTHING")
            }

            // Each map is written only when non-empty, so a session that recorded nothing leaves
            // any earlier file untouched.
            STAGE_RECORD_TASK_CREATE_STACK -> {
                XhsThreadLog.d("TaskMonitor.saveTaskInfo(), 4, STAGE_RECORD_TASK_CREATE_STACK")

                if (!needRecordCreateStackTaskMap.isNullOrEmpty()) {
                    FileIOUtils.writeFileFromString(
                        needRecordCreateStackTaskMapFile,
                        GsonUtils.gson.toJson(
                            needRecordCreateStackTaskMap,
                            object : TypeToken<ConcurrentHashMap<String, ConcurrentHashSet<String>>>() {}.type
                        )
                            .apply {
                                if (XYUtilsCenter.isDebug) {
                                    XhsThreadLog.d("TaskMonitor.saveTaskInfo(), 4.1, needRecordCreateStackTaskMap = $this")
                                }
                            })
                }
                if (!currentProcessTaskCreateStackMap.isNullOrEmpty()) {
                    FileIOUtils.writeFileFromString(
                        currentProcessTaskCreateStackMapFile,
                        GsonUtils.gson.toJson(
                            currentProcessTaskCreateStackMap,
                            object :
                                TypeToken<ConcurrentHashMap<String, ConcurrentHashMap<String, String>>>() {}.type
                        ).apply {
                            if (XYUtilsCenter.isDebug) {
                                XhsThreadLog.d("TaskMonitor.saveTaskInfo(), 4.2, currentProcessTaskCreateStackMap = $this")
                            }
                        })
                }
            }

            else -> Unit
        }
    }

    /**
     * Advances the stage machine once per main-process launch: recomputes currentStage from the
     * cache files and performs that stage's one-shot work. Other processes return before
     * currentStage is touched.
     */
    fun loadSavedThreadPoolApmInfo() {
        if (!LightExecutor.isMainProcess) {
            // 只有在主进程采集和上报耗时长的任务的信息
            return
        }

        currentStage = getCurrentStage()

        var jsonStr = "null"

        XhsThreadLog.d("TaskMonitor.loadSavedThreadPoolApmInfo(), 1, currentStage = $currentStage")

        when (currentStage) {
            STAGE_MONITOR_TASK,
            STAGE_DO_NOTHING -> {
                XhsThreadLog.d("TaskMonitor.loadSavedThreadPoolApmInfo(), 2, STAGE_MONITOR_TASK, STAGE_DO_NOTHING")
            }

            /**
             * 去遍历出top任务，保存到文件中
             */
            STAGE_FILTER_TOP_TASK -> {
                XhsThreadLog.d("TaskMonitor.loadSavedThreadPoolApmInfo(), 3, STAGE_FILTER_TOP_TASK")
                // Reads the raw stats saved by an earlier process during STAGE_MONITOR_TASK.
                val taskTimeInfoStr = FileIOUtils.readFile2String(allTaskInfoFile)
                if (XYUtilsCenter.isDebug) {
                    XhsThreadLog.d("TaskMonitor.loadSavedThreadPoolApmInfo(), 3.1, taskTimeInfoStr = $taskTimeInfoStr")
                }
                if (taskTimeInfoStr.isNullOrEmpty()) {
                    return
                }
                try {
                    val allTaskInfoMap = GsonUtils.gson.fromJson<LinkedHashMap<String, ArrayList<TaskExeTimeInfo>>>(
                        taskTimeInfoStr, object : TypeToken<LinkedHashMap<String, ArrayList<TaskExeTimeInfo>>>() {}.type
                    )
                    XhsThreadLog.d("TaskMonitor.loadSavedThreadPoolApmInfo(), 3.2, allTaskInfoMap.size = ${allTaskInfoMap.size}")
                    if (allTaskInfoMap.size > 0) {
                        // Stats measured in the earlier process are judged with the thresholds
                        // configured in this one.
                        topTaskInfoMap = getTopTaskExeTimeMapForMonitorTask(allTaskInfoMap)

                        jsonStr = GsonUtils.gson.toJson(
                            topTaskInfoMap,
                            object : TypeToken<Map<String, List<TaskExeTimeInfo>>>() {}.type
                        )
                        if (XYUtilsCenter.isDebug) {
                            XhsThreadLog.d("TaskMonitor.loadSavedThreadPoolApmInfo(), 3.3, topTaskExeTimeMapJonStr = $jsonStr")
                        }
                        // If no pool has a qualifying task, no top file is written; since the raw
                        // file is deleted below, the next launch finds neither file and goes back
                        // to monitoring or doing nothing.
                        if (topTaskInfoMap.size > 0) {
                            FileIOUtils.writeFileFromString(
                                topTaskInfoFile,
                                jsonStr
                            )

                            // Adds every top task's name, per pool, to the set that later
                            // recording works from, then persists it so later launches can reload
                            // it without recomputing.
                            for ((threadPoolName, taskEntityList) in topTaskInfoMap) {
                                val taskNameSet = needRecordCreateStackTaskMap.getOrPut(threadPoolName) {
                                    ConcurrentHashSet()
                                }
                                for (taskEntity in taskEntityList) {
                                    taskNameSet.add(taskEntity.taskName)
                                }
                            }

                            jsonStr = GsonUtils.gson.toJson(
                                needRecordCreateStackTaskMap,
                                object : TypeToken<Map<String, Set<String>>>() {}.type
                            )
                            FileIOUtils.writeFileFromString(
                                needRecordCreateStackTaskMapFile,
                                jsonStr
                            )

                            // Switching here lets a background save in this same process persist
                            // the recording maps instead of doing nothing.
                            currentStage = STAGE_RECORD_TASK_CREATE_STACK
                            if (XYUtilsCenter.isDebug) {
                                XhsThreadLog.d("TaskMonitor.loadSavedThreadPoolApmInfo(), 3.4, needRecordCreateStackTaskMapJsonStr = $jsonStr")
                            }
                        }
                    }
                    allTaskInfoMap.clear()
                } catch (t: Throwable) {
                    t.printStackTrace()
                    XhsThreadLog.e(t)
                }
                // Done after the try block, so even unparsable JSON ends the filter stage:
                // in-memory samples are dropped and the raw file is removed.
                monitorTaskExeTimeMap.clear()

                allTaskInfoFile.delete()
            }

            /**
             * 去保存任务的combinedMessage
             */
            STAGE_RECORD_TASK_CREATE_STACK -> {
                // Runs on every launch while the top file exists and isIntervalLongEnough is
                // false.
                XhsThreadLog.d("TaskMonitor.loadSavedThreadPoolApmInfo(), 4, STAGE_RECORD_TASK_CREATE_STACK")

                // Prefers the saved name set; only when that file is missing is the set rebuilt
                // from the top file, and the else branch writes it back.
                if (needRecordCreateStackTaskMapFile.exists()) {
                    jsonStr = FileIOUtils.readFile2String(needRecordCreateStackTaskMapFile)
                    if (XYUtilsCenter.isDebug) {
                        XhsThreadLog.d("TaskMonitor.loadSavedThreadPoolApmInfo(), 4.3, needRecordCreateStackTaskMapJsonStr = $jsonStr")
                    }
                    if (!jsonStr.isNullOrEmpty()) {
                        needRecordCreateStackTaskMap = GsonUtils.gson.fromJson<ConcurrentHashMap<String, ConcurrentHashSet<String>>>(
                            jsonStr, object : TypeToken<ConcurrentHashMap<String, ConcurrentHashSet<String>>>() {}.type)
                    }
                } else {
                    // Without the top file there is nothing to record for, and merging is skipped
                    // too.
                    if (!topTaskInfoFile.exists()) {
                        return
                    }
                    jsonStr = FileIOUtils.readFile2String(topTaskInfoFile)
                    if (XYUtilsCenter.isDebug) {
                        XhsThreadLog.d("TaskMonitor.loadSavedThreadPoolApmInfo(), 4.1, topTaskExeTimeMapStr = $jsonStr")
                    }
                    if (!jsonStr.isNullOrEmpty()) {
                        topTaskInfoMap = GsonUtils.gson.fromJson<ConcurrentHashMap<String, HashSet<TaskExeTimeInfo>>>(
                            jsonStr, object : TypeToken<ConcurrentHashMap<String, HashSet<TaskExeTimeInfo>>>() {}.type)
                    }
                    for ((threadPoolName, taskEntityList) in topTaskInfoMap) {
                        val taskNameSet = needRecordCreateStackTaskMap.getOrPut(threadPoolName) {
                            ConcurrentHashSet()
                        }
                        for (taskEntity in taskEntityList) {
                            taskNameSet.add(taskEntity.taskName)
                        }

                        jsonStr = GsonUtils.gson.toJson(
                            needRecordCreateStackTaskMap,
                            object : TypeToken<Map<String, Set<String>>>() {}.type
                        )
                        if (XYUtilsCenter.isDebug) {
                            XhsThreadLog.d("TaskMonitor.loadSavedThreadPoolApmInfo(), 4.2, needRecordCreateStackTaskMapJsonStr = $jsonStr")
                        }
                        FileIOUtils.writeFileFromString(
                            needRecordCreateStackTaskMapFile,
                            jsonStr
                        )
                    }

                }

                // Folds the creation messages saved by the previous process into the accumulated
                // file, so messages gathered across launches are kept.
                tryMergeTaskCreateStackMap()

                // Clears raw-stat leftovers; sampling is off during this stage because
                // checkNeedMonitorTask refuses it while the top file exists.
                allTaskInfoFile.delete()
                monitorTaskExeTimeMap.clear()
            }

            /**
             * 去上报任务的combinedMessage
             */
            STAGE_REPORT_TASK_INFO -> {
                // Reached once isIntervalLongEnough is true while the top file exists. A missing
                // top file just wipes every cache file.
                XhsThreadLog.d("TaskMonitor.loadSavedThreadPoolApmInfo(), 5, STAGE_REPORT_TASK_INFO")
                if (!topTaskInfoFile.exists()) {
                    deleteAllFile()
                    return
                }

                // The report runs as a further delayed SHORT_IO task: reload the top list, merge
                // the last process's messages, read the merged map, report, then delete all six
                // files so the next launch returns to monitoring or doing nothing.
                LightExecutor.executeDelayedAfterFirstScreen(object : XYRunnable("reportTaskInfo") {
                    override fun execute() {
                        val topTaskInfoStr = FileIOUtils.readFile2String(topTaskInfoFile)
                        // An empty read keeps whatever topTaskInfoMap already holds.
                        if (!topTaskInfoStr.isNullOrEmpty()) {
                            topTaskInfoMap = GsonUtils.gson.fromJson<ConcurrentHashMap<String, HashSet<TaskExeTimeInfo>>>(
                                topTaskInfoStr, object : TypeToken<ConcurrentHashMap<String, HashSet<TaskExeTimeInfo>>>() {}.type)
                        }
                        tryMergeTaskCreateStackMap()
                        val taskCreateStackMapStr = FileIOUtils.readFile2String(previousTaskCreateStackMapFile)
                        // A missing or empty stack file yields an empty map, so tasks are still
                        // reported, each with a null message.
                        val taskCreateStackMap = if (taskCreateStackMapStr.isNullOrEmpty()) {
                            ConcurrentHashMap()
                        } else {
                            GsonUtils.gson.fromJson<ConcurrentHashMap<String, ConcurrentHashMap<String, String>>>(
                                taskCreateStackMapStr, object : TypeToken<ConcurrentHashMap<String, ConcurrentHashMap<String, String>>>() {}.type)
                        }
                        reportTaskInfo(taskCreateStackMap)
                        deleteAllFile()
                    }
                }, TaskType.SHORT_IO, 3000)
            }

            else -> {
                XhsThreadLog.d("TaskMonitor.loadSavedThreadPoolApmInfo(), 6")
                currentStage = STAGE_ERROR
                if (XYUtilsCenter.isDebugApp) {
                    throw ThreadLibException("currentStage的状态错误，currentStage = $currentStage, 不是指定的4种状态中的一种")
                }
            }
        }
    }

    /**
     * Derives the stage from files and two flags in priority order: the top file wins over the raw
     * file, which wins over needMonitorTask. Top file present with isIntervalLongEnough false
     * gives STAGE_RECORD_TASK_CREATE_STACK, with true gives STAGE_REPORT_TASK_INFO; neither file
     * with sampling off gives STAGE_DO_NOTHING.
     */
    fun getCurrentStage(): Int {
        return if (topTaskInfoFile.exists()) {
            if (!isIntervalLongEnough) {
                STAGE_RECORD_TASK_CREATE_STACK
            } else {
                STAGE_REPORT_TASK_INFO
            }
        } else if (allTaskInfoFile.exists()) {
            STAGE_FILTER_TOP_TASK
        } else {
            if (!needMonitorTask) {
                STAGE_DO_NOTHING
            } else {
                STAGE_MONITOR_TASK
            }
        }
    }

    /**
     * True when the last save is 24 h old (IntervalLongEnoughChecker), or when any of the six cache
     * files is larger than 200 * 1024 = 204,800 bytes. It is evaluated once per process on first
     * access, and later file changes in the same process do not update it.
     */
    val isIntervalLongEnough by lazy {
        // The same cached value drives two decisions: checkNeedMonitorTask starts sampling only
        // when it is true, and getCurrentStage turns recording into reporting when it is true. An
        // oversized cache file therefore forces the report stage early.
        IntervalLongEnoughChecker() ||
        (threadPoolApmInfoFile.exists() && threadPoolApmInfoFile.length() > 200 * 1024) ||
                (topTaskInfoFile.exists() && topTaskInfoFile.length() > 200 * 1024) ||
                (currentProcessTaskCreateStackMapFile.exists() && currentProcessTaskCreateStackMapFile.length() > 200 * 1024) ||
                (previousTaskCreateStackMapFile.exists() && previousTaskCreateStackMapFile.length() > 200 * 1024) ||
                (needRecordCreateStackTaskMapFile.exists() && needRecordCreateStackTaskMapFile.length() > 200 * 1024) ||
                (allTaskInfoFile.exists() && allTaskInfoFile.length() > 200 * 1024)
    }

    /**
     * Sends each top task to threadLibCallback.reportTopTask with the creation message recorded
     * under its pool and name, or null if none. The pool's saved core info is attached to the task
     * object first; a missing apm file, or a read that returns null, gives an empty map and so
     * null info.
     */
    fun reportTaskInfo(taskCreateStackMap: ConcurrentHashMap<String, ConcurrentHashMap<String, String>>) {
        if (XYUtilsCenter.isDebug) {
            XhsThreadLog.d("TaskMonitor.reportTaskInfo(), 1, topTaskInfoMap.size = ${topTaskInfoMap.size}")
        }
        val threadPoolApmInfoMap = if (threadPoolApmInfoFile.exists()) {
            FileIOUtils.readFile2String(threadPoolApmInfoFile)?.let {
                GsonUtils.gson.fromJson<HashMap<String, ThreadPoolCoreApmInfo>>(it, object : TypeToken<HashMap<String, ThreadPoolCoreApmInfo>>() {}.type)
            }
        } else {
            null
        } ?: hashMapOf()
        for ((threadPoolName, taskExeTimeInfoList) in topTaskInfoMap) {
            taskExeTimeInfoList.forEach {
                val combinedMessage = taskCreateStackMap[threadPoolName]?.get(it.taskName)
                it.threadPoolCoreApmInfo = threadPoolApmInfoMap[threadPoolName]

                LightExecutor.threadLibCallback.reportTopTask(it, combinedMessage)
                if (XYUtilsCenter.isDebug) {
                    XhsThreadLog.d("TaskMonitor.reportTaskInfo(), 2, taskExeTimeInfo = ${GsonUtils.gsonPretty.toJson(it, object : TypeToken<TaskExeTimeInfo>() {}.type)}, stack = $combinedMessage")
                }
            }
        }
    }

    /**
     * Removing these six files resets getCurrentStage to STAGE_MONITOR_TASK or STAGE_DO_NOTHING on
     * the next launch; in-memory maps are left as they are.
     */
    fun deleteAllFile() {
        XhsThreadLog.d("TaskMonitor.deleteAllFile()")
        allTaskInfoFile.delete()
        topTaskInfoFile.delete()
        currentProcessTaskCreateStackMapFile.delete()
        previousTaskCreateStackMapFile.delete()
        needRecordCreateStackTaskMapFile.delete()
        threadPoolApmInfoFile.delete()
    }

    /**
     * 将当前进程记录的taskName-combinedMessage合并到之前保存的Map中
     */
    fun tryMergeTaskCreateStackMap() {
        // With no accumulated file yet, the current-process file is simply renamed into place and
        // nothing is parsed.
        if (!previousTaskCreateStackMapFile.exists()) {
            if (currentProcessTaskCreateStackMapFile.exists()) {
                currentProcessTaskCreateStackMapFile.renameTo(previousTaskCreateStackMapFile)
                if (XYUtilsCenter.isDebug) {
                    XhsThreadLog.d("TaskMonitor.tryMergeTaskCreateStackMap(), 1, currentProcessTaskCreateStackMapFile.renameTo(previousTaskCreateStackMapFile)")
                }
            } else {
                if (XYUtilsCenter.isDebug) {
                    XhsThreadLog.d("TaskMonitor.tryMergeTaskCreateStackMap(), 2, previousTaskCreateStackMapFile和currentProcessTaskCreateStackMapFile都不存在")
                }
            }
            return
        }

        if (!currentProcessTaskCreateStackMapFile.exists()) {
            // 当前进程还没有生成taskName-combinedMessage的Map
            return

        }
        val previousTaskCreateStackMapStr = FileIOUtils.readFile2String(previousTaskCreateStackMapFile)
        val currentTaskCreateStackMapStr = FileIOUtils.readFile2String(currentProcessTaskCreateStackMapFile)
        if (XYUtilsCenter.isDebug) {
            XhsThreadLog.d("TaskMonitor.tryMergeTaskCreateStackMap(), 3, previousTaskCreateStackMapStr = $previousTaskCreateStackMapStr")
            XhsThreadLog.d("TaskMonitor.tryMergeTaskCreateStackMap(), 4, currentTaskCreateStackMapStr = $currentTaskCreateStackMapStr")
        }
        val prevEmpty = previousTaskCreateStackMapStr.isNullOrEmpty()
        val currentEmpty = currentTaskCreateStackMapStr.isNullOrEmpty()

        // If either file reads as empty, the current file is kept, so a later call can still merge
        // it.
        if (prevEmpty || currentEmpty) {
            return
        }

        val previousTaskCreateStackMap = GsonUtils.gson.fromJson<ConcurrentHashMap<String, ConcurrentHashMap<String, String>>>(
            previousTaskCreateStackMapStr, object : TypeToken<ConcurrentHashMap<String, ConcurrentHashMap<String, String>>>() {}.type
        )
        val currentTaskCreateStackMap = GsonUtils.gson.fromJson<ConcurrentHashMap<String, ConcurrentHashMap<String, String>>>(
            currentTaskCreateStackMapStr, object : TypeToken<ConcurrentHashMap<String, ConcurrentHashMap<String, String>>>() {}.type
        )
        // Merging keeps existing entries, so a task keeps the first message recorded for it.
        // Example: previous {p:{a:x}} and current {p:{a:y, b:z}} give {p:{a:x, b:z}}.
        for ((threadPoolName, currThreadPoolTaskCreateStackMap) in currentTaskCreateStackMap) {
            val prevThreadPoolTaskCreateStackMap = previousTaskCreateStackMap.getOrPut(threadPoolName) {
                ConcurrentHashMap()
            }
            for ((taskName, combinedMessage) in currThreadPoolTaskCreateStackMap) {
                if (!prevThreadPoolTaskCreateStackMap.containsKey(taskName)) {
                    prevThreadPoolTaskCreateStackMap[taskName] = combinedMessage
                }
            }
        }

        val previousMapJsonStr = GsonUtils.gson.toJson(
            previousTaskCreateStackMap,
            object : TypeToken<ConcurrentHashMap<String, ConcurrentHashMap<String, String>>>() {}.type
        )
        FileIOUtils.writeFileFromString(
            previousTaskCreateStackMapFile,
            previousMapJsonStr
        )
        // Deleted only after the merged map is written, so the next process's file starts fresh
        // and these messages are not merged twice.
        currentProcessTaskCreateStackMapFile.delete()
        if (XYUtilsCenter.isDebug) {
            XhsThreadLog.d("TaskMonitor.tryMergeTaskCreateStackMap(), 5, previousMapJsonStr = $previousMapJsonStr")
        }
    }

    /**
     * Decides whether this process samples task times. Sampling is refused when the ratio is 0,
     * when isIntervalLongEnough is false, or while a top or raw file is pending; otherwise a
     * random draw in 0..9999 accepts when monitorTaskRatio >= draw. Example: ratio 100 accepts
     * draws 0 through 100, 101 of 10000 values, about 1%; a ratio of 9999 or more always accepts.
     */
    fun checkNeedMonitorTask() {
        if (XYUtilsCenter.isDebug) {
            XhsThreadLog.d(
                "TaskMonitor.checkNeedMonitorTask(), 1, isIntervalLongEnough = $isIntervalLongEnough, topTaskExeTimeMapFile.exists() = ${topTaskInfoFile.exists()}, monitorTaskExeTimeMapFile.exists() = ${allTaskInfoFile.exists()}"
            )
        }
        if (LightExecutor.threadPoolConfig.taskMonitorConfig.monitorTaskRatio == 0 ||
            !isIntervalLongEnough ||
            topTaskInfoFile.exists() ||
            allTaskInfoFile.exists()
        ) {
            doNotMonitorTask()
        } else {
            val randomValue = (Math.random() * 10000).toInt()
            XhsThreadLog.d(
                "TaskMonitor.checkNeedMonitorTask(), 2, randomValue = $randomValue, monitorTaskRatio = ${LightExecutor.threadPoolConfig.taskMonitorConfig.monitorTaskRatio}"
            )
            if (LightExecutor.threadPoolConfig.taskMonitorConfig.monitorTaskRatio < randomValue) {
                doNotMonitorTask()
            } else {
                XhsThreadLog.d("TaskMonitor.checkNeedMonitorTask(), 3, needMonitorTask = true")
                needMonitorTask = true

            }
        }
    }

    /**
     * Synchronized with the recording methods so the clear cannot interleave with an insert;
     * samples already collected before the switch was turned off are discarded.
     */
    @Synchronized
    fun doNotMonitorTask() {
        XhsThreadLog.d("TaskMonitor.doNotMonitorTask(), needMonitorTask = false")
        needMonitorTask = false
        monitorTaskExeTimeMap.clear()
    }
}
