/*
 * Log severities, each mapped by toLogLevel to an integer from 0 (Verbose) up to 4 (ERROR).
 */
package com.lorvodex.xhs.log

enum class LogLevel {
    Verbose,
    DEBUG,
    INFO,
    Warn,
    ERROR;

    fun toLogLevel(): Int {
        return when (this) {
            Verbose -> 0
            DEBUG -> 1
            INFO -> 2
            Warn -> 3
            ERROR -> 4
        }
    }
}
