/*
 * Collects diagnostics about a process: thread counts, the number of open file descriptors and
 * their limits, JVM and native heap sizes, and per-process memory stats. It draws on /proc files,
 * a spawned sh, Runtime, Debug and ActivityManager. /proc is read in one of two ways: by writing
 * cat to an sh process, waiting for it to exit and reading the buffered output once, or by reading
 * lines through createRandomAccessFile until a matching key appears. Most failures are logged and
 * turn into 0, an empty string or an empty map. Formatting helpers turn byte or KB counts into
 * text with a converted size in parentheses.
 */
package com.lorvodex.utils.async.analysis.sys

import android.app.ActivityManager
import android.content.Context
import android.os.Debug
import com.lorvodex.utils.XYUtilsCenter
import com.lorvodex.utils.async.utils.createRandomAccessFile
import com.lorvodex.utils.async.utils.loge
import com.lorvodex.utils.async.utils.logi
import java.io.DataOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.Locale

/**
 * Holds no mutable data beyond the size constants below. Functions that read /proc or spawn a
 * shell open their own file or process per call, so nothing is cached between calls.
 */
object ProcSystemAnalysis {
    /**
     * Binary size units in bytes, 1024-based. kByteFormat reuses them with KB input, so MB there
     * means 1,048,576 KB, one GB. GB is 1,073,741,824, which still fits in Int; comparisons
     * against Long sizes widen it.
     */
    private var MB = 1024 * 1024
    private var KB = 1024
    private var GB = MB * 1024

    /**
     * 通过 runtime 进程输出 [pid]/status 的内容，解析其中的 Threads 字段
     *
     * @param pid : 需要读取的 pid
     * @return 线程个数
     */
    @Throws(InterruptedException::class)
    fun getThreadCount(pid: Int): Int {
        val startTime = System.nanoTime()
        var output: DataOutputStream? = null
        var inputStream: InputStream? = null
        var process: Process? = null
        var s: String? = null
        try {
            val command = "sh"
            // Starts an interactive sh whose stdin receives the command. The trailing exit makes
            // the shell terminate so that waitFor below can return.
            process = Runtime.getRuntime().exec(command)
            output = DataOutputStream(process.outputStream)
            inputStream = process.inputStream
            output.writeBytes("cat /proc/$pid/status\n")
            output.flush()
            output.writeBytes("exit\n")
            output.flush()

            // Waiting for exit before reading means the output normally sits buffered in the pipe,
            // which is why one available()-sized read follows. An InterruptedException from here
            // propagates to the caller.
            process.waitFor()
            // 仅在有输出时读取，先读一个字节再取剩余可读长度
            s = if (inputStream.available() > 0) {
                // read() blocks until one byte arrives or the stream ends, and the array gets one
                // extra slot for that byte.
                val firstByte = inputStream.read().toByte()
                val available = inputStream.available()
                val bytes = ByteArray(available + 1)
                bytes[0] = firstByte
                inputStream.read(bytes, 1, available)
                String(bytes, Charsets.UTF_8).trim()
            } else null
        } catch (e: IOException) {
            // An IO failure leaves s null, so the method falls through and returns 0.
            loge(throwable = e)
        } finally {
            try {
                output?.close()
            } catch (e: IOException) {
                loge(throwable = e)
            }

            try {
                inputStream?.close()
            } catch (e: IOException) {
                loge(throwable = e)
            }
        }

        // Stays 0 when there is no output, no Threads line, or a number that does not parse.
        var threadCount = 0
        if (s != null) {
            val separator = "\n"

            val lineArray = s.split(separator).map { it.trim() }
            val key = "Threads:"
            val firstOrNull = lineArray.firstOrNull { it.startsWith(key) }

            firstOrNull?.let {
                try {
                    // For a status line such as "Threads:\t12", removing the key leaves "\t12" and
                    // removing tabs leaves "12". Any separator other than tabs, such as spaces,
                    // makes toInt throw and threadCount stays 0.
                    val removePrex = it.replace(key, "")
                    threadCount = removePrex.replace("\t", "").toInt()
                } catch (e: NumberFormatException) {
                    loge(throwable = e)
                }
            }
        }
        val warnString = "\tThread Count runtime Cost: %.2f millis\n\n"
        // Elapsed nanoseconds divided by 1,000,000 give milliseconds as a Float, so 2,500,000 ns
        // prints as 2.50 millis.
        val logi = (System.nanoTime() - startTime) / 1_000_000F
        logi(String.format(warnString, logi))

        return threadCount
    }

