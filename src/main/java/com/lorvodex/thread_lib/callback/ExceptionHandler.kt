/*
 * A single hook that receives a throwable, which may be null.
 */
package com.lorvodex.thread_lib.callback

interface ExceptionHandler {
    fun handleException(throwable: Throwable?)
}
