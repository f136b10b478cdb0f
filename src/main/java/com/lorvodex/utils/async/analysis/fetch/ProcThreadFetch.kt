/*
 * Lists the thread names of processes by reading the comm file of each entry under
 * /proc/<pid>/task. The own process is read by its pid. Related processes come from
 * ProcessManager.getAppPids, and their thread lists are keyed by process name. With doLog set,
 * each public fetch times itself, and the related fetch also logs per-process counts and thread
 * lists. No command is run, so getBadCmd has nothing to return and matchRule always passes.
 */
package com.lorvodex.utils.async.analysis.fetch

import android.content.Context
import android.os.Process

import com.lorvodex.utils.adapter.ProcessManager
import com.lorvodex.utils.async.analysis.impl.ISuitableThreadFetch
import com.lorvodex.utils.async.utils.createRandomAccessFile
import com.lorvodex.utils.async.utils.loge
import com.lorvodex.utils.async.utils.logi

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.RandomAccessFile

class ProcThreadFetch : ISuitableThreadFetch {

    /**
     * Returns null, as this class runs no shell command whose error text could be checked.
     */
    override fun getBadCmd(): String? {
        return null
    }

    /**
     * Always reports a match, whatever doLog is.
     */
    override fun matchRule(doLog: Boolean): Boolean {
        return true
    }

    override fun getThreadsInfoOfSelfProcess(context: Context, doLog: Boolean): List<String>? {
        if (!doLog) {
            return getThreadsInfoByPid(Process.myPid(), doLog)
        } else {
            var st = System.nanoTime()
            val rst = getThreadsInfoByPid(Process.myPid(), doLog)
            // Nanoseconds divided by 1E6 give milliseconds, so 2,500,000 ns logs as "2.50 millis".
            logi(String.format("\tLinux file system Thread Info Cost: %.2f millis\n\n",
                (System.nanoTime() - st) / 1E6f)
            )
            return rst
        }
    }

    override fun getThreadsInfoOfRelatedProcess(context: Context, doLog: Boolean): Map<String, List<String>> {
        val infoMap = HashMap<String, List<String>>()
        // Both branches do the same walk, and only the logging branch times it. Inside this branch
        // every `if (doLog)` check is false, so nothing is logged.
        if (!doLog) {
            val pnToPids = ProcessManager.getAppPids(context)
            // Pids are walked in reverse entry order. A process whose task directory can't be
            // listed gets no entry in the map.
            val pids = pnToPids.entries.map { Pair(it.key, it.value) }
            if (pids.isNotEmpty()) {
                for (pair in pids.asReversed()) {
                    if (doLog) logi("Process:${pair.first}\tpid:${pair.second}\n")
                    val threadInfo = getThreadsInfoByPid(pair.second, doLog)
                    if (doLog) logi("Thread count:${threadInfo?.size ?: 0}\n")
                    threadInfo?.let {
                        infoMap[pair.first] = it
                    }
                    if (doLog) ThreadFetchHelper.logThread(threadInfo)
                }
            }
        } else {
            val st = System.nanoTime()
            val pnToPids = ProcessManager.getAppPids(context)
            val pids = pnToPids.entries.map { Pair(it.key, it.value) }
            if (pids.isNotEmpty()) {
                for (pair in pids.asReversed()) {
                    if (doLog) logi("Process:${pair.first}\tpid:${pair.second}\n")
                    val threadInfo = getThreadsInfoByPid(pair.second, doLog)
                    if (doLog) logi("Thread count:${threadInfo?.size ?: 0}\n")
                    threadInfo?.let {
                        infoMap[pair.first] = it
                    }
                    if (doLog) ThreadFetchHelper.logThread(threadInfo)
                }
            }
            logi(String.format("\tLinux file system Thread Info Cost: %.2f millis\n\n",
                (System.nanoTime() - st) / 1E6f)
            )
        }
        return infoMap
    }

    private fun getThreadsInfoByPid(pid: Int, doLog: Boolean): List<String>? {
        // listFiles returns null when the directory is missing or unreadable, for example after
        // the process has exited, and the method then returns null.
        File("/proc/$pid/task").listFiles()?.let { children ->
            val raf = ArrayList<RandomAccessFile?>(children.size)
            for (file in children) {
                raf.add(createRandomAccessFile("${file.absolutePath}/comm", "r", doLog))
            }
            val threadInfo = ArrayList<String?>(raf.size)
            for (f in raf) {
                // The helper closes each file after one read, so no handle stays open.
                val line = f?.let { readFirstLineWithClose(it, doLog) }
                threadInfo.add(line)
            }
            val result = ArrayList<String>()
            // The list is reversed from listing order, and a null or blank name becomes "Lost<N>",
            // so the size always equals the task count. For tasks a, b, c with b unreadable, the
            // result is [c, Lost<N>, a].
            threadInfo.asReversed().forEach {
                if (!it.isNullOrBlank()) {
                    result.add(it)
                } else {
                    result.add("Lost<N>")
                }
            }
            return result
        }
        return null
    }

    /**
     * Returns null if the read fails. The file is closed in every case, and a failure to close is
     * only logged.
     */
    private fun readFirstLineWithClose(file: RandomAccessFile, doLog: Boolean): String? {
        var result: String? = null
        try {
            // readLine returns null for an empty file, and the caller then records it as
            // "Lost<N>".
            result = file.readLine()
        } catch (e1: FileNotFoundException) {
            if (doLog) file.loge(throwable = e1)
        } catch (e: IOException) {
            if (doLog) file.loge(throwable = e)
        } finally {
            try {
                file.close()
            } catch (e2: IOException) {
                if (doLog) file.loge(throwable = e2)
            }
        }
        return result
    }

}
