package com.lorvodex.thread_lib.apm.task_info

import com.google.gson.reflect.TypeToken

import java.util.concurrent.ConcurrentHashMap

/**
 * 用来序列化的类型替代（Map -> Json）
 *
 */
class TryMergeTaskCreateStackMapToJson1 :
    TypeToken<ConcurrentHashMap<String, ConcurrentHashMap<String, String>>>()
