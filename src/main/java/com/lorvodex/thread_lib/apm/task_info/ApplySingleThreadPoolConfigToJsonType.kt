/*
 * Captures the full generic type of SingleThreadPoolTaskMonitorConfig for Gson through this
 * TypeToken subclass.
 */
package com.lorvodex.thread_lib.apm.task_info

import com.google.gson.reflect.TypeToken
import com.lorvodex.thread_lib.config.SingleThreadPoolTaskMonitorConfig

class ApplySingleThreadPoolConfigToJsonType :
    TypeToken<SingleThreadPoolTaskMonitorConfig>()
