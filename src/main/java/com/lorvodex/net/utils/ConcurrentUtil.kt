package com.lorvodex.net.utils

import java.util.concurrent.Executors

/**
 * Runs network set-up work off the caller's thread.
 */
object ConcurrentUtil {

    private val executor = Executors.newCachedThreadPool { runnable ->
        Thread(runnable, "net-concurrent").apply { isDaemon = true }
    }

    fun execute(task: () -> Unit) {
        executor.execute(task)
    }
}
