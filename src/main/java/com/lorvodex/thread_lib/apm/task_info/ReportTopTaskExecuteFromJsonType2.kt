/*
 * Supplies the type used to parse the top-task file into sets of TaskExeTimeInfo keyed by string.
 */
package com.lorvodex.thread_lib.apm.task_info

import com.google.gson.reflect.TypeToken

import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

class ReportTopTaskExecuteFromJsonType2 :
    TypeToken<ConcurrentHashMap<String, HashSet<TaskExeTimeInfo>>>()
