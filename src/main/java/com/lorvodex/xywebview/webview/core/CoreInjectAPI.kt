/*
 * Receives each log record: tag, level, message and an optional throwable.
 */
package com.lorvodex.xywebview.webview.core

interface CoreInjectAPI {

    fun onLogCreated(tag: String, level: Int, message: String, t: Throwable?)

}
