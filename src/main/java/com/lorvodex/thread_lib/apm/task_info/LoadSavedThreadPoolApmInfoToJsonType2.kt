/*
 * Captures ConcurrentHashMap<String, ConcurrentHashSet<String>> so that Gson sees the concrete
 * concurrent collection types when writing.
 */
package com.lorvodex.thread_lib.apm.task_info

import com.google.gson.reflect.TypeToken
import com.lorvodex.thread_lib.data_structure.ConcurrentHashSet

import java.util.concurrent.ConcurrentHashMap

class LoadSavedThreadPoolApmInfoToJsonType2 :
    TypeToken<ConcurrentHashMap<String, ConcurrentHashSet<String>>>()
