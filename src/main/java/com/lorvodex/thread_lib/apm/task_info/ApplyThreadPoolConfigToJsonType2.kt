/*
 * Subclassing TypeToken keeps Set<String> from being erased, so Gson can build the set of strings
 * from JSON.
 */
package com.lorvodex.thread_lib.apm.task_info

import com.google.gson.reflect.TypeToken

class ApplyThreadPoolConfigToJsonType2 : TypeToken<Set<String>>()
