/*
 * Captures ConcurrentHashMap<String, HashSet<TaskExeTimeInfo>> as a Gson type token for
 * serialization.
 */
package com.lorvodex.thread_lib.apm.task_info

import com.google.gson.reflect.TypeToken

import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

class LoadSavedThreadPoolApmInfoToJsonType1 :
    TypeToken<ConcurrentHashMap<String, HashSet<TaskExeTimeInfo>>>()
