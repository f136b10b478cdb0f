/*
 * Captures the same nested concurrent map-of-sets type as a separate Gson type token.
 */
package com.lorvodex.thread_lib.apm.task_info

import com.google.gson.reflect.TypeToken
import com.lorvodex.thread_lib.data_structure.ConcurrentHashSet

import java.util.concurrent.ConcurrentHashMap

class LoadSavedThreadPoolApmInfoToJsonType3 :
    TypeToken<ConcurrentHashMap<String, ConcurrentHashSet<String>>>()
