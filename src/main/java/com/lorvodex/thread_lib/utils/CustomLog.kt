/*
 * Declares leveled logging callbacks: debug, info, warning, and error with an optional Throwable.
 */
package com.lorvodex.thread_lib.utils

interface CustomLog {

    fun d(info: String)

    fun i(info: String)

    fun w(info: String)

    fun e(info: String)

    fun e(info: String, throwable: Throwable)

    fun e(throwable: Throwable)

}
