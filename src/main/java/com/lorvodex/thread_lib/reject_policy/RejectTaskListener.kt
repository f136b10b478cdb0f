/*
 * Single callback receiving the task as Any?, so it may be null.
 */
package com.lorvodex.thread_lib.reject_policy

interface RejectTaskListener {
    fun onRejectTask(originTask: Any?)
}
