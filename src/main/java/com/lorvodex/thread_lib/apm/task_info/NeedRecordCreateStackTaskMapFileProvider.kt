/*
 * Creates a File from TaskMonitor.needRecordCreateStackTaskMapFilePath on each call; whether the
 * file exists is left to callers.
 */
package com.lorvodex.thread_lib.apm.task_info

import java.io.File

// 判断此类线程是否需要记录任务创建栈的信息
internal object NeedRecordCreateStackTaskMapFileProvider: () -> File{
    override fun invoke(): File {
        return File(TaskMonitor.needRecordCreateStackTaskMapFilePath)
    }
}
