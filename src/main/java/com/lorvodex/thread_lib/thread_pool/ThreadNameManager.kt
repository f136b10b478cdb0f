package com.lorvodex.thread_lib.thread_pool

/**
 * Short thread-name prefixes for the pools (Linux keeps 15 characters of a thread name).
 */
object ThreadNameManager {
    private const val MAX_PREFIX_LENGTH = 12

    fun getSimplifiedThreadPoolName(threadPoolName: String): String {
        return if (threadPoolName.length <= MAX_PREFIX_LENGTH) threadPoolName else threadPoolName.substring(0, MAX_PREFIX_LENGTH)
    }
}
