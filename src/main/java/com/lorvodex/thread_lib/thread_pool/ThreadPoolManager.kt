package com.lorvodex.thread_lib.thread_pool

/**
 * Limits the keep-alive time the pools are given.
 */
object ThreadPoolManager {
    const val MIN_KEEP_ALIVE_TIME_IN_SECOND = 1L
    const val MAX_KEEP_ALIVE_TIME_IN_SECOND = 60L

    /**
     * Clamps to [1, 60] seconds; 0 or less stays 0, which callers read as "not set".
     */
    fun getKeepAliveTimeInSecond(keepAliveTimeInSecond: Long): Long {
        if (keepAliveTimeInSecond <= 0) {
            return 0
        }
        return keepAliveTimeInSecond.coerceIn(MIN_KEEP_ALIVE_TIME_IN_SECOND, MAX_KEEP_ALIVE_TIME_IN_SECOND)
    }
}
