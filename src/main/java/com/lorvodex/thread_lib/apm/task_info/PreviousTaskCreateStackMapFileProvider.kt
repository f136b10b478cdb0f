/*
 * Creates a File from TaskMonitor.previousTaskCreateStackMapFilePath on each call, without
 * checking that the file exists.
 */
package com.lorvodex.thread_lib.apm.task_info

import java.io.File

// 储存需要上报的历史采样创建栈信息
internal object PreviousTaskCreateStackMapFileProvider: () -> File{
    override fun invoke(): File {
        return File(TaskMonitor.previousTaskCreateStackMapFilePath)
    }
}
