package com.lorvodex.thread_lib.reject_policy

/**
 * A reject handler that counts the tasks it rejected (read by getAbortTaskNum).
 */
interface IRejectPolicy {
    fun getRejectedTaskNum(): Int
}
