/*
 * Returns the thread library file path for the fixed name allTaskInfoMap.txt on every call.
 */
package com.lorvodex.thread_lib.apm.task_info

import com.lorvodex.test.FilePathManager

internal object AllTaskInfoFilePathProvider: () -> String{
    override fun invoke(): String {
        return FilePathManager.getThreadLibFilePath("allTaskInfoMap.txt")
    }
}
