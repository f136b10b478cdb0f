/*
 * Gives Gson the ThreadPoolConfig type token so that it can read and write the config.
 */
package com.lorvodex.thread_lib.apm.task_info

import com.google.gson.reflect.TypeToken
import com.lorvodex.thread_lib.config.ThreadPoolConfig

class ApplyThreadPoolConfigToJsonType1 : TypeToken<ThreadPoolConfig>()
