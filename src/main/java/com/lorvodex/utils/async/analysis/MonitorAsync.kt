/*
 * Keeps per-name lists of executor and handler-thread hash codes, plus per-name peak sizes, in
 * HashMaps on one shared singleton. The two public removal methods are synchronized on the object,
 * so their reads and removals on these maps do not interleave. The private peak helpers keep only
 * the largest size reported for each name.
 */
package com.lorvodex.utils.async.analysis

import android.annotation.SuppressLint
import com.lorvodex.utils.async.utils.logi

import java.util.HashMap

import kotlin.jvm.JvmStatic

object MonitorAsync {
    @SuppressLint("UseSparseArrays")
    private val ExecutorsMap: MutableMap<String, ArrayList<Int>> = HashMap()

    @SuppressLint("UseSparseArrays")
    private val ExecutorSizePeakMap: MutableMap<String, Int> = HashMap()

    @SuppressLint("UseSparseArrays")
    private val HandlerThreadMap: MutableMap<String, ArrayList<Int>> = HashMap()

    @SuppressLint("UseSparseArrays")
    private val HandlerThreadSizePeakMap: MutableMap<String, Int> = HashMap()

    @JvmStatic
    @Synchronized
    fun removeExecutor(poolName: String, hashCode: Int) {
        // A blank pool name returns at once and leaves the map unchanged.
        if (poolName.isBlank()) return
        val list = ExecutorsMap[poolName]
        list?.run {
            // Removes only the first match, so a duplicated hash code leaves its other copies in
            // the list. A log line is written only when the name has a list that lacks the code;
            // an unknown name is ignored silently.
            if (contains(hashCode)) {
                remove(hashCode)
            } else {
                this@MonitorAsync.logi("has removed")
            }
        }
    }

    @JvmStatic
    private fun executorSizePeak(poolName: String, size: Int) {
        val peakNum = ExecutorSizePeakMap[poolName]
        // The first size reported for a name is stored, and after that only a larger one replaces
        // it: reporting 3, then 2, then 5 stores 3, keeps 3, then stores 5.
        if (peakNum == null || size > peakNum) {
            ExecutorSizePeakMap[poolName] = size
        }
    }

    @JvmStatic
    private fun handlerThreadSizePeak(handlerThreadName: String, size: Int) {
        val peakNum = HandlerThreadSizePeakMap[handlerThreadName]
        if (peakNum == null || size > peakNum) {
            HandlerThreadSizePeakMap[handlerThreadName] = size
        }
    }

    @JvmStatic
    @Synchronized
    fun removeHandlerThread(name: String, hashCode: Int) {
        // Works the same way as removeExecutor, but on the handler-thread map.
        if (name.isBlank()) return
        val list = HandlerThreadMap[name]
        list?.run {
            if (contains(hashCode)) {
                remove(hashCode)
            } else {
                this@MonitorAsync.logi("has removed")
            }
        }
    }
}
