/*
 * Holds one thread's name, state text and thread id, defaulting to 0.
 */
package com.lorvodex.thread_lib.apm

data class ThreadInfo(
        val name: String,
        //线程状态
        val state: String,
        //线程id
        val threadId: Long = 0
)
