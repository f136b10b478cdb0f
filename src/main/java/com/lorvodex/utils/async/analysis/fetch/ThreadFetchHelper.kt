/*
 * Writes a thread list through `logi`, one entry per line numbered from 1; a null or empty list
 * logs nothing.
 */
package com.lorvodex.utils.async.analysis.fetch

import com.lorvodex.utils.async.utils.logi

internal object ThreadFetchHelper {
    fun logThread(threadList: List<String>?) {
        if (threadList == null || threadList.isEmpty()) {
            return
        }

        val buffer = StringBuilder("")

        threadList.forEachIndexed { index, s ->
            val curIndex = index + 1
            // At indices 50, 100 and so on, the buffer is logged and cleared before that entry is
            // written.
            if (index != 0 && curIndex % 50 == 1) {
                logi(buffer.toString())
                buffer.clear()
            }

            logi("\t$curIndex: $s\n")
        }

        logi(buffer.toString())
        buffer.clear()
    }
}
