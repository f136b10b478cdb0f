/*
 * Runs `ps` through a spawned `sh` shell to test whether the device's ps accepts `--version`, and
 * to list thread names for the app's related processes and for its own process. matchRule sends
 * the `ps --version` probe. getThreadsInfoOfRelatedProcess takes the pids from
 * ProcessManager.getAppPids and passes each one to getThreadsByPid. getThreadsInfoOfSelfProcess
 * does the same for the current pid. When ps gives only one usable line, getThreadsByPid stores it
 * in badCmd, which getBadCmd then returns until a later such call replaces it.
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

class PsThreadFetch : ISuitableThreadFetch {
    override fun matchRule(doLog: Boolean): Boolean {
        var result: String? = null
        var os: DataOutputStream? = null
        var inputStream: InputStream? = null
        try {
            // The command and then `exit` go to the shell's stdin, so waitFor returns once the
            // shell has finished.
            val process = Runtime.getRuntime().exec("sh")
            os = DataOutputStream(process.outputStream)
            inputStream = process.inputStream
            os.writeBytes("ps --version\n")
            os.flush()
            os.writeBytes("exit\n")
            os.flush()
            process.waitFor()
            // The first byte is read with a blocking read, and the rest up to what available()
            // reports after exit; if nothing is buffered, result stays null.
            if (inputStream.available() > 0) {
                val first = inputStream.read().toByte()
                val available = inputStream.available()
                val buffer = ByteArray(available + 1)
                buffer[0] = first
                inputStream.read(buffer, 1, available)
                result = String(buffer).trim()
            }
        } catch (e: IOException) {
            if (doLog) {
                loge(throwable = e)
            }
            // An IOException from exec or from writing the commands counts as no match.
            return false
        } finally {
            try {
                os?.close()
            } catch (e: IOException) {
                if (doLog) {
                    loge(throwable = e)
                }
            }

            try {
                inputStream?.close()
            } catch (e: IOException) {
                if (doLog) {
                    loge(throwable = e)
                }
            }
        }

        if (result.isNullOrBlank()) {
            return false
        }

        val items = result.split("\n")
        // Only a single, non-blank output line is judged; output with two or more lines returns
        // false.
        return if (items.isEmpty() || items.size > 1) {
            false
        } else {
            // A lone line that starts with USER and ends with NAME gives false, and any other lone
            // line gives true.
            val badFlag = if (items[0].startsWith("USER") && items[0].endsWith("NAME")) {
                // ps --version is not support
                false
            } else {
                // ps --version is support
                true
            }
            badFlag
        }
    }

    /**
     * 如果有非法命令，存储该命令
     */
    private var badCmd: String? = null

    /**
     * 获取非法CMD命令
     */
    override fun getBadCmd(): String? {
        return badCmd
    }

    /**
     * 获取关联进程的线程信息
     */
    override fun getThreadsInfoOfRelatedProcess(context: Context, doLog: Boolean): Map<String, List<String>> {
        // The start time is taken only when logging, because only the cost log uses it.
        val start = if (doLog) System.nanoTime() else 0L

        // [pair of process name and pid]
        val processPairs = ProcessManager.getAppPids(context).map { it.key to it.value }

        // [map of process name to threads info]
        val result = HashMap<String, List<String>>()

        if (!processPairs.isNullOrEmpty()) {
            // 对于process的遍历，使用反向遍历
            val it = processPairs.listIterator(processPairs.size)
            // Walks the pairs from last to first; filling the HashMap in this order does not give
            // the result any order.
            while (it.hasPrevious()) {
                val pair = it.previous()
                if (doLog) {
                    logi("Process:${pair.first}\tpid:${pair.second.toInt()}\n")
                }

                // A null list (no output, an IOException, or a single-line answer) leaves this
                // process out of the result map.
                val thread = getThreadsByPid(pair.second.toInt(), doLog)
                if (doLog) {
                    logi("Thread count:${thread?.size ?: 0}\n")
                }
                if (thread != null) result[pair.first] = thread
                if (doLog) {
                    ThreadFetchHelper.logThread(thread)
                }
            }
        }

        if (doLog) {
            val costInfo = System.nanoTime() - start
            // Nanoseconds divided by 1e6 give milliseconds, so 2,500,000 ns prints as 2.50 millis.
            logi(String.format("\tPs Thread Runtime Info Cost: %.2f millis\n\n", costInfo / 1e6f))
        }
        return result
    }

    override fun getThreadsInfoOfSelfProcess(context: Context, doLog: Boolean): List<String>? {
        return getThreadsByPid(android.os.Process.myPid(), doLog)
    }

    /**
     * 根据Pid获取线程信息
     *
     * @param pid 进程ID
     */
    private fun getThreadsByPid(pid: Int, doLog: Boolean): List<String>? {
        var result: String? = null

        var os: DataOutputStream? = null
        var inputStream: InputStream? = null
        try {
            val process = Runtime.getRuntime().exec("sh")
            os = DataOutputStream(process.outputStream)
            inputStream = process.inputStream
            // `-T -p` selects the threads of this pid, and `-o CMD` limits the output to one
            // column with the header `CMD`.
            os.writeBytes("ps -T -p $pid -w -M -o CMD\n")
            os.flush()
            os.writeBytes("exit\n")
            os.flush()
            process.waitFor()
            if (inputStream.available() > 0) {
                val first = inputStream.read().toByte()
                val available = inputStream.available()
                val buffer = ByteArray(available + 1)
                buffer[0] = first
                inputStream.read(buffer, 1, available)
                result = String(buffer).trim()
            }
        } catch (e: IOException) {
            if (doLog) {
                loge(throwable = e)
            }
        } finally {
            try {
                os?.close()
            } catch (e: IOException) {
                if (doLog) {
                    loge(throwable = e)
                }
            }
            try {
                inputStream?.close()
            } catch (e: IOException) {
                if (doLog) {
                    loge(throwable = e)
                }
            }
        }

        // Each line is trimmed and the `CMD` header is dropped, so "CMD\nmain\nRenderThread"
        // becomes [main, RenderThread]. Output of only "CMD" gives an empty list, and null output
        // returns null.
        return result?.split("\n")?.map { it.trim() }?.filter { it != "CMD" }?.let {
            // Exactly one remaining line is treated as failure and null is returned. badCmd
            // becomes "Only Title" for a USER/NAME header line, or the line itself otherwise, and
            // results with more lines leave badCmd unchanged.
            if (it.size == 1) {
                // a single remaining line is either the title row or an unsupported command's output
                badCmd = if (it[0].startsWith("USER ") || it[0].endsWith(" NAME")) {
                    "Only Title"
                } else {
                    it[0]
                }
                null
            } else {
                it
            }
        }
    }
}
