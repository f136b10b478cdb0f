/*
 * Reads a thread pool configuration as JSON from FilePathManager.configFilePath and parses it with
 * GsonUtils. The parsed object is cached in this singleton, so once it is set, later calls return
 * it without reading the file again.
 */
package com.lorvodex.test

import com.lorvodex.thread_lib.config.ThreadPoolConfig
import com.lorvodex.thread_lib.utils.XhsThreadLog
import com.lorvodex.utils.core.FileIOUtils

import java.io.File

object ConfigLoader {
    var lcoalThreadPoolConfigStr = ""
    var localThreadPoolConfig: ThreadPoolConfig? = null

    fun loadConfig(): ThreadPoolConfig? {
        XhsThreadLog.d("1, ConfigLoader.loadConfig(), configFilePath = ${FilePathManager.configFilePath}")
        if (localThreadPoolConfig != null) {
            XhsThreadLog.d("2, ConfigLoader.loadConfig(), loadConfig已加载")
            return localThreadPoolConfig
        }

        // A missing file returns null and leaves the cache unset, so the next call checks for the
        // file again.
        if (!File(FilePathManager.configFilePath).exists()) {
            XhsThreadLog.d("3, ConfigLoader.loadConfig(), ${FilePathManager.configFilePath} 不存在")
            return null
        }

        XhsThreadLog.d("4, ConfigLoader.loadConfig()")
        lcoalThreadPoolConfigStr = FileIOUtils.readFile2String(FilePathManager.configFilePath)
        localThreadPoolConfig = GsonUtils.fromJson<ThreadPoolConfig>(lcoalThreadPoolConfigStr)
        return localThreadPoolConfig
    }
}
