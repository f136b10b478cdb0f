/*
 * Returns, on each call, the thread-lib file path for threadPoolApmInfo.txt, resolved through
 * FilePathManager.
 */
package com.lorvodex.thread_lib.apm.task_info

import com.lorvodex.test.FilePathManager

/**
 * 存储ThreadPoolApmInfo的文件路径
 *
 */
internal object ThreadPoolApmInfoFilePath : () -> String  {
    override fun invoke(): String {
        return FilePathManager.getThreadLibFilePath(
            "threadPoolApmInfo.txt"
        )
    }
}
