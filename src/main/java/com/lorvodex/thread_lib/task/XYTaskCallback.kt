/*
 * Result listener for a task; both methods default to doing nothing.
 */
package com.lorvodex.thread_lib.task

interface XYTaskCallback<V> {
    fun onError(throwable: Throwable) {}

    fun onSuccess(result: V) {}
}
