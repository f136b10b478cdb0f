/*
 * Runs as the named job "report_top_task". It merges saved create stacks, loads the accumulated
 * create-stack map and the top-task info from their files, reports them through
 * TaskMonitor.reportTaskInfo, and then deletes the files and empties the shared in-memory maps.
 * The merge runs before the stack file is read. Clearing happens only after reporting, so the
 * report sees the loaded data.
 */
package com.lorvodex.thread_lib.apm.task_info

import com.lorvodex.thread_lib.utils.GsonUtils
import com.lorvodex.utils.async.run.task.XYRunnable
import com.lorvodex.utils.core.FileIOUtils

import java.util.concurrent.ConcurrentHashMap

class ReportTopTaskRunnable : XYRunnable("report_top_task") {
    override fun execute() {
        // 合并此process下保存过的所有任务的创建栈信息
        TaskMonitor.tryMergeTaskCreateStackMap()

        // Starts empty, so the report gets an empty map when the file is absent or when Gson
        // returns null.
        var previousTaskCreateStackMap =
            ConcurrentHashMap<String, ConcurrentHashMap<String, String>>()
        if (TaskMonitor.previousTaskCreateStackMapFile.exists()) {
            // 历史累积的任务创建栈
            previousTaskCreateStackMap = GsonUtils.gson.fromJson(
                FileIOUtils.readFile2String(TaskMonitor.previousTaskCreateStackMapFile),
                ReportTopTaskExecuteFromJsonType1().type
            ) ?: previousTaskCreateStackMap
        }
        val topTaskInfoFileContent = FileIOUtils.readFile2String(TaskMonitor.topTaskInfoFile)
        // When the top-task file is empty or unreadable, parsing is skipped and
        // TaskMonitor.topTaskInfoMap is left as it was.
        if (!topTaskInfoFileContent.isNullOrEmpty()) {
            // Assigns a new map instead of merging, so entries already held in the previous map
            // object are dropped.
            TaskMonitor.topTaskInfoMap = GsonUtils.gson.fromJson(
                topTaskInfoFileContent,
                ReportTopTaskExecuteFromJsonType2().type
            )
        }
        // 上报保存的采样任务数据
        TaskMonitor.reportTaskInfo(previousTaskCreateStackMap)

        // 清除上报完毕的文件
        TaskMonitor.deleteAllFile()
        // 清空内存中的任务数据
        previousTaskCreateStackMap.clear()
        // Clearing empties the shared TaskMonitor collections but keeps the same objects, so the
        // next collection round starts from empty.
        TaskMonitor.topTaskInfoMap.clear()
        TaskMonitor.monitorTaskExeTimeMap.clear()
        TaskMonitor.currentProcessTaskCreateStackMap.clear()
        TaskMonitor.needRecordCreateStackTaskMap.clear()
    }

}
