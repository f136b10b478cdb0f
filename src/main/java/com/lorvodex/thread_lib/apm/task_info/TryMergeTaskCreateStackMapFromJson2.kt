package com.lorvodex.thread_lib.apm.task_info

import com.google.gson.reflect.TypeToken

import java.util.concurrent.ConcurrentHashMap

/**
 * 用来反序列化的类型替代（Json  -> Map）
 *
 */
class TryMergeTaskCreateStackMapFromJson2 :
    TypeToken<ConcurrentHashMap<String, ConcurrentHashMap<String, String>>>()
