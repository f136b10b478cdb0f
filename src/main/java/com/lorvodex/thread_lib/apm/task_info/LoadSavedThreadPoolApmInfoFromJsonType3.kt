/*
 * Lets Gson build a ConcurrentHashMap of String to ConcurrentHashSet<String> instead of its
 * default map and set classes.
 */
package com.lorvodex.thread_lib.apm.task_info

import com.google.gson.reflect.TypeToken
import com.lorvodex.thread_lib.data_structure.ConcurrentHashSet

import java.util.concurrent.ConcurrentHashMap

class LoadSavedThreadPoolApmInfoFromJsonType3 :
    TypeToken<ConcurrentHashMap<String, ConcurrentHashSet<String>>>()
