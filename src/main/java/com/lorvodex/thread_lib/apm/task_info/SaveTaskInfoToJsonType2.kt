/*
 * Captures an ordered map of TaskExeTimeInfo lists for Gson to write or read.
 */
package com.lorvodex.thread_lib.apm.task_info

import com.google.gson.reflect.TypeToken

import java.util.ArrayList
import java.util.LinkedHashMap

class SaveTaskInfoToJsonType2 :
    TypeToken<LinkedHashMap<String, ArrayList<TaskExeTimeInfo>>>()
