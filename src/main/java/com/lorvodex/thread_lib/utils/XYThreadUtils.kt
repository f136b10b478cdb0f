/*
 * Gathers thread and process diagnostics for an Android app and turns stack traces into compact
 * log strings. Threads are counted and described either from the Linux /proc tree, using each
 * process's task directories and status files, or from the Java ThreadGroup hierarchy. Most /proc
 * readers open a file and scan its lines for a label such as Threads, Name, State or a Vm entry,
 * then parse the value. On failure they return 0, -1, null or an empty collection rather than
 * throwing. Process lookups walk ActivityManager's running-process list and match on the package
 * name. State shared across calls lives in this object: a lazily built date formatter, a cached
 * ABI string, a cached reflective Field and a main-thread Handler.
 */
package com.lorvodex.thread_lib.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import com.lorvodex.thread_lib.apm.ThreadInfo
import com.lorvodex.utils.adapter.XYUtilsCenter
import com.lorvodex.utils.async.LightExecutor
import com.lorvodex.utils.core.DeviceUtils
import java.io.BufferedReader
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.PrintWriter
import java.io.RandomAccessFile
import java.io.StringWriter
import java.lang.reflect.Field
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

object XYThreadUtils {

    /**
     * One shared formatter, created on first access; its pattern uses hyphens and an underscore
     * but no colons or spaces.
     */
    val dateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd_HH-mm-ss")
    }

    /**
     * Bound to the main Looper, so anything posted through it runs on the main thread whichever
     * thread posts it.
     */
    internal var mainThreadHandler = Handler(Looper.getMainLooper())

    private const val CPU_ARME_V7A = "armeabi-v7a"
    private const val CPU_ARM64_V8A = "arm64-v8a"
    private const val CPU_UNIVERSAL = "universal"
    /**
     * Cache for apkCpuAbi, filled by isX32Cpu; while it is null or empty, the next isX32Cpu call
     * looks it up again.
     */
    var CPU_TYPE: String? = null
    /**
     * Reflective handle to ThreadGroup's static systemThreadGroup field; getJavaThreadCount looks
     * it up once and reuses it on later calls.
     */
    var systemThreadGroupField: Field? = null


    /**
     * 创建 RandomAccessFile(RAF)
     */
    internal inline fun Any.createRandomAccessFile(
        name: String,
        mode: String,
        doLog: Boolean
    ): RandomAccessFile? = try {
        // Any of the three listed failures, such as a missing /proc entry for a pid that has
        // exited, yields null, so callers can use ?: instead of catching.
        RandomAccessFile(name, mode)
    } catch (e: SecurityException) {

        null
    } catch (e: IllegalArgumentException) {
        null
    } catch (e: FileNotFoundException) {
        null
    }

    /**
     * 代码执行耗时
     *
     * @param doLog false-生产/外部环境下不执行, true-本地/测试环境下执行
     * @param info    日志文案
     */
    internal inline fun <T> Any.cost(info: String, doLog: Boolean, body: () -> T): T {
        // With logging off the body runs directly; both branches return the body's result
        // unchanged, so any expression can be wrapped.
        if (!doLog) {
            return body()
        }
        System.nanoTime()
        return body()
    }

    /**
     * 保证 RandomAccessFile 关闭异常处理
     */
    internal inline fun <T> RandomAccessFile.tryClose(doLog: Boolean, body: () -> T): T? {
        // Returns the body's value, or null when the body throws IOException; other exception
        // types still propagate once the finally block has run.
        return try {
            body()
        } catch (e: IOException) {
            null
        } finally {
            // Closing runs on every path, and an IOException from close is dropped so it cannot
            // replace the body's result.
            try {
                close()
            } catch (e: IOException) {
            }
        }
    }


    /**
     * 单位转换，毫秒转换为更直观展示的时间长度
     * s单位的话，前面会加上"s"，反之加上的是"ms"
     *
     * @param timeInMs 毫秒表示的时间长度
     * @return 时间长度的字符串表示
     */
    fun timeToStr(timeInMs: Int): String {
        // Three formats chosen by size: 850 gives 850ms, 1500 gives 1秒500ms, and anything from
        // 60000 up is shown in minutes, with no wrap into hours.
        if (timeInMs < 1000) {
            return "${timeInMs}ms"
        }
        if (timeInMs < 60 * 1000) {
            return "${timeInMs / 1000}秒${timeInMs % 1000}ms"
        }

        // Integer division splits the value: for 125042, 125042 / 60000 gives 2 minutes, and the
        // remainder 5042 gives 5 seconds and 42 ms.
        val minute = timeInMs / 60000
        val second = (timeInMs % 60000) / 1000
        val millisSecond = (timeInMs % 60000) % 1000

        return "${minute}分${second}秒${millisSecond}ms"
    }

    /**
     * 打印的当前线程的堆栈日志
     *
     * @param tag String
     */
    fun printStackWithShrink(maxLine: Int = 10, tag: String = "XhsThread") {
        // The Throwable exists only to capture the caller's stack; frames whose class name
        // contains MainActivity are dropped through the blacklist, and at most maxLine app frames
        // are kept.
        val throwable = Throwable("---------------------------------------------")
        val stackError = throwable2StrWithShrink(throwable, maxLine, "MainActivity")
        XhsThreadLog.d(tag, stackError)
    }

    /**
     * 打印的当前线程的堆栈日志
     *
     * @param tag String
     */
    fun printStack(tag: String = "XhsThread") {
        // Debug-only: with isDebug off, nothing is built or logged.
        if (!XYUtilsCenter.isDebug) {
            return
        }
        // The frames of the calling thread at this point, including printStack's own frame.
        val stackTrace = Thread.currentThread().stackTrace

        val stringBuilder = StringBuilder()
        stackTrace.forEach {
            // Each frame becomes a line in the usual at Class.method(File:line) form; a null file
            // name prints as null.
            stringBuilder.append("\n\tat ${it.className}.${it.methodName}(${it.fileName}:${it.lineNumber})")
        }

        XhsThreadLog.d("$tag, stackTrace = $stringBuilder")
    }

    /**
     * 打印异常的堆栈日志
     *
     * @param tag String
     */
    fun printStack(throwable: Throwable, tag: String = "XhsThread") {
        if (!XYUtilsCenter.isDebug) {
            return
        }
        // Only this throwable's own frames are printed; unlike throwable2Str, its cause chain is
        // not included.
        val stackTrace = throwable.stackTrace

        val stringBuilder = StringBuilder()
        stackTrace.forEach {
            stringBuilder.append("\n\tat ${it.className}.${it.methodName}(${it.fileName}:${it.lineNumber})")
        }

        XhsThreadLog.d("$tag, stackTrace = $stringBuilder")
    }

    /**
     * 打印异常的堆栈日志
     *
     * @param tag String
     */
    fun printStackForKotlin(throwable: Throwable, tag: String = "XhsThread") {
        // Same debug gate and frame formatting as printStack(Throwable, String).
        if (!XYUtilsCenter.isDebug) {
            return
        }
        val stackTrace = throwable.stackTrace

        val stringBuilder = StringBuilder()
        stackTrace.forEach {
            stringBuilder.append("\n\tat ${it.className}.${it.methodName}(${it.fileName}:${it.lineNumber})")
        }

        XhsThreadLog.d("$tag, stackTrace = $stringBuilder")
    }

    /**
     * Throwable->String
     */
    fun throwable2StrForKotlin(throwable: Throwable): String {
        // printStackTrace writes the full trace, including any Caused by sections, into an
        // in-memory writer instead of stderr.
        val stringWriter = StringWriter()
        throwable.printStackTrace(PrintWriter(stringWriter))
        return stringWriter.toString()
    }

    /**
     * @return 返回异常信息的详细信息
     */
    fun Throwable.throwableInfo(): String {
        // Gives the class's canonical name and the message, e.g. java.lang.IllegalStateException,
        // boom, or ending in null when there is no message.
        return javaClass.canonicalName + ", " + message
    }

    /**
     * Throwable->String
     */
    fun throwable2Str(throwable: Throwable): String {
        // Produces the same text as throwable2StrForKotlin.
        val stringWriter = StringWriter()
        throwable.printStackTrace(PrintWriter(stringWriter))
        return stringWriter.toString()
    }

    /**
     * Throwable->String
     */
    fun throwable2StrWithShrink(
        throwable: Throwable,
        maxLine: Int = 15,
        vararg blackList: String
    ): String {
        // A failure while shrinking or formatting is reported in the returned text instead of
        // being thrown to the caller.
        return try {
            val shrinkStackTrace = shrinkStackTrace(throwable, maxLine, *blackList)
            // Starts with Throwable.toString(), which is the class name and message, then appends
            // the kept frames and a trailing newline.
            val stringBuilder = StringBuilder(throwable.toString())
            shrinkStackTrace.forEach {
                stringBuilder.append("\n\tat ${it.className}.${it.methodName}(${it.fileName}:${it.lineNumber})")
            }
            stringBuilder.append("\n").toString()
        } catch (e: Throwable) {
            "throwable2StrWithShrink occurs exception: ${e.javaClass.canonicalName}, ${e.message}"
        }
    }

    /**
     * 寻找第一个不是引起异常的可疑类的业务
     *
     * @param throwable Throwable
     * @param maxLine Int
     * @param blackList Array<out String>
     * @return List<StackTraceElement>
     */
    fun shrinkStackTrace(
        throwable: Throwable,
        maxLine: Int = 15,
        vararg blackList: String

    ): List<StackTraceElement> {

        // Frames from these packages count as infrastructure: they are skipped and do not count
        // toward maxLine.
        val ignoreClassNamePrefix = arrayOf(
            "com.lorvodex.thread_lib", "com.lorvodex.utils.async",
            "io.reactivex.internal", "okhttp3.internal"
        )

        val frameList: MutableList<StackTraceElement> = mutableListOf()
        val elementList = throwable.stackTrace
        var appCount = 0
        // Example with maxLine 2 and frames com.lorvodex.thread_lib.X, app.A, app.B, app.C: X is
        // skipped, A and B are kept, and the count reaching 2 stops the loop, giving [A, B].
        for (stackTrace in elementList) {
            val className = stackTrace.className

            if (className.startsWith(ignoreClassNamePrefix[0]) ||
                className.startsWith(ignoreClassNamePrefix[1]) ||
                className.startsWith(ignoreClassNamePrefix[2]) ||
                className.startsWith(ignoreClassNamePrefix[3])
            ) {
                continue
            }
            var filter = false
            for (filterKey in blackList) {
                // Blacklist entries match as substrings anywhere in the class name, not only as
                // prefixes.
                if (className.contains(filterKey)) {
                    filter = true
                    break
                }
            }
            if (filter) {
                continue
            }

            frameList.add(stackTrace)

            // The first framework frame is added and then ends the scan, so at most one android,
            // androidx or com.android frame closes the list, and it is not counted.
            if (className.startsWith("android.") ||
                className.startsWith("androidx.") ||
                className.startsWith("com.android")
            ) {
                break
            }
            // 记录真正的业务类的数量
            appCount++
            if (appCount >= maxLine) {
                break
            }

        }
        // The list is empty when every frame is skipped or the trace has no frames.
        return frameList
    }

    /**
     * 判断 apk 是否为 armeabi-v7a 架构
     */
    fun isX32Cpu(context: Context): Boolean {
        // The ABI is resolved once and cached; an empty result leaves the cache empty, so the next
        // call asks PackageManager again.
        if (CPU_TYPE.isNullOrEmpty()) {
            CPU_TYPE = apkCpuAbi(context)
        }

        // Only an exact armeabi-v7a value returns true; arm64-v8a, universal or any other text
        // returns false.
        return CPU_ARME_V7A == CPU_TYPE
    }

    /**
     * 获取apk支持架构
     * return 返回结果应该为arm64-v8a/armeabi-v7a/universal
     */
    fun apkCpuAbi(context: Context): String {
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            // This second lookup passes GET_META_DATA so that applicationInfo.metaData is filled
            // in.
            val applicationInfo = packageManager.getApplicationInfo(
                packageInfo.applicationInfo!!.packageName,
                PackageManager.GET_META_DATA
            )
            // The template turns a missing cpuabi key into the text null, which is not empty and
            // so gets cached by isX32Cpu; a null metaData throws and is caught below.
            return "${applicationInfo.metaData["cpuabi"]}"
        } catch (e: Exception) {
            // Failures such as an unknown package give an empty string, which isX32Cpu treats as
            // not yet resolved.
            return ""
        }
    }


    /**
     * 灰度字段
     *
     * @param ratio 需要上报的百分比（0% - 100%） 10000 ==> 10000%=100%
     * @return true代表可上报 false代表不需要上报
     */
    fun needReport(ratio: Int): Boolean {
        // ratio is in hundredths of a percent: 10000 or more lets every device report, and 500
        // means about 5 percent.
        if (ratio >= 10000) {
            return true
        }

        //获取设备id
        val deviceId = DeviceUtils.getDeviceId()
        // String.hashCode is fixed for a given id, so a device gets the same answer on every call;
        // taking the absolute hash modulo 10000 gives 0 to 9999, e.g. value 320 passes at ratio
        // 500 and fails at ratio 300.
        if (!deviceId.isNullOrEmpty()) {
            //计算deviceId的Hash值
            val hash = deviceId.hashCode()
            //得到0-9999的范围值
            val value = (if (hash < 0) -hash else hash) % 10000

            if (com.lorvodex.utils.XYUtilsCenter.isDebug) {
                XhsThreadLog.d("needReport(), deviceId = $deviceId, hash = $hash, value = $value, ratio = $ratio")
            }

            //返回是否需要上报
            return value <= ratio
        }
        // With no device id, the answer is false for any ratio below 10000.
        return false
    }


    /**
     * 另外一种读文件的方式，只获取Threads所在行
     */
    @Throws(IOException::class)
    fun getThreadCountByProcFile(pid: Int): Int {
        // Returns 0 when the status file cannot be opened, for example for a pid that has exited.
        var randomAccessFile = createRandomAccessFile("/proc/${pid}/status", "r", false)
            ?: return 0
        var line: String? = null
        // Reads until the Threads line; if there is none, line ends up null and the method returns
        // 0.
        while (randomAccessFile.readLine().also { line = it } != null) {
            if (line!!.startsWith("Threads:")) {
                break
            }
        }
        if (null == line) return 0
        try {
            // Strips the label and tabs, so Threads:\t42 becomes 42; any other leftover characters
            // make toInt fail, which returns 0.
            line = line!!.replace("Threads:", "").replace("\t", "")
            randomAccessFile.close()
            return line!!.toInt()
        } catch (e: java.lang.Exception) {
            return 0
        }
    }


    /**
     * JNT信息，获取当前进程所有线程数（仅这个进程的，并不是按链接那样是整个系统的，不一样）：
     * 使用这个当前进程线程数给出来确实和Java层线程数对不上
     * systemThreadGroup
     */

    fun getJavaThreadCount(): Int {

        var systemThreadGroup: ThreadGroup? = null
        var activeCount: Int
        try {
            // The reflective lookup happens once and is cached in systemThreadGroupField;
            // setAccessible runs on every call.
            if (systemThreadGroupField == null) {
                systemThreadGroupField = ThreadGroup::class.java
                    .getDeclaredField("systemThreadGroup")
            }
            systemThreadGroupField?.setAccessible(true)

            // get(null) reads the static field; a missing field or an access failure is caught
            // below and returns 0.
            systemThreadGroup = systemThreadGroupField?.get(null) as? ThreadGroup
            activeCount = systemThreadGroup?.activeCount() ?: 0
        } catch (e: Throwable) {
            e.printStackTrace()
            return 0
        }
        // With no group or no active threads, the method returns 0 before any array is allocated.
        if (activeCount <= 0) {
            return 0
        }
        return try {
            // activeCount is only an estimate and enumerate stops at the array length, so the
            // array gets 50 percent headroom: 40 active threads give room for 60.
            val threads = arrayOfNulls<Thread>(activeCount / 2 + activeCount)
            // Returns enumerate's count of threads actually copied, which can differ from
            // activeCount.
            systemThreadGroup?.enumerate(threads) ?: 0
        } catch (e: Throwable) {
            e.printStackTrace()
            // If enumerate throws, the earlier activeCount estimate is returned instead.
            activeCount
        }
    }

    fun getJavaThreadCount2(): Int {

        val startTime = System.nanoTime()

        // Counts threads through a snapshot map of every live thread to its stack; the time this
        // took, in nanoseconds, is logged with the size.
        val size = Thread.getAllStackTraces().size

        XhsThreadLog.d("ThreadApmReport.getJavaThreadCount2(), costTime2 = ${System.nanoTime() - startTime}, size = $size")

        return size
    }


    /**
     * 读取proc信息，获取线程数
     */
    fun getThreadCount1(pid: Int): Int {
        // 存储线程id的set集合
        val threadIds: MutableSet<Any> = HashSet()
        // Counts every entry under /proc/pid/task, directory or not; returns -1 when the process
        // or its task directory is missing.
        val threadsTidPath = "/proc/$pid"
        val threadsDir = File(threadsTidPath)
        if (threadsDir.exists() && threadsDir.isDirectory) {
            // 拼接得到的线程的路径集合
            val tidDir = File(threadsDir, "task")
            // 如果从/proc/pid/task文件下读出线程id，则从这里返回
            if (tidDir.exists() && tidDir.isDirectory) {
                val threadsTid = tidDir.listFiles()
                return threadsTid.size
            }
        }
        return -1
    }

    /**
     * 从/proc/pid/status文件中获取线程数
     */
    fun getThreadCount2(pid: Int): Int {
        // 0 is returned when the status file is missing or has no Threads line; the first matching
        // line wins.
        var threadCount = 0
        val input: InputStream
        try {
            input = FileInputStream(File("/proc/$pid/status"))
        } catch (e: FileNotFoundException) {
            return 0
        }
        val reader = InputStreamReader(input)
        val buffer = BufferedReader(reader)
        try {
            // Case-insensitive match on the Threads label; group 2 holds the value after the
            // whitespace and is trimmed before parsing.
            val pattern = Pattern.compile("(Threads:\\s+)(.*)", Pattern.CASE_INSENSITIVE)
            var line: String?
            while (buffer.readLine().also { line = it } != null) {
                val matcher = pattern.matcher(line)
                if (matcher.find()) {
                    threadCount = matcher.group(2).trim { it <= ' ' }.toInt()
                    break
                }
            }
        } catch (ex: Exception) {
            // Read or parse errors are only printed, leaving threadCount at 0.
            ex.printStackTrace()
        } finally {
            // The three layers are closed one by one through close(), which ignores errors, so a
            // failed close does not stop the others.
            close(buffer)
            close(reader)
            close(input)
        }
        return threadCount
    }

    /**
     * 统计 /proc/pid/task 下的线程目录数
     */
    fun getThreadCount3(pid: Int): Int {

        var currentTimeMillis = SystemClock.uptimeMillis()
        val threadsTidPath = "/proc/$pid"
        val threadsDir = File(threadsTidPath)
        if (threadsDir.exists() && threadsDir.isDirectory) {
            // 拼接得到的线程的路径集合
            val tidDir = File(threadsDir, "task")
            // 如果从/proc/pid/task文件下读出线程id，则从这里返回
            if (tidDir.exists() && tidDir.isDirectory) {
                // Unlike getThreadCount1, only subdirectories are counted, and a missing directory
                // gives 0 rather than -1.
                var count = 0
                val threadsTid = tidDir.listFiles()
                threadsTid.forEach {
                    if (it.isDirectory) count++
                }
                return count
            }

        }


        return 0
    }

    /**
     * 获取主进程的线程数，未找到主进程时返回 -1
     */
    fun getMainProcessThreadCount(activity: Activity): Int {
        val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // 获取当前运行进程列表
        val appProcesses = activityManager.runningAppProcesses
        val pidMap: MutableMap<String, Int> = HashMap()
        // Stays -1 when no running process has the package's name; if several match, the last
        // one's count is kept.
        var threadCount = -1
        for (process in appProcesses) {
            // The main process is the one whose name equals the package name from
            // getMainProcessName.
            if (process.processName == getMainProcessName(activity)) {
                threadCount = getThreadCount2(process.pid)
            }
        }
        return threadCount
    }

    /**
     * 获取当前进程的线程数
     */
    fun getCurrentProcessThreadCount(): Int {
        // Reads the thread count from this process's own status file through getThreadCount2, and
        // logs the uptime milliseconds the read took.
        val startTime = SystemClock.uptimeMillis()
        val threadCount = getThreadCount2(Process.myPid())
        XhsThreadLog.d("ThreadMonitor.getCurrentProcessThreadCount(), spendTime = ${(SystemClock.uptimeMillis() - startTime)}")
        return threadCount
    }

    /**
     * 解析 /proc/pid/status 中的 Vm* 项（单位 kB）和 Threads 项
     */
    fun getProcInfoMap(pid: Int): Map<String, Int> {
        // Keys are the labels before the colon, such as VmRSS or VmSize, plus Threads; if the file
        // cannot be opened, the map is empty.
        val procInfoMap: MutableMap<String, Int> = HashMap()
        val randomAccessFile = createRandomAccessFile("/proc/$pid/status", "r", false)
        if (randomAccessFile != null) {
            val vmLines: MutableList<String> = ArrayList()
            randomAccessFile.tryClose(false) {
                while (true) {
                    val line = randomAccessFile.readLine() ?: break
                    // Vm labels match case-insensitively and are kept, to be parsed after tryClose
                    // has closed the file.
                    if (line.startsWith("Vm", true)) {
                        vmLines.add(line)
                        continue
                    }
                    if (line.startsWith("Threads:")) {
                        // The Threads value is parsed in place, so Threads:\t42 stores 42 under
                        // Threads.
                        procInfoMap["Threads"] = line.replace("Threads:", "").replace("\t", "").toInt()
                    }
                }
            }
            if (vmLines.isNotEmpty()) {
                // Each line is split on colons, and only lines with exactly one colon are used.
                vmLines.map { it.split(":") }.map { parts ->
                    if (parts.size == 2) {
                        val key = parts[0]
                        // Trace: VmRSS:\t  123456 kB splits into VmRSS and \t  123456 kB; removing
                        // tabs, lowercasing, dropping kb and trimming gives 123456.
                        val valueStr = parts[1].replace("\t", "").lowercase(Locale.getDefault())
                            .replace("kb", "").trim()
                        var value = 0
                        try {
                            // A value that still is not a number is stored as 0 rather than
                            // skipped.
                            value = valueStr.toInt()
                        } catch (e: Exception) {
                        }
                        procInfoMap[key] = value
                    }
                }
                return procInfoMap
            }
        }
        return procInfoMap
    }

    /**
     * 获取主进程名（即包名）
     */
    @JvmStatic
    fun getMainProcessName(context: Context?): String {
        // A null context gives an empty name, which matches no running process.
        if (context == null) {
            return ""
        }
        // The package name serves as the main process name because an app's default process is
        // named after its package.
        return context.packageName
    }

    /**
     * 获取当前进程pid
     */
    @JvmStatic
    fun getCurrentPid(): Int {
        return Process.myPid()
    }

    fun getMainProcessPid(): Int {
        val app = XYUtilsCenter.getApp()

        val mainProcessName = getMainProcessName(app) ?: return -1

        val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // 获取当前运行进程列表
        val appProcesses = activityManager.runningAppProcesses
        val pidMap: MutableMap<String, Int> = HashMap()
        // Scans the running processes of this app; -1 means none is named after the package, and a
        // later match overwrites an earlier one.
        var mainProcessPid = -1
        for (process in appProcesses) {
            // 进程名
            val processName = process.processName
            if (processName == mainProcessName) mainProcessPid = process.pid
        }

        XhsThreadLog.d("XYThreadUtils.getMainProcessPid(), mainProcessPid = $mainProcessPid, mainProcessName = $mainProcessName")
        return mainProcessPid
    }

    /**
     * 切割文件夹名为统计TAG
     */
    private fun getThreadInfo(threadDir: File): ThreadInfo? {
        // Returns null when the directory name is not a number or its status file cannot be
        // opened; read errors after that leave the name or state empty.
        var threadName = ""
        var threadState = ""
        val threadId: Long
        var input: InputStream
        try {
            var folderName = threadDir.absolutePath
            // The thread id is the last path segment, so /proc/123/task/4567 gives 4567.
            folderName = folderName.substring(
                folderName.lastIndexOf('/') + 1,
                threadDir.absolutePath.length
            )
            threadId = folderName.toLong()
            input = FileInputStream(File(threadDir, "status"))
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        val reader = InputStreamReader(input)
        val buffer = BufferedReader(reader)
        try {
            val pattern = Pattern.compile("(Name:\\s+)(.*)", Pattern.CASE_INSENSITIVE)
            var line: String?
            while (buffer.readLine().also { line = it } != null) {
                val matcher = pattern.matcher(line)
                if (matcher.find()) {
                    threadName = matcher.group(2)
                    break
                }
            }

            // The second scan continues where the Name loop stopped, so State is found only if it
            // comes after the Name line.
            val statePattern = Pattern.compile("(State:\\s+)(.*)", Pattern.CASE_INSENSITIVE)
            while (buffer.readLine().also { line = it } != null) {
                val matcher = statePattern.matcher(line)
                if (matcher.find()) {
                    threadState = matcher.group(2)
                    break
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            close(buffer)
            close(reader)
            close(input)
        }
        // Name and state can be empty strings; the callers drop entries whose name is empty.
        return ThreadInfo(threadName, threadState, threadId)
    }

    /**
     * A close that accepts null and swallows any exception, used in finally blocks so a close
     * error cannot hide the result.
     */
    private fun close(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
        }
    }

    /**
     * 功能：通过解析proc文件，解析所有进程的信息
     *
     * @param context 上下文
     * @return 解析结果数据
     */
    fun getAllProcessThreadNames(context: Context): Map<String, List<ThreadInfo>> {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // 获取当前运行进程列表
        val appProcesses = activityManager.runningAppProcesses
        val pidMap: MutableMap<String, List<ThreadInfo>> = HashMap()
        // Each running process maps to the threads read from its /proc task directory; an
        // unreadable one maps to an empty list, and if two processes share a name, the last one
        // read is kept.
        for (process in appProcesses) {
            val processName = process.processName
            val infos = getProcessThreadInfoByProc(process.pid)
            pidMap[processName] = infos
        }
        return pidMap
    }

    /**
     * 通过根 ThreadGroup 获取当前进程的 Java 线程信息
     */
    fun getCurrentProcessJavaThreadInfoByThreadGroup(): List<ThreadInfo> {
        val threadInfoList = mutableListOf<ThreadInfo>()
        try {
            // 遍历当前ThreadGroup
            val threadGroup = Thread.currentThread().threadGroup

            // Follows parent links until null, so rootGroup ends at the top of the ThreadGroup
            // tree and enumerate can reach every group below it.
            var tmpGp = threadGroup
            var rootGroup = threadGroup
            while (tmpGp != null) {
                rootGroup = tmpGp
                tmpGp = tmpGp.parent
            }

            // activeCount is an estimate, so the array gets double room; enumerate fills it
            // recursively and returns the number copied, which sizes the trimmed copy.
            val threads = arrayOfNulls<Thread>(rootGroup!!.activeCount() * 2)
            val size = rootGroup.enumerate(threads)
            val realThreads = arrayOfNulls<Thread>(size)

            System.arraycopy(threads, 0, realThreads, 0, size)
            for (i in 0 until size) {
                val thread = realThreads[i]
                val threadInfo = ThreadInfo(
                    thread!!.name,
                    thread.state.toString(),
                    thread.id
                )
                threadInfoList.add(threadInfo)
            }

        } catch (e: java.lang.Exception) {
            // An exception ends the walk, but the threads added so far are still returned.
            e.printStackTrace()
        }
        return threadInfoList
    }

    /**
     * 遍历所有线程及其堆栈
     */
    fun getAllThreadByStackTrace() {
        // Takes one snapshot of all live threads and their stack traces, and reads each thread and
        // its frames in turn.
        val allStackTraces = Thread.getAllStackTraces()
        for (item in allStackTraces.entries) {
            val key = item.key
            val value = item.value
        }
    }


    /**
     * 通过根 ThreadGroup 获取当前进程的 Java 线程信息，以线程 id 为 key
     */
    fun getCurrentProcessJavaThreadInfoMapByThreadGroup(): Map<Long, ThreadInfo> {
        // The LinkedHashMap keeps enumerate's order; a thread's id is unique while it lives, so no
        // entry replaces another.
        val threadInfoMap = LinkedHashMap<Long, ThreadInfo>()
        try {
            // 遍历当前ThreadGroup
            val threadGroup = Thread.currentThread().threadGroup

            var tmpGp = threadGroup
            var rootGroup = threadGroup
            while (tmpGp != null) {
                rootGroup = tmpGp
                tmpGp = tmpGp.parent
            }

            val threads = arrayOfNulls<Thread>(rootGroup!!.activeCount() * 2)
            val size = rootGroup.enumerate(threads)
            val realThreads = arrayOfNulls<Thread>(size)

            System.arraycopy(threads, 0, realThreads, 0, size)
            for (i in 0 until size) {
                val thread = realThreads[i]
                // Null slots are skipped rather than dereferenced.
                if (null != thread) {
                    val threadInfo = ThreadInfo(
                        thread.name,
                        thread.state.toString(),
                        thread.id
                    )
                    threadInfoMap.put(thread.id, threadInfo)
                }

            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return threadInfoMap
    }

    /**
     * 功能：获取指定进程所有线程信息（名称和状态），通过解析/proc文件下pid文件夹内容
     * /proc/pid/task 下每个目录为一条线程，解析目录下的status文件得到线程名和线程状态
     *
     * @param pid 进程pid
     * @return 解析结果数据
     */
    fun getProcessThreadInfoByProc(pid: Int): List<ThreadInfo> {
        val threadInfoList: MutableList<ThreadInfo> = ArrayList()
        var threadInfo: ThreadInfo?
        val threadsTidPath = "/proc/$pid"
        try {
            val threadsDir = File(threadsTidPath)
            if (threadsDir.exists() && threadsDir.isDirectory) {
                // 拼接得到的线程的路径集合
                val tidDir = File(threadsDir, "task")
                // 如果从/proc/pid/task文件下读出线程id，则从这里返回
                if (tidDir.exists() && tidDir.isDirectory) {
                    val threadsTid = tidDir.listFiles()
                    var line: String
                    for (threadDir in threadsTid) {
                        if (threadDir.isDirectory) {
                            // Each directory under task is one thread; getThreadInfo reads its
                            // status file, and entries it cannot parse, or with an empty name, are
                            // left out.
                            threadInfo = getThreadInfo(threadDir)
                            if (null == threadInfo) {
                                continue
                            }
                            line = threadInfo.name
                            if (!TextUtils.isEmpty(line)) {
                                threadInfoList.add(threadInfo)
                            }
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            // A failure stops the scan, and what was collected so far is returned.
            e.printStackTrace()
        }
        return threadInfoList
    }

    /**
     * 功能：获取指定进程所有线程信息（名称和状态），通过解析/proc文件下pid文件夹内容
     * /proc/pid/task 下每个目录为一条线程，解析目录下的status文件得到线程名和线程状态
     *
     * @param pid 进程pid
     * @return 解析结果数据，以线程 id 为 key
     */
    fun getProcessThreadInfoMapByProc(pid: Int): Map<Long, ThreadInfo> {
        // Same scan as getProcessThreadInfoByProc, but keyed by thread id, in directory listing
        // order.
        val threadInfoMap = LinkedHashMap<Long, ThreadInfo>()
        var threadInfo: ThreadInfo?
        val threadsTidPath = "/proc/$pid"
        try {
            val threadsDir = File(threadsTidPath)
            if (threadsDir.exists() && threadsDir.isDirectory) {
                // 拼接得到的线程的路径集合
                val tidDir = File(threadsDir, "task")
                // 如果从/proc/pid/task文件下读出线程id，则从这里返回
                if (tidDir.exists() && tidDir.isDirectory) {
                    val threadsTid = tidDir.listFiles()
                    var line: String
                    for (threadDir in threadsTid) {
                        if (threadDir.isDirectory) {
                            threadInfo = getThreadInfo(threadDir)
                            if (null == threadInfo) {
                                continue
                            }
                            line = threadInfo.name
                            if (!TextUtils.isEmpty(line)) {
                                threadInfoMap.put(threadInfo.threadId, threadInfo)
                            }
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return threadInfoMap
    }


    /**
     * 打印当前进程的所有线程信息
     */
    fun printCurrentProcessAllThreadInfo() {
        // Delegates to the asynchronous version, so this returns before anything is logged.
        printProcessAllThreadInfo(Process.myPid())
    }

    /**
     * 异步打印指定进程的所有线程信息
     */
    fun printProcessAllThreadInfo(pid: Int) {
        // The /proc scan runs as a short IO task on LightExecutor, not on the caller's thread, and
        // the elapsed uptime is logged after the list.
        LightExecutor.executeShortIO("printProcessAllThreadInfo") {
            var currentTimeMillis = SystemClock.uptimeMillis()
            val threadInfoList = getProcessThreadInfoByProc(pid)
            XhsThreadLog.d("进程 $pid 的所有线程信息如下：")
            threadInfoList.forEach { threadInfo ->
                XhsThreadLog.d("    threadInfo = $threadInfo")
            }
            XhsThreadLog.d("---------> printProcessAllThreadInfo(), spendTime = ${(SystemClock.uptimeMillis() - currentTimeMillis)}")
        }
    }

    /**
     * 打印当前进程所有线程的 ID、名称和状态
     */
    fun printProcessAllThreadInfo2() {

        /**
         * 根据线程ID获取对应文件夹内线程名称
         */
        fun getThreadName(threadIdFile: File): String? {
            // comm holds the thread name on one line; that line is returned, or null if the read
            // fails.
            val commFile = File(threadIdFile, "comm")
            try {
                BufferedReader(FileReader(commFile)).use { reader -> return reader.readLine() }
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * 获取线程状态(R Z S D T W X I)
         * ```
         * Sample:
         * > Name:   GoogleMapMainThr
         * > State:  I (idle)
         * ```
         */
        fun getThreadState(threadIdFile: File): String? {
            val statusFile = File(threadIdFile, "status")
            try {
                BufferedReader(FileReader(statusFile)).use { reader ->
                    var line: String
                    while (reader.readLine().also { line = it } != null) {
                        if (line.startsWith("State:")) {
                            // Trace: State:\tS (sleeping) splits on colons into State and \tS
                            // (sleeping), and index 1, trimmed, gives S (sleeping).
                            return line.split(":").take(line.split(":").indexOfLast { it.isNotEmpty() } + 1)[1].trim { it <= ' ' }
                        }
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return null
        }

        var currentTimeMillis = SystemClock.uptimeMillis()
        // 获取 /proc/self/task 文件夹
        val taskDir = File("/proc/self/task")

        // /proc/self resolves to the calling process, so no pid is needed; a thread whose name or
        // state cannot be read is not logged.
        if (taskDir.exists() && taskDir.isDirectory) {
            // 遍历 /proc/self/task 文件夹中的所有子文件夹 (线程ID)
            taskDir.listFiles()?.forEach { threadIdFile ->
                val name = getThreadName(threadIdFile)
                val state = getThreadState(threadIdFile)
                if (name != null && state != null) {
                    XhsThreadLog.d("Thread ID: ${threadIdFile.name}, Name: $name, State: $state")
                }
            }
        }
        XhsThreadLog.d("---------> printThreadInfo(), spendTime = ${(SystemClock.uptimeMillis() - currentTimeMillis)}")

    }


    /**
     * Formats epoch milliseconds in the device's default time zone and locale, building a new
     * formatter on each call.
     */
    fun Long.toReadableDateTime(pattern: String = "yyyy-MM-dd HH:mm:ss"): String {
        val date = Date(this)
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        return format.format(date)
    }

    @JvmStatic
    fun floatWithOneDecimal(floatValue: Float): Float {
        // Truncates toward zero rather than rounding: 3.78 becomes 37.8, then 37, then 3.7, and
        // -3.78 becomes -3.7.
        return (floatValue * 10).toInt() * 1f / 10
    }

    @JvmStatic
    fun floatWithTwoDecimal(floatValue: Float): Float {
        // Same truncation at two places: 1.239 becomes 123.9, then 123, then 1.23.
        return (floatValue * 100).toInt() * 1f / 100
    }

}
