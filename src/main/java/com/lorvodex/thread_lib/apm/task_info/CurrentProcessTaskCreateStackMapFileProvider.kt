/*
 * Reads TaskMonitor.currentProcessTaskCreateStackMapFilePath again on each call, so a new File
 * always reflects the current path value.
 */
package com.lorvodex.thread_lib.apm.task_info

import java.io.File

// 储存当前进程本次累积的创建采样的task的栈信息
internal object CurrentProcessTaskCreateStackMapFileProvider: () -> File{
    override fun invoke(): File {
        return File(TaskMonitor.currentProcessTaskCreateStackMapFilePath)
    }
}
