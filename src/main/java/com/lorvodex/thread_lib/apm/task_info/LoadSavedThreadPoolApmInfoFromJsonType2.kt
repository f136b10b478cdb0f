/*
 * Captures a ConcurrentHashMap whose values are HashSets of TaskExeTimeInfo, so Gson can build
 * that exact structure.
 */
package com.lorvodex.thread_lib.apm.task_info

import com.google.gson.reflect.TypeToken

import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

class LoadSavedThreadPoolApmInfoFromJsonType2 :
    TypeToken<ConcurrentHashMap<String, HashSet<TaskExeTimeInfo>>>()
