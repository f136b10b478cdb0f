/*
 * Captures HashMap<String, ThreadPoolCoreApmInfo> so that Gson can build a map of thread pool APM
 * info keyed by string.
 */
package com.lorvodex.thread_lib.apm.task_info

import com.google.gson.reflect.TypeToken
import com.lorvodex.thread_lib.apm.thread_pool_info.ThreadPoolCoreApmInfo

import java.util.HashMap

class ReportTaskInfoFromJsonType : TypeToken<HashMap<String, ThreadPoolCoreApmInfo>>()
