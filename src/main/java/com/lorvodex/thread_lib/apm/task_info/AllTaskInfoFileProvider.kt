/*
 * Builds a new File from TaskMonitor.allTaskInfoFilePath on each call; building it creates nothing
 * on disk.
 */
package com.lorvodex.thread_lib.apm.task_info

import java.io.File

internal object AllTaskInfoFileProvider: () -> File{
    override fun invoke(): File {
        return File(TaskMonitor.allTaskInfoFilePath)
    }
}
