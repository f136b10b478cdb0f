/*
 * Returns the thread library file path named previousTaskCreateStackMap.txt, with the name fixed
 * on every call.
 */
package com.lorvodex.thread_lib.apm.task_info

import com.lorvodex.test.FilePathManager

internal object PreviousTaskCreateStackMapFilePathProvider: () -> String{
    override fun invoke(): String {
        return FilePathManager.getThreadLibFilePath("previousTaskCreateStackMap.txt")
    }
}
