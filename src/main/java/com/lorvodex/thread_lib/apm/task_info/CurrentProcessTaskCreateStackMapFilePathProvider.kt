/*
 * Returns the thread library file path for currentProcessTaskCreateStackMap.txt, and the name is
 * the same on every call.
 */
package com.lorvodex.thread_lib.apm.task_info

import com.lorvodex.test.FilePathManager

internal object CurrentProcessTaskCreateStackMapFilePathProvider: () -> String{
    override fun invoke(): String {
        return FilePathManager.getThreadLibFilePath("currentProcessTaskCreateStackMap.txt")
    }
}
