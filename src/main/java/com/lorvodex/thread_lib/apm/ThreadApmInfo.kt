/*
 * Snapshot of thread counts and memory figures for one process, plus cold start flags; toString
 * turns it into JSON through Gson, the form that ThreadApmReport stores and parses back.
 */
package com.lorvodex.thread_lib.apm

import com.google.gson.reflect.TypeToken
import com.lorvodex.thread_lib.utils.GsonUtils

/**
 * 线程相关的一些统计数据, 主要上报给监控
 */
class ThreadApmInfo {
    var javaThreadCount: Int = 0
    var totalThreadCount: Int = 0
    var VmPeak: Int = 0 // 进程运行期间占用的最大内存
    var VmSize: Int = 0 // 进程当前占用内存的大小
    var VmRss: Int = 0 // 程序现在使用的物理内存
    var VmHWM: Int = 0 // 进程运行期间占用的最大物理使用内存
    var usedMemory: Int = 0
    var maxPageName: String = "false"
    var isColdStart: Boolean = false
    var coldStartCostTime: Int = 0

    override fun toString(): String {
        return GsonUtils.gson.toJson(this, object : TypeToken<ThreadApmInfo>() {}.type)
    }
}
