/*
 * Holds the logcat tag used by ComponentLog and the levels that pick its logcat call.
 */
package com.lorvodex.component.common

object ComponentLogTag {
    val MAIN_TAG = "XCOMPONENT"

    enum class LogLevel {
        DEBUG,
        INFO,
        WARN,
        ERROR
    }

    enum class KeyReportTag {

    }
}
