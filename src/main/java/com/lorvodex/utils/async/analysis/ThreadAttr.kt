/*
 * Name, handler-thread flag, count and main-thread flag for one thread name.
 */
package com.lorvodex.utils.async.analysis

data class ThreadAttr(
    var name: String,
    var isHandlerThread: Boolean,
    var count: Int,
    var isMainThread: Boolean = false
)
