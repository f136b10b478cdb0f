package com.lorvodex.skynet.plugins

/**
 * Told how long each response took to parse (SystemClock.elapsedRealtime readings).
 */
interface SkynetParseLogger {
    fun parseDuration(start: Long, end: Long)
}
