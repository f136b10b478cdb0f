package com.lorvodex.thread_lib.apm.task_info

import com.google.gson.reflect.TypeToken

import java.util.concurrent.ConcurrentHashMap

/**
 * 用类替代类型，避免类型丢失
 *
 */
class TryMergeTaskCreateStackMapFromJson1 :
    TypeToken<ConcurrentHashMap<String, ConcurrentHashMap<String, String>>>()
