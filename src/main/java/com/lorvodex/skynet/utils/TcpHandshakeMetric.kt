/*
 * Holds the timing of one TCP handshake: start and end marks from elapsedRealtime, the target
 * address and any failure. cost is end minus start in milliseconds, so both marks must be set
 * first; otherwise the difference is taken against 0.
 */
package com.lorvodex.skynet.utils

import android.os.SystemClock
import java.net.InetSocketAddress

@Deprecated(message = "迁移到xynetworktool")
class TcpHandshakeMetric {
    var inetSocketAddress: InetSocketAddress? = null
    var startTimestamp = 0L
    var endTimestamp = 0L

    var throwable: Throwable? = null

    fun tcpHandshakeStart() {
        startTimestamp = SystemClock.elapsedRealtime()
    }

    fun tcpHandshakeEnd() {
        endTimestamp = SystemClock.elapsedRealtime()
    }

    fun tcpHandshakeOccurredException(e: Throwable) {
        this.throwable = e
    }

    fun isExceptionOccurred(): Boolean {
        return throwable != null
    }

    fun cost(): Long {
        return endTimestamp - startTimestamp
    }
}
