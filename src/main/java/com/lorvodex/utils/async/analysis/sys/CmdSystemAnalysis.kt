/*
 * Runs top on the current process's threads through a shell, in debug builds only, and turns the
 * text output into a map from thread-name pattern to CPU percentage. getThreadsTopCpuMap checks
 * the debug flag, getThreadsByProcess runs the command and parses the table into raw name-to-text
 * pairs, and formatThreadsCPUMap merges names that differ only in digits and keeps numeric values
 * above 1. I/O failures and missing header columns give null instead of an exception.
 */
package com.lorvodex.utils.async.analysis.sys

import android.os.Process
import com.lorvodex.utils.XYUtilsCenter
import com.lorvodex.utils.async.utils.loge
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStream

object CmdSystemAnalysis {

    // region top指令
    @JvmStatic
    @Throws(InterruptedException::class)
    fun getThreadsTopCpuMap(doLog: Boolean): Map<String, Float>? {
        // Outside debug builds nothing is run and null is returned, and a null from parsing also
        // comes back as null.
        return if (!XYUtilsCenter.isDebug) null else
            getThreadsByProcess(doLog)?.run {
                formatThreadsCPUMap(this)
            }
    }

    private fun getThreadsByProcess(doLog: Boolean): Map<String, String>? {
        var dos: DataOutputStream? = null
        var `is`: InputStream? = null
        try {
            // An IOException from starting the shell or using its streams is logged when doLog is
            // set and becomes null, while an InterruptedException from waitFor is not caught and
            // reaches the caller.
            val process = Runtime.getRuntime().exec("sh") ?: return null

            dos = DataOutputStream(process.outputStream)
            `is` = process.inputStream
            // -H gives per-thread rows, -p limits them to this process, and -n 1 prints a single
            // snapshot so the shell can go on to exit.
            dos.writeBytes("top -H -p ${Process.myPid()} -m 10 -d 10 -n 1\n")
            dos.flush()
            dos.writeBytes("exit\n")
            dos.flush()
            process.waitFor()

            var threadsInfo = ""
            // Output is read only after the shell has exited: one byte is read, then as many bytes
            // as available() reports at that moment, and the two parts are joined.
            if (`is`.available() > 0) {
                val byteFirst = `is`.read().toByte()
                val buffer = ByteArray(`is`.available())
                `is`.read(buffer)
                threadsInfo = String(byteArrayOf(byteFirst) + buffer)
            }
            val threadsList =
                threadsInfo.split("\n").filterNot {
                    it.isBlank()
                }.map { it.replace("\r", "") }

            if (threadsList.isEmpty()) return null
            val threadsMap = HashMap<String, String>()
            var cpuIndex = -1
            var threadIndex = -1
            var name = false
            for (item in threadsList) {
                if (!name) {
                    // 查找表头行
                    if (item.contains("[%CPU]", true) && item.contains("%MEM", true)) {
                        val nameStr = item.split(" ").filter {
                            it.trim().isNotBlank()
                        }.toTypedArray()

                        // Indexes are token positions in the header split on spaces, and if either
                        // S[%CPU] or THREAD is missing, the whole result is null.
                        cpuIndex = nameStr.indexOf("S[%CPU]")
                        if (cpuIndex == -1) return null
                        // 去掉pid(如果有)
                        if (nameStr[0].trim().equals("pid", true)) cpuIndex += 1
                        // 获取THREAD列位置
                        threadIndex = nameStr.indexOf("THREAD")
                        if (threadIndex == -1) return null
                        // 去掉pid(如果有)
                        if (nameStr[0].trim().equals("pid", true)) threadIndex += 1

                        name = true
                    }
                } else {
                    val valueStr = item.split(" ").filter {
                        it.trim().isNotBlank()
                    }
                    val value = valueStr[cpuIndex]

                    // 线程名取前一列之后的16个字符
                    val prev = valueStr[threadIndex - 1]
                    // The name is cut by position because it can contain spaces: it starts right
                    // after the first occurrence of the token before THREAD and runs for up to 16
                    // characters, with end clamped to the row's last index.
                    val start = item.indexOf(prev) + prev.length
                    var end = start + 16
                    if (end >= item.length) end = item.lastIndex
                    val key = item.substring(start, end).trim()
                    // When two rows give the same name, the value from the first row is kept.
                    if (!threadsMap.containsKey(key)) {
                        threadsMap[key] = value
                    }
                }
            }
            return threadsMap
        } catch (e: IOException) {
            if (doLog) loge(throwable = e)
            return null
        } finally {
            try {
                dos?.close()
            } catch (e: IOException) {
                if (doLog) loge(throwable = e)
            }
            try {
                `is`?.close()
            } catch (e: IOException) {
                if (doLog) loge(throwable = e)
            }
        }
    }

    @JvmStatic
    private fun formatThreadsCPUMap(
        log: Map<String, String>
    ): Map<String, Float>? {
        // This stays null until a value qualifies, so an input with no value above 1 returns null,
        // not an empty map.
        var threadsMap: MutableMap<String, Float>? = null
        // thread:value
        log.forEach {
            // 去除pid\\thread
            val key = it.key.replace("-?[0-9]\\d*".toRegex(), "?")
            val value = it.value.toFloatOrNull()
            // Values that are not numbers, or that are 1 or less, are dropped.
            if (value != null && value > 1) {
                if (null == threadsMap) threadsMap = HashMap()
                threadsMap?.put(key, value)
            }
        }
        return threadsMap
    }
    // endregion
}
