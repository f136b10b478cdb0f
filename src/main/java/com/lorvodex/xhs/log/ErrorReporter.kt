/*
 * Hook for passing throwables somewhere; DEFAULT throws every one away.
 */
package com.lorvodex.xhs.log

interface ErrorReporter {
    fun report(t: Throwable)

    companion object {
        // 默认实现，不做任何上报
        val DEFAULT: ErrorReporter = object : ErrorReporter {
            override fun report(t: Throwable) {}
        }
    }
}
