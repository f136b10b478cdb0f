/*
 * Declares an identical nested concurrent map type as a separate Gson token.
 */
package com.lorvodex.thread_lib.apm.task_info

import com.google.gson.reflect.TypeToken

import java.util.concurrent.ConcurrentHashMap

class SaveTaskInfoToJsonType5 :
    TypeToken<ConcurrentHashMap<String, ConcurrentHashMap<String, String>>>()
