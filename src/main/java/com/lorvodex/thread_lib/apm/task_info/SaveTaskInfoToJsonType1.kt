/*
 * Captures HashMap<String, ThreadPoolCoreApmInfo> as a Gson type token for saving.
 */
package com.lorvodex.thread_lib.apm.task_info

import com.google.gson.reflect.TypeToken
import com.lorvodex.thread_lib.apm.thread_pool_info.ThreadPoolCoreApmInfo

import java.util.HashMap

class SaveTaskInfoToJsonType1 :
    TypeToken<HashMap<String, ThreadPoolCoreApmInfo>>()
