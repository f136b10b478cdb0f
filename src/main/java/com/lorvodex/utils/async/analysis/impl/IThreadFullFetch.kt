/*
 * Declares a fuller probe that extends IThreadFetch with simple and mixed thread maps, dalvik, VM,
 * native-heap and app memory figures, and file-descriptor and thread outlines. Map and list
 * getters return nullable results, while the size and count getters return plain Int.
 */
package com.lorvodex.utils.async.analysis.impl

import android.content.Context
import com.lorvodex.utils.async.analysis.ThreadAttr

interface IThreadFullFetch : IThreadFetch {
    /**
     * 获取当前进程的简单线程信息
     */
    @Throws(InterruptedException::class)
    fun getSimpleThreadsInfoOfSelfProcess(context: Context): Map<String, Int>?

    /**
     * 获取相关进程的简单线程信息
     */
    @Throws(InterruptedException::class)
    fun getSimpleThreadsInfoOfRelatedProcess(context: Context): Map<String, Map<String, Int>>?

    /**
     * 获取当前进程的线程信息
     */
    @Throws(InterruptedException::class)
    fun getSimpleMixedThreadsInfoOfSelfProcess(context: Context): Map<String, ThreadAttr>?

    /**
     * 获取当前dalvik内存使用情况
     */
    fun getDalvikMemory(doLog: Boolean): Map<String, String>?

    /**
     * 进程内存占用
     */
    fun getSummaryMemory(doLog: Boolean): Map<String, String>?

    fun getDalvikSize(): Int

    /**
     * java dalvik内存
     */
    fun getVmMemory(doLog: Boolean): Map<String, Long>?

    fun getVMSize(): Int

    fun getVmRssSize(): Int

    fun getVMPeak(): Int

    /**
     * native堆内存
     */
    fun getNativeHeapInfo(doLog: Boolean): Map<String, Int>?

    fun getNativeHeapInfo2(doLog: Boolean): Map<String, String>?

    fun getNativeSize(): Int

    /**
     * Besides the thread getters, this is the only method declared to throw InterruptedException;
     * the other memory, descriptor and count getters do not declare it.
     */
    @Throws(InterruptedException::class)
    fun getAppMemoryInfo(doLog: Boolean): List<Map<String, String>>?

    fun getFDOutline(doLog: Boolean): Map<String, String>?

    fun getThreadCount(doLog: Boolean): Int

    fun getThreadOutline(doLog: Boolean): Map<String, Int>?
}
