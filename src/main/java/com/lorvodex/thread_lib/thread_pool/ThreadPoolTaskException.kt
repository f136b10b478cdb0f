package com.lorvodex.thread_lib.thread_pool

/**
 * A task's exception as reported to ThreadLibCallback.reportCustomExceptionToSentry.
 */
class ThreadPoolTaskException(message: String, cause: Throwable) : Exception(message, cause)