    /**
     * 读取 /proc/[pid]/status 中的 Threads 字段
     */
    fun getThreadCountByFile(pid: Int, doLog: Boolean): Int {
        val warnString = "\tLinux file system Fd info Cost: %.2f millis\n\n"
        val startTime = System.nanoTime()
        var threadCount = 0
        // Reads the status file directly, stopping at the first Threads line. When the helper
        // yields null the block is skipped and 0 is returned. doLog controls both error and timing
        // logs.
        createRandomAccessFile("/proc/$pid/status", "r", doLog)?.let { file ->
            var threadLine: String? = null
            try {
                while (true) {
                    val line = file.readLine() ?: break
                    if (line.startsWith("Threads:")) {
                        threadLine = line
                        break
                    }
                }
            } catch (e: FileNotFoundException) {
                if (doLog) file.loge(throwable = e)
            } catch (e: IOException) {
                if (doLog) file.loge(throwable = e)
            } finally {
                try {
                    file.close()
                } catch (e: IOException) {
                    if (doLog) file.loge(throwable = e)
                }
            }
            threadLine?.let {
                try {
                    // Same parse as getThreadCount: the key and tabs are removed and the rest must
                    // be a bare integer.
                    threadCount = it.replace("Threads:", "").replace("\t", "").toInt()
                } catch (e: NumberFormatException) {
                    if (doLog) loge(throwable = e)
                }
            }
        }
        if (doLog) {
            val logi = (System.nanoTime() - startTime) / 1_000_000F
            logi(String.format(warnString, logi))
        }
        return threadCount
    }

    fun getJavaThreadCount(): Int {
        // Counts only live Java Thread objects in this VM and ignores any pid, so it can differ
        // from the kernel's Threads value, which counts every thread of the process.
        return Thread.getAllStackTraces().size
    }

    fun getFdFileCount(): Int {
        // Each entry of the current process's fd directory is one open descriptor. listFiles
        // returns null when the directory cannot be listed, which yields 0.
        val fileList = File("/proc/${android.os.Process.myPid()}/fd").listFiles()
        return fileList?.let { it.size } ?: 0
    }

