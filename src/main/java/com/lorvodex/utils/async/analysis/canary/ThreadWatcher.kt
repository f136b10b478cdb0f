package com.lorvodex.utils.async.analysis.canary

import java.io.File

object ThreadWatcher {
    /**
     * The text of a (/proc) file, or null when it can't be read.
     */
    @JvmStatic
    fun getStringFromFile(path: String): String? = try {
        File(path).readText()
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun stackTraceToString(stackTrace: Array<StackTraceElement>): String =
        stackTrace.joinToString("\n") { "\tat $it" }
}
