/*
 * Merges per-name counts of live Java threads with a caller-supplied map of short Linux-side
 * thread names to counts. javaThreads groups the current threads by name, ThreadFetchAdapter
 * simplifies that map, and mergeThreadsWithStack combines the result with the Linux-side map. Java
 * names are matched against Linux keys of at most 15 characters.
 */
package com.lorvodex.utils.async.analysis

import android.annotation.SuppressLint
import android.os.HandlerThread
import android.os.Looper

import java.util.HashMap
import java.util.LinkedHashMap

import kotlin.jvm.JvmStatic

object ThreadMakeup {

    /**
     * 归一化线程
     */
    @JvmStatic
    fun mergeThreadsWithStack(simplifiedLinuxShortThreads: MutableMap<String, Int>?): Map<String, ThreadAttr>? {
        // The Java side is collected fresh on every call, so the result reflects the threads alive
        // at that moment.
        val simplifyCountThreadsMap =
            ThreadFetchAdapter.simplifyCountThreadsMap(javaThreads())
        // Returns null only when neither side has data.
        if (simplifyCountThreadsMap == null && simplifiedLinuxShortThreads == null) return null
        when {
            simplifyCountThreadsMap == null -> {
                return if (simplifiedLinuxShortThreads != null) {
                    // With no Java data, each Linux entry becomes a non-handler, non-main
                    // ThreadAttr with its own count, in the input's iteration order.
                    val map = LinkedHashMap<String, ThreadAttr>(simplifiedLinuxShortThreads.size)
                    simplifiedLinuxShortThreads.forEach { (x, y) ->
                        map[x] = ThreadAttr(x, false, y)
                    }
                    map
                } else {
                    null
                }
            }
            simplifiedLinuxShortThreads == null -> {
                // With no Linux data, the simplified Java map is returned as is.
                return simplifyCountThreadsMap
            }
            else -> {
                // Only names from the Java side appear in the result, so Linux-only names are
                // dropped. Each count is the larger of the two sides, not their sum.
                val merge = HashMap<String, ThreadAttr>()
                simplifyCountThreadsMap.keys.map {
                    // Names of up to 15 characters without the "<N>" suffix are looked up in the
                    // Linux map by their full name.
                    return@map if (!it.endsWith("<N>") && it.length <= 15) {
                        val value = simplifiedLinuxShortThreads[it] ?: 0
                        merge[it] = ThreadAttr(
                            name = it,
                            isHandlerThread = simplifyCountThreadsMap[it]?.isHandlerThread ?: false,
                            count = maxOf(value, simplifyCountThreadsMap[it]?.count ?: 0),
                            isMainThread = simplifyCountThreadsMap[it]?.isMainThread ?: false
                        )
                    } else if (it.endsWith("<N>") && it.length < 18) {
                        // Suffixed names shorter than 18 characters, such as "pool<N>", are also
                        // looked up by their full name.
                        val value = simplifiedLinuxShortThreads[it] ?: 0
                        merge[it] = ThreadAttr(
                            name = it,
                            isHandlerThread = simplifyCountThreadsMap[it]?.isHandlerThread ?: false,
                            count = maxOf(value, simplifyCountThreadsMap[it]?.count ?: 0),
                            isMainThread = simplifyCountThreadsMap[it]?.isMainThread ?: false
                        )
                    } else {
                        // Longer names are matched on their first 15 characters:
                        // "RenderThreadWorker" is looked up as "RenderThreadWor".
                        val key = it.substring(0..14)
                        val value = simplifiedLinuxShortThreads[key] ?: 0
                        merge[it] = ThreadAttr(
                            name = it,
                            isHandlerThread = simplifyCountThreadsMap[it]?.isHandlerThread ?: false,
                            count = maxOf(value, simplifyCountThreadsMap[it]?.count ?: 0),
                            isMainThread = simplifyCountThreadsMap[it]?.isMainThread ?: false
                        )
                        // This mutates the caller's map, so a later Java name with the same
                        // 15-character prefix finds no entry and takes only its own count.
                        simplifiedLinuxShortThreads.remove(key)
                    }
                }
                return merge
            }
        }
    }

    @JvmStatic
    @SuppressLint("UseSparseArrays")
    private fun javaThreads(): Map<String, ThreadAttr> {
        // Threads that share a name collapse into one entry whose count is incremented. The
        // handler and main-thread flags come from the first thread seen with that name.
        val allStackTraces = Thread.getAllStackTraces()
        allStackTraces?.keys?.run {
            val trs = HashMap<String, ThreadAttr>()
            this.map {
                val mainUIThread = Looper.getMainLooper().thread == it
                val get = trs[it.name]
                if (get != null) {
                    get.count++
                } else {
                    trs[it.name] = ThreadAttr(
                        it.name,
                        isHandlerThread = it is HandlerThread,
                        count = 1,
                        isMainThread = mainUIThread
                    )
                }
            }
            return trs
        }
        // Returns an empty map when no stack-trace map is available.
        return emptyMap()
    }
}