    /**
     * 读取 /proc/[pid]/limits 中 Max open files 的软、硬限制
     */
    fun getMaxOpenFilesByFile(pid: Int, doLog: Boolean): Map<String, String> {
        val warnString = "\tLinux file system MaxOpenfile info Cost: %.2f millis\n\n"
        val startTime = System.nanoTime()
        var memMap: Map<String, String> = HashMap()
        try {
            // The first line of limits is the column header. Its Soft Limit and Hard Limit offsets
            // are reused as character positions in the Max open files row, relying on the file's
            // fixed-width columns.
            createRandomAccessFile("/proc/$pid/limits", "r", doLog)?.let { file ->
                val keyLine = file.readLine()

                if (keyLine != null) {
                    var valueLine: String? = null
                    try {
                        while (true) {
                            val line = file.readLine() ?: break
                            if (line.startsWith("Max open files")) {
                                valueLine = line
                                break
                            }
                        }
                    } catch (e: FileNotFoundException) {
                        if (doLog) file.loge(throwable = e)
                    } catch (e: IOException) {
                        if (doLog) file.loge(throwable = e)
                    } finally {
                        try {
                            file.close()
                        } catch (e: IOException) {
                            if (doLog) file.loge(throwable = e)
                        }
                    }

                    // Suppose Soft Limit starts at column 26 and the row is "Max open files
                    // 32768                32768                files". Then substring(26) begins
                    // with "32768", and splitting on single spaces gives it as the first token.
                    // Values stay strings, so a word such as unlimited passes through unchanged.
                    valueLine?.let { value ->
                        val softLimitIndex = keyLine.lastIndexOf("Soft Limit")
                        val hardLimitIndex = keyLine.lastIndexOf("Hard Limit")
                        if (softLimitIndex >= 0 && hardLimitIndex >= 0) {
                            val softLimitValue = value.substring(startIndex = softLimitIndex).split(" ").firstOrNull()
                            if (softLimitValue != null) {
                                val hardLimitValue = value.substring(startIndex = hardLimitIndex).split(" ").firstOrNull()
                                if (hardLimitValue != null) {
                                    memMap = hashMapOf("SoftLimit" to softLimitValue, "HardLimit" to hardLimitValue)
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: FileNotFoundException) {
            if (doLog) loge(throwable = e)
        } catch (e: IOException) {
            if (doLog) loge(throwable = e)
        }
        if (doLog) {
            val logi = (System.nanoTime() - startTime) / 1_000_000F
            logi(String.format(warnString, logi))
        }
        // Empty when the file cannot be opened, or when the header columns or the Max open files
        // row are missing.
        return memMap
    }

    @Throws(InterruptedException::class)
    fun getMaxOpenFiles(pid: Int, doLog: Boolean): Map<String, Int> {
        var output: DataOutputStream? = null
        var inputStream: InputStream? = null
        val command = "sh"
        var process: Process? = null
        var s: String? = null

        try {
            // Same shell, wait and single-read sequence as getThreadCount, here over the limits
            // file.
            process = Runtime.getRuntime().exec(command)
            output = DataOutputStream(process.outputStream)
            inputStream = process.inputStream
            output.writeBytes("cat /proc/$pid/limits\n")
            output.flush()
            output.writeBytes("exit\n")
            output.flush()

            process.waitFor()
            s = if (inputStream.available() > 0) {
                val firstByte = inputStream.read().toByte()
                val available = inputStream.available()
                val bytes = ByteArray(available + 1)
                bytes[0] = firstByte
                inputStream.read(bytes, 1, available)
                String(bytes, Charsets.UTF_8).trim()
            } else null
        } catch (e: IOException) {
            if (doLog) loge(throwable = e)
        } finally {
            try {
                output?.close()
            } catch (e: IOException) {
                if (doLog) loge(throwable = e)
            }

            try {
                inputStream?.close()
            } catch (e: IOException) {
                if (doLog) loge(throwable = e)
            }
        }

        val openFileKey = "Max open files"

        val separator = "\n"

        if (s != null) {
            val lineList = s.split(separator).map { it.trim() }
            if (lineList.isEmpty()) {
                return HashMap()
            }
            // 首行为列名，用于定位软、硬限制所在的列
            val descLine = lineList[0]
            val softLimitIndex = descLine.lastIndexOf("Soft Limit")
            val hardLimitIndex = descLine.lastIndexOf("Hard Limit")
            if (softLimitIndex < 0 || hardLimitIndex < 0) {
                return HashMap()
            }
            // Each early return yields an empty map, so callers see either both keys or none.
            val openFileLine = lineList.firstOrNull { it.startsWith(openFileKey) } ?: return HashMap()
            // Splitting on single whitespace characters makes the first token the value that
            // starts exactly at the header's column offset.
            val softLimitValue = openFileLine.substring(startIndex = softLimitIndex).split(Regex("\\s")).firstOrNull()
                    ?: return HashMap()
            val hardLimitValue = openFileLine.substring(startIndex = hardLimitIndex).split(Regex("\\s")).firstOrNull()
                    ?: return HashMap()
            // A token that is not an integer, such as unlimited, is logged and leaves that limit
            // at 0, while the other limit is still returned.
            var softLimit = 0
            var hardLimit = 0
            try {
                softLimit = Integer.parseInt(softLimitValue)
            } catch (e: java.lang.NumberFormatException) {
                loge(throwable = e)
            }

            try {
                hardLimit = Integer.parseInt(hardLimitValue)
            } catch (e: java.lang.NumberFormatException) {
                loge(throwable = e)
            }
            return hashMapOf("SoftLimit" to softLimit, "HardLimit" to hardLimit)
        }
        return HashMap()
    }

    fun getDalvikInfo(): HashMap<String, String> {
        // maxMemory is the heap ceiling the VM will try to use and totalMemory is what it
        // currently holds. freeMemory is the unused part of that total. All three are in bytes.
        val max = Runtime.getRuntime().maxMemory()
        val free = Runtime.getRuntime().freeMemory()
        val total = Runtime.getRuntime().totalMemory()

        return hashMapOf("max" to byteFormat(max), "free" to byteFormat(free), "total" to byteFormat(total))
    }

    fun getVmInfo(doLog: Boolean): Map<String, Long> {
        // Keys are the field names as written in status, such as VmRSS, and values are counts in
        // KB.
        return getVmFullProcByFile(pid = android.os.Process.myPid(), doLog = doLog)
    }

    fun getDalvikHeapSize(): Int {
        val total = Runtime.getRuntime().totalMemory()
        val free = Runtime.getRuntime().freeMemory()

        // Used heap is total minus free, truncated to whole MB: 52,428,800 - 11,010,048 =
        // 41,418,752 bytes, about 39.5 MB, so it returns 39.
        return bytesToMb(total - free)
    }

    fun getMemoryStatus(): Map<String, String> {
        val systemService = XYUtilsCenter.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfoArray = systemService.getProcessMemoryInfo(intArrayOf(
                android.os.Process.myPid()
        ))

        // Asking for one pid returns at most one entry; this check guards the indexing below.
        if (memoryInfoArray.isEmpty()) {
            return kotlin.collections.HashMap()
        }
        val memoryInfo = memoryInfoArray[0]
        // memoryStats maps stat names to values as strings. kByteFormat with hasUnit false parses
        // them as bare KB numbers, and the LinkedHashMap keeps the order they were iterated in.
        val memoryStats = memoryInfo.memoryStats

        val memMap = LinkedHashMap<String, String>()

        for (entry in memoryStats.entries) {
            memMap[entry.key] = kByteFormat(entry.value, false)
        }
        return memMap
    }

    fun getVMSize(): String {
        // Returns the value text after the key with tabs removed, such as "123456 kB", or an empty
        // string when the key is absent.
        return getVmProcByFile(pid = android.os.Process.myPid(), key = "VmSize", doLog = false)
    }

    fun getVMPeak(): String {
        return getVmProcByFile(pid = android.os.Process.myPid(), key = "VmPeak", doLog = false)
    }

    fun getVMRss(): String {
        return getVmProcByFile(pid = android.os.Process.myPid(), key = "VmRSS", doLog = false)
    }

    fun getNativeHeapInfo(): Map<String, Int> {
        // Each figure is truncated to whole MB, so values under 1 MB show as 0. getNativeHeapInfo2
        // keeps the exact byte counts as formatted strings.
        return hashMapOf("heap" to getNativeHeapSizeM(), "free" to getNativeHeapFreeSizeM(), "allocated" to getNativeHeapAllocatedSizeM())
    }

    fun getNativeHeapInfo2(): Map<String, String> {
        return hashMapOf("heap" to byteFormat(Debug.getNativeHeapSize()),
            "free" to byteFormat(Debug.getNativeHeapFreeSize()),
            "allocated" to byteFormat(Debug.getNativeHeapAllocatedSize()))
    }

    /**
     * native 堆大小（MB）
     */
    private fun getNativeHeapSizeM(): Int {
        return bytesToMb(Debug.getNativeHeapSize())
    }

    /**
     * = native:分配的大小 - 已分配
     */
    private fun getNativeHeapFreeSizeM(): Int {
        return bytesToMb(Debug.getNativeHeapFreeSize())
    }

    private fun getNativeHeapAllocatedSizeM(): Int {
        return bytesToMb(Debug.getNativeHeapAllocatedSize())
    }

    /**
     * 通过 runtime 进程执行 free，按首行列名解析各内存项
     */
    @Throws(InterruptedException::class)
    fun getAppMemoryInfo(doLog: Boolean): List<Map<String, String>> {
        val warnString = "\tLinux file system app mem info Cost: %.2f millis\n\n"
        val startTime = System.nanoTime()

        var output: DataOutputStream? = null
        var inputStream: InputStream? = null
        val command = "sh"
        var process: Process? = null
        var contentByteArray: String? = null

        try {
            process = Runtime.getRuntime().exec(command)
            output = DataOutputStream(process.outputStream)
            inputStream = process.inputStream
            // Runs free in the shell; its output is captured the same way as the /proc reads.
            output.writeBytes("free\n")
            output.flush()
            output.writeBytes("exit\n")
            output.flush()

            process.waitFor()
            contentByteArray = if (inputStream.available() > 0) {
                val firstByte = inputStream.read().toByte()
                val available = inputStream.available()
                val bytes = ByteArray(available + 1)
                bytes[0] = firstByte
                inputStream.read(bytes, 1, available)
                String(bytes, Charsets.UTF_8).trim()
            } else null
        } catch (e: IOException) {
            loge(throwable = e)
        } finally {
            try {
                output?.close()
            } catch (e: IOException) {
                loge(throwable = e)
            }

            try {
                inputStream?.close()
            } catch (e: IOException) {
                loge(throwable = e)
            }
        }

        val memInfo = ArrayList<Map<String, String>>()
        contentByteArray?.let { content ->
            val lineArray = content.split("\n").map { it.trim() }
            if (lineArray.isNotEmpty()) {
                // Header tokens become column names, with "name" prepended so that index 0 holds
                // each row's label. A header of total used free gives the keys name, total, used,
                // free.
                val descLine = lineArray.first().split(" ").filter { it.isNotBlank() }.toMutableList()
                if (descLine.isNotEmpty()) {
                    descLine.add(0, "name")
                    val memLine = mutableListOf<String>()
                    lineArray.forEachIndexed { index, line ->
                        //first line desc
                        if (index == 0) return@forEachIndexed
                        // Keeps only rows whose label begins with mem or swap, ignoring case.
                        if (line.trim().lowercase(Locale.ROOT).startsWith("mem")) {
                            memLine.add(line)
                        } else if (line.trim().lowercase(Locale.ROOT).startsWith("swap")) {
                            memLine.add(line)
                        }
                    }
                    // mapNotNullTo appends into memInfo. memEntryParse never returns null, so
                    // every kept row adds one map.
                    memLine.mapNotNullTo(memInfo) {
                        memEntryParse(it, descLine)
                    }
                }
            }
        }
        if (doLog) {
            val logi = (System.nanoTime() - startTime) / 1_000_000F
            logi(String.format(warnString, logi))
        }
        return memInfo
    }

    private fun memEntryParse(entry: String, keyList: List<String>): Map<String, String> {
        // Tokens are split on single spaces with blanks dropped, so runs of spaces act as one
        // separator.
        val rankMemInfo = entry.split(" ").filter { it.isNotBlank() }
        return LinkedHashMap<String, String>().apply {
            var count = 0
            rankMemInfo.forEach {
                // count is incremented after the comparison, so count - 1 is the current token's
                // index. Token 0 is the label with its first colon removed. Later tokens go to the
                // key at the same index only while one exists; extra tokens are dropped. Example:
                // "Mem: 3900000 2000000" with keys name, total, used gives name=Mem,
                // total=3900000B(3.72MB), used=2000000B(1.91MB).
                if (count++ == 0) {
                    this[keyList[count - 1]] = it.replaceFirst(":", "")
                } else {
                    if (count - 1 < keyList.size)
                        // Values are treated as byte counts; byteFormat returns a non-numeric
                        // token unchanged.
                        this[keyList[count - 1]] = byteFormat(it)
                }
            }
        }
    }

    private fun getVmFullProcByFile(pid: Int, doLog: Boolean): Map<String, Long> {
        val startTime = System.nanoTime()
        val memMap = HashMap<String, Long>()
        // If the status file cannot be opened, the map stays empty.
        createRandomAccessFile("/proc/$pid/status", "r", doLog)?.let { file ->
            val lines = mutableListOf<String>()

            try {
                while (true) {
                    val line = file.readLine() ?: break
                    // Collects every line whose name begins with vm in any case, such as VmPeak,
                    // VmSize and VmRSS.
                    if (line.startsWith("vm", ignoreCase = true)) {
                        lines.add(line)
                    }
                }
            } catch (e: FileNotFoundException) {
                if (doLog) file.loge(throwable = e)
            } catch (e: IOException) {
                if (doLog) file.loge(throwable = e)
            } finally {
                try {
                    file.close()
                } catch (e: IOException) {
                    if (doLog) file.loge(throwable = e)
                }
            }
            if (lines.isNotEmpty()) {
                lines.map {
                    it.split(":")
                }.forEach {
                    // Skips lines that do not split into exactly one key and one value.
                    if (it.size == 2) {
                        val vmKey = it[0]
                        // For "VmRSS:\t  123456 kB", dropping tabs, lowercasing, removing kb and
                        // trimming leaves "123456". The map value is that count in KB, or 0 when
                        // parsing fails.
                        val vmSizeString = it[1].replace("\t", "").lowercase().replace("kb", "").trim()
                        val vmSize = try {
                            vmSizeString.toLong()
                        } catch (e: Exception) {
                            if (doLog) loge(throwable = e)
                            0L
                        }
                        memMap[vmKey] = vmSize
                    }
                }
                if (doLog) {
                    logi("\t[Vm Outline]:")
                    // HashMap iteration order is unspecified, so the logged order can differ from
                    // the file.
                    for ((vmKey, vmSize) in memMap) {
                        logi("\t$vmKey\t\t\t:$vmSize")
                    }
                }
            }
        }
        if (doLog) {
            val warnString = "\tLinux file system full info Cost: %.2f millis\n\n"
            val logi = (System.nanoTime() - startTime) / 1_000_000F
            logi(String.format(warnString, logi))
        }
        return memMap
    }

    private fun getVmProcByFile(pid: Int, key: String, doLog: Boolean): String {
        val startTime = System.nanoTime()
        val warnString = "Linux file system $key info"
        var vmInfo = ""

        createRandomAccessFile("/proc/$pid/status", "r", doLog)?.let { file ->
            var vmProcLine: String? = null
            try {
                while (true) {
                    val line = file.readLine() ?: break
                    // Matching on the key followed by its colon stops one key from matching
                    // another that merely starts with it.
                    if (line.startsWith("$key:")) {
                        vmProcLine = line
                        break
                    }
                }
            } catch (e: FileNotFoundException) {
                if (doLog) file.loge(throwable = e)
            } catch (e: IOException) {
                if (doLog) file.loge(throwable = e)
            } finally {
                try {
                    file.close()
                } catch (e: IOException) {
                    if (doLog) file.loge(throwable = e)
                }
            }
            vmProcLine?.let {
                // Only the key and tabs are stripped; the unit suffix stays in the returned text.
                vmInfo = it.replace("$key:", "").replace("\t", "").trim()
            }
        }
        if (doLog) {
            val fileSystemInfo = "\t$warnString Cost: %.2f millis\n\n"
            val logi = (System.nanoTime() - startTime) / 1_000_000F
            logi(String.format(fileSystemInfo, logi))
        }
        return vmInfo
    }

    private fun kByteFormat(vmSizeInKb: String, hasUnit: Boolean = true): String {
        // Blank input is returned as is, before any parsing.
        if (vmSizeInKb.isBlank()) return vmSizeInKb
        var vmSize = 0
        try {
            val lowerCase = vmSizeInKb.lowercase(Locale.getDefault())
            // hasUnit true strips a kb suffix first; false expects a bare number. A failed parse
            // returns the input untouched.
            vmSize = if (hasUnit) {
                lowerCase.replace("kb", "").trim().toInt()
            } else {
                lowerCase.trim().toInt()
            }
        } catch (e: NumberFormatException) {
            loge(throwable = e)
            return if (!hasUnit) {
                "$vmSizeInKb"
            } else vmSizeInKb
        }
        // Input is in KB, so 1,048,576 KB is one GB: 2,097,152 gives "2097152KB(2.00GB)" and 2048
        // gives "2048KB(2.00MB)". Values under 1024 KB come back as the original text.
        // String.format uses the default locale, so the decimal separator may be a comma.
        if (vmSize >= MB) {
            val result = "%dKB(%.2fGB)"
            return String.format(result, vmSize, vmSize.toDouble() / MB)
        } else if (vmSize >= KB) {
            val result = "%dKB(%.2fMB)"
            return String.format(result, vmSize, vmSize.toDouble() / KB)
        } else {
            if (!hasUnit) {
                return "$vmSizeInKb"
            }
            return vmSizeInKb
        }
    }

    private fun byteFormat(sizeInByte: String): String {
        return try {
            // Falls back to the original text when it is not a whole number.
            val byteSize = sizeInByte.toLong()
            byteFormat(byteSize)
        } catch (e: NumberFormatException) {
            loge(throwable = e)
            sizeInByte
        }
    }

    private fun byteFormat(sizeInByte: Long): String {
        // Checks the largest unit first, so each size gets the biggest unit it reaches. 1536 gives
        // "1536B(1.50KB)" and 5,242,880 gives "5242880B(5.00MB)". Anything under 1024 is the bare
        // number with no unit.
        if (sizeInByte >= GB) {
            val result = "%dB(%.2fGB)"
            return String.format(result, sizeInByte, sizeInByte.toDouble() / GB)
        } else if (sizeInByte >= MB) {
            val result = "%dB(%.2fMB)"
            return String.format(result, sizeInByte, sizeInByte.toDouble() / MB)
        } else if (sizeInByte >= KB) {
            val result = "%dB(%.2fKB)"
            return String.format(result, sizeInByte, sizeInByte.toDouble() / KB)
        } else {
            return "$sizeInByte"
        }
    }


    private fun bytesToMb(bytes: Long): Int {
        // Integer division truncates toward zero, so 1,572,864 bytes give 1. The Long quotient is
        // then narrowed to Int.
        return (bytes / MB).toInt()
    }

}
