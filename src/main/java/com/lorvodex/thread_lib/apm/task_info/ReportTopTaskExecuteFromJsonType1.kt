/*
 * Supplies the type used below to parse the accumulated create-stack map, which is a map of string
 * to map.
 */
package com.lorvodex.thread_lib.apm.task_info

import com.google.gson.reflect.TypeToken

import java.util.concurrent.ConcurrentHashMap

class ReportTopTaskExecuteFromJsonType1 :
    TypeToken<ConcurrentHashMap<String, ConcurrentHashMap<String, String>>>()
