/*
 * Captures a concurrent map of string to concurrent string map for Gson.
 */
package com.lorvodex.thread_lib.apm.task_info

import com.google.gson.reflect.TypeToken

import java.util.concurrent.ConcurrentHashMap

class SaveTaskInfoToJsonType4 :
    TypeToken<ConcurrentHashMap<String, ConcurrentHashMap<String, String>>>()
