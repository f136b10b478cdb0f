/*
 * A Throwable carrying only a message, used to hold a task's creation stack.
 */
package com.lorvodex.thread_lib.apm.task_info

class TaskCreateStackThrowable(msg: String) : Throwable(msg)
