/*
 * Collects thread lines for the app's processes by running `top` in a shell and keeping only the
 * lines that contain a process name. Both public methods get process names from ProcessManager and
 * pass each one to getSimpleThreadsByProcess. That method runs the command through
 * getThreadsByProcess, then cuts one fixed-width column from every line with
 * simplifyThreadsInfoList. When doLog is set, each step logs the process, the thread count and the
 * elapsed time. No state is kept between calls.
 */
package com.lorvodex.utils.async.analysis.fetch

import android.content.Context
import com.lorvodex.utils.adapter.ProcessManager
import com.lorvodex.utils.async.analysis.impl.ISuitableThreadFetch
import com.lorvodex.utils.async.utils.loge
import com.lorvodex.utils.async.utils.logi
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * @Description 获取线程运行信息
 */
class TopThreadFetch : ISuitableThreadFetch {

    /**
     * Always true, so this fetcher matches whatever doLog is.
     */
    override fun matchRule(doLog: Boolean): Boolean = true

    override fun getThreadsInfoOfRelatedProcess(context: Context, doLog: Boolean): Map<String, List<String>> {
        val ts = System.nanoTime()
        val processNames = ProcessManager.getAppPids(context)
        val pairs = processNames.entries.map { Pair(it.key, it.value) }

        val result = HashMap<String, List<String>>()
        if (pairs.isNotEmpty()) {
            // Walks the pairs from last to first; only the log order depends on this, since
            // results go into a HashMap keyed by process name.
            for (i in pairs.lastIndex downTo 0) {
                val pair = pairs[i]
                if (doLog) logi("Process:${pair.first}\tpid:${pair.second}\n")
                val threads = getSimpleThreadsByProcess(pair.first, doLog)
                if (doLog) logi("Thread count:${threads?.size ?: 0}\n")
                // A process whose command failed or printed nothing gets no entry at all rather
                // than an empty list.
                if (threads != null) {
                    result[pair.first] = threads
                }
                if (doLog) ThreadFetchHelper.logThread(threads)
            }
        }
        if (doLog) {
            val te = System.nanoTime()
            // Nanoseconds divided by 1e6 give milliseconds, so 2,500,000 ns logs as 2.50.
            logi(String.format("\tTop Thread Runtime Info Cost: %.2f millis\n\n",
                    (te - ts) / 1e6f))
        }
        return result
    }

    override fun getThreadsInfoOfSelfProcess(context: Context, doLog: Boolean): List<String>? {
        val ts = System.nanoTime()
        var simpleThreads: List<String>? = null
        val pid = android.os.Process.myPid()
        val selfProcess = ProcessManager.myProcessName(context)
        // If the own process name cannot be resolved, top is never run and null is returned.
        if (selfProcess != null) {
            if (doLog) logi("Process:$selfProcess\tpid:$pid\n")
            simpleThreads = getSimpleThreadsByProcess(selfProcess, doLog)
            if (doLog) ThreadFetchHelper.logThread(simpleThreads)
        }
        if (doLog) {
            val te = System.nanoTime()
            logi(String.format("\tTop Thread Runtime Info* Cost: %.2f millis\n\n",
                    (te - ts) / 1e6f))
        }
        return simpleThreads
    }

    override fun getBadCmd(): String? = null

    /**
     * @return Simple Info of All Threads in [processName]
     */
    private fun getSimpleThreadsByProcess(processName: String, doLog: Boolean): List<String>? {
        val threads = getThreadsByProcess(processName, doLog)
        return if (threads != null) {
            simplifyThreadsInfoList(threads)
        } else {
            null
        }
    }

    /**
     * @return All Threads Info in [processName]
     */
    private fun getThreadsByProcess(processName: String, doLog: Boolean): List<String>? {
        var os: DataOutputStream? = null
        var ins: InputStream? = null
        var info: String? = null
        try {
            val runtime = Runtime.getRuntime()
            val process = runtime.exec("sh") ?: return null
            os = DataOutputStream(process.outputStream)
            ins = process.inputStream
            // quote the name so the shell takes it as a single literal argument
            val quotedName = "'" + processName.replace("'", "'\\''") + "'"
            // -t lists threads, and -d 1 -n 1 gives a single refresh; grep keeps only lines
            // containing the name.
            os.writeBytes("top -t -d 1 -n 1 | grep $quotedName\n")
            os.flush()
            // Ending the shell lets waitFor below return.
            os.writeBytes("exit\n")
            os.flush()
            process.waitFor()
            // Output is read only after the shell has exited: one byte is read first, then the
            // count reported by available() fills the rest of the buffer.
            if (ins.available() > 0) {
                val firstByte = ins.read().toByte()
                val available = ins.available()
                val data = ByteArray(available + 1)
                data[0] = firstByte
                ins.read(data, 1, available)
                val s = String(data, Charsets.UTF_8).trim()
                info = s
            }
        } catch (e: IOException) {
            // Returns null, but the finally block still closes both streams first.
            if (doLog) loge(throwable = e)
            return null
        } finally {
            try {
                os?.close()
            } catch (e: IOException) {
                if (doLog) loge(throwable = e)
            }
            try {
                ins?.close()
            } catch (e: IOException) {
                if (doLog) loge(throwable = e)
            }
        }
        // Yields one trimmed entry per output line, or null when nothing was read.
        return info?.split("\n")?.map { it.trim() }
    }

    /**
     * ignore head, keep the 16-char column before the last space of each line
     */
    private fun simplifyThreadsInfoList(threads: List<String>): List<String> {
        return threads.map { it.trim() }
                .map {
                    val lastIndexOfWs = it.lastIndexOf(' ')
                    // Lines whose last space is at an index below 16 are dropped; a last space at
                    // index 40 keeps characters 24 to 39, trimmed.
                    if (lastIndexOfWs < 16) {
                        null
                    } else {
                        it.substring(lastIndexOfWs - 16, lastIndexOfWs).trim()
                    }
                }
                .filterNotNull()
    }
}
