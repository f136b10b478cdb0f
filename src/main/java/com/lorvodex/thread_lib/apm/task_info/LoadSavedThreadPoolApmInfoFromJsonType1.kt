/*
 * Captures LinkedHashMap<String, ArrayList<TaskExeTimeInfo>> so that Gson keeps insertion order
 * and list element types.
 */
package com.lorvodex.thread_lib.apm.task_info

import com.google.gson.reflect.TypeToken

import java.util.ArrayList
import java.util.LinkedHashMap

class LoadSavedThreadPoolApmInfoFromJsonType1 :
    TypeToken<LinkedHashMap<String, ArrayList<TaskExeTimeInfo>>>()
