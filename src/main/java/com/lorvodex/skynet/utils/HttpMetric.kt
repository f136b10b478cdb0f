/*
 * Holds timing, error and endpoint data for one HTTP call; cost() is endTimestamp minus
 * startTimestamp in SystemClock.elapsedRealtime milliseconds, so sendStarted and responseFinished
 * must both run first.
 */
package com.lorvodex.skynet.utils

import android.os.SystemClock
import java.net.InetSocketAddress

@Deprecated("迁移到xynetworktool")
class HttpMetric {
    var startTimestamp = 0L
    var endTimestamp = 0L
    var throwable: Throwable? = null
    var inetSocketAddress: InetSocketAddress? = null
    var host: String = ""
    var path: String = ""

    fun sendStarted() {
        startTimestamp = SystemClock.elapsedRealtime()
    }

    fun responseFinished() {
        endTimestamp = SystemClock.elapsedRealtime()
    }

    fun occurredException(e: Throwable) {
        throwable = e
    }

    fun isExceptionOccurred(): Boolean = throwable != null

    /**
     * Before responseFinished runs, endTimestamp is still 0 and the result is negative.
     */
    fun cost(): Long = endTimestamp - startTimestamp
}
