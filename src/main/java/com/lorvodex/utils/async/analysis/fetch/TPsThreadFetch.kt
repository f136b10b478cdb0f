/*
 * Lists the threads of this app's processes by running `ps` in a spawned `sh` process and parsing
 * its text output. `matchRule` first runs `ps --version`. It accepts this fetcher only if the
 * output is a single line that begins with USER and ends with NAME. For each pid from
 * `ProcessManager.getAppPids`, `getThreadsInfoOfRelatedProcess` runs `ps -t -p pid` and keeps the
 * part of each thread row at the NAME column. Results are keyed by process name. Every shell call
 * writes its command and then `exit`, waits for the shell to end, and reads whatever output bytes
 * are then available.
 */
package com.lorvodex.utils.async.analysis.fetch

import android.content.Context
import com.lorvodex.utils.adapter.ProcessManager
import com.lorvodex.utils.async.analysis.impl.ISuitableThreadFetch
import com.lorvodex.utils.async.utils.logi
import com.lorvodex.utils.async.utils.loge
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * 通过 ps -t -p pid 获取进程内的线程信息
 */
internal class TPsThreadFetch : ISuitableThreadFetch {
    override fun matchRule(doLog: Boolean): Boolean {
        var head: String? = null

        var proc: Process? = null
        var os: DataOutputStream? = null
        var osRes: InputStream? = null

        try {
            proc = Runtime.getRuntime().exec("sh")
            os = DataOutputStream(proc.outputStream)
            osRes = proc.inputStream
            // `exit` follows the command so the shell terminates, and the `waitFor` below can
            // return instead of waiting on an open shell.
            os.writeBytes("ps --version\n")
            os.flush()
            os.writeBytes("exit\n")
            os.flush()
        } catch (e: IOException) {
            if (doLog) loge(throwable = e)
            return false
        }

        try {
            // Waiting for the shell to exit lets its output be buffered before `available()` sizes
            // the read.
            proc?.waitFor()
        } catch (e: InterruptedException) {
            if (doLog) loge(throwable = e)
            // Catching the exception clears the thread's interrupt flag, so it is set again for
            // callers.
            Thread.currentThread().interrupt()
            return false
        }

        try {
            if (osRes?.available() ?: 0 <= 0) return false

            // One byte is read first, then the buffer is sized from the bytes still available plus
            // that one. For example, with 40 bytes ready: 1 byte is read, 39 remain, and the
            // buffer holds 40.
            val first = (osRes?.read() ?: 0).toByte()
            val br = ByteArray((osRes?.available() ?: 0) + 1)
            br[0] = first
            osRes?.read(br, 1, br.size - 1)

            // `trim` drops the trailing newline, so a lone header line splits into exactly one
            // element below.
            head = String(br, Charsets.UTF_8).trim()

        } catch (e: IOException) {
            if (doLog) loge(throwable = e)
        } finally {
            try {
                os?.close()
            } catch (e: IOException) {
                if (doLog) loge(throwable = e)
            }

            try {
                osRes?.close()
            } catch (e: IOException) {
                if (doLog) loge(throwable = e)
            }
        }

        // The output is expected to be a single header line starting with USER and ending with NAME

        head?.takeUnless { it.isBlank() } ?: return false

        val lines = head.split("\n")

        // True only for exactly one line, shaped like "USER PID ... NAME".
        return lines.isNotEmpty() && lines.size <= 1 && lines[0].run {
            startsWith("USER") && endsWith("NAME")
        }
    }

