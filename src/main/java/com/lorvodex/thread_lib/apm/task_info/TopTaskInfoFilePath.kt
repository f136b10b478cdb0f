/*
 * Returns, on each call, the thread-lib file path for topTaskInfoMap.txt, resolved through
 * FilePathManager.
 */
package com.lorvodex.thread_lib.apm.task_info

import com.lorvodex.test.FilePathManager

/**
 * 存储Top任务信息的文件路径
 *
 */
internal object TopTaskInfoFilePath : () -> String  {
    override fun invoke(): String {
        return FilePathManager.getThreadLibFilePath(
            "topTaskInfoMap.txt"
        )
    }
}
