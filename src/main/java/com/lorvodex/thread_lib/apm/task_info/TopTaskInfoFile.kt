/*
 * Builds a new File on each call from TaskMonitor.topTaskInfoFilePath.
 */
package com.lorvodex.thread_lib.apm.task_info

import java.io.File

/**
 * Top任务信息文件
 *
 */
internal object TopTaskInfoFile : () -> File {
    override fun invoke() = File(TaskMonitor.topTaskInfoFilePath)
}