    @Throws(InterruptedException::class)
    override fun getThreadsInfoOfRelatedProcess(context: Context, doLog: Boolean): Map<String, List<String>> {
        // Both branches run the same loop over processes; this one also times the whole scan for
        // the cost log.
        if (doLog) {
            val start = System.nanoTime()

            // Map entries become (process name, pid) pairs and are walked in reverse order. A
            // process whose thread list is null is left out of the result map.
            val processesList = ProcessManager.getAppPids(context)
                    .map { Pair(it.key, it.value) }

            val map = HashMap<String, List<String>>()
            if (processesList.isNotEmpty()) {
                for (process in processesList.reversed()) {
                    if (doLog) logi("Process:${process.first}\tpid:${process.second}\n")
                    val threadList = getSimpleThreadsByProcess(process.second, doLog)
                    if (doLog) logi("Thread count:${threadList?.size ?: 0}\n")
                    if (threadList != null) {
                        map[process.first] = threadList
                    }

                    if (doLog) ThreadFetchHelper.logThread(threadList)
                }
            }

            // Nanoseconds divided by 1,000,000 give milliseconds, e.g. 2,500,000 ns prints as 2.50
            // millis.
            logi(String.format("\tTPs Thread Runtime Info Cost: %.2f millis\n\n", (System.nanoTime() - start) / 1000000F))
            return map
        } else {

            val processesList = ProcessManager.getAppPids(context)
                    .map { Pair(it.key, it.value) }

            val map = HashMap<String, List<String>>()
            if (processesList.isNotEmpty()) {
                for (process in processesList.reversed()) {
                    if (doLog) logi("Process:${process.first}\tpid:${process.second}\n")
                    val threadList = getSimpleThreadsByProcess(process.second, doLog)
                    if (doLog) logi("Thread count:${threadList?.size ?: 0}\n")
                    if (threadList != null) {
                        map[process.first] = threadList
                    }

                    if (doLog) ThreadFetchHelper.logThread(threadList)
                }
            }

            return map
        }
    }

    /**
     * Returns the raw trimmed lines for this process, header row included, or null when `ps`
     * printed nothing.
     */
    @Throws(InterruptedException::class)
    override fun getThreadsInfoOfSelfProcess(context: Context, doLog: Boolean) = getThreadsByPid(android.os.Process.myPid(), doLog)

    override fun getBadCmd(): String? {
        return null
    }

    @Throws(InterruptedException::class)
    private fun getSimpleThreadsByProcess(pid: Int, doLog: Boolean): List<String>? {
        val rawThreadsInfoList = getThreadsByPid(pid, doLog)
        // Null when `ps` gave no output or the rows could not be reduced to names.
        return rawThreadsInfoList?.simplifyThreadsInfoList()
    }

    @Throws(InterruptedException::class)
    private fun getThreadsByPid(pid: Int, doLog: Boolean): List<String>? {
        var repeatInfo: String? = null

        var proc: Process? = null
        var os: DataOutputStream? = null
        var osRes: InputStream? = null

        try {
            proc = Runtime.getRuntime().exec("sh")
            os = DataOutputStream(proc.outputStream)
            osRes = proc.inputStream
            os.writeBytes("ps -t -p $pid\n")
            os.flush()
            os.writeBytes("exit\n")
            os.flush()
            // An `InterruptedException` here is not caught and propagates to the caller; the
            // finally block still closes both streams.
            proc.waitFor()

            // With no output this returns null, and the streams are still closed in finally.
            if (osRes.available() <= 0) return null

            val first = osRes.read().toByte()
            val br = ByteArray(osRes.available() + 1)
            br[0] = first
            osRes.read(br, 1, br.size - 1)

            repeatInfo = String(br, Charsets.UTF_8).trim()

        } catch (e: IOException) {
            if (doLog) loge(throwable = e)
        } finally {
            try {
                os?.close()
            } catch (e: IOException) {
                if (doLog) loge(throwable = e)
            }

            try {
                osRes?.close()
            } catch (e: IOException) {
                if (doLog) loge(throwable = e)
            }
        }

        // Null if an `IOException` occurred before any output was read; otherwise one trimmed
        // string per output line.
        return repeatInfo?.split("\n")?.map { it.trim() }
    }

    private fun List<String>.simplifyThreadsInfoList(): List<String>? {
        // A list holding only the header, or nothing, has no thread rows and gives null.
        if (this.size <= 1) return null

        // Rows are cut at a fixed column taken from the header. If NAME starts at index 60, each
        // row after the header keeps characters from index 62 on.
        val nameHeaderIndex = this[0].lastIndexOf("NAME")
        if (nameHeaderIndex <= -1) return null

        return this.drop(1).map { it.substring(nameHeaderIndex + 2).trim() }
    }


}
