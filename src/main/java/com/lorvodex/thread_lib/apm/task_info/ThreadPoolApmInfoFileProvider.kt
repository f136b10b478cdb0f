/*
 * Creates a File from TaskMonitor.threadPoolApmInfoFilePath each time it is invoked.
 */
package com.lorvodex.thread_lib.apm.task_info

import java.io.File

internal object ThreadPoolApmInfoFileProvider: () -> File{
    override fun invoke(): File {
        return File(TaskMonitor.threadPoolApmInfoFilePath)
    }
}
