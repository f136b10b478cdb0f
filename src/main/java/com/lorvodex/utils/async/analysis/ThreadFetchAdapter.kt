/*
 * Lists the threads of this process and of related processes through one of several fetch
 * strategies, and counts them by a normalized name. The normalized name replaces the numeric parts
 * of a thread name with placeholders, so threads of one kind share a single key. Interface calls
 * go to suitableThreadFetch, the first strategy in threadFetchList whose matchRule(false) is true.
 * The ByCmd variants pick a strategy themselves: proc outside debug builds, otherwise ps, then the
 * TPs variant on known ps errors, then top. The thread-count, file-descriptor and memory figures
 * come from ProcSystemAnalysis, and the string values are converted to MB here.
 */
package com.lorvodex.utils.async.analysis

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process
import com.lorvodex.utils.XYUtilsCenter
import com.lorvodex.utils.adapter.StringUtils
import com.lorvodex.utils.async.analysis.fetch.ProcThreadFetch
import com.lorvodex.utils.async.analysis.fetch.PsThreadFetch
import com.lorvodex.utils.async.analysis.fetch.TPsThreadFetch
import com.lorvodex.utils.async.analysis.fetch.TopThreadFetch
import com.lorvodex.utils.async.analysis.impl.ISuitableThreadFetch
import com.lorvodex.utils.async.analysis.impl.IThreadFullFetch
import com.lorvodex.utils.async.analysis.sys.ProcSystemAnalysis
import com.lorvodex.utils.async.utils.log
import com.lorvodex.utils.async.utils.logi
import com.lorvodex.xhs.log.XHSLog
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern

/**
 * A singleton, so every lazily built fetcher below is created once and shared by all callers for
 * the life of the process.
 */
object ThreadFetchAdapter : IThreadFullFetch {

    /**
     * Matches one digit; callers add a + or an {n} quantifier to match a run of digits.
     */
    private const val numberRegexStr = """[\d]"""

    /**
     * These four instances are used only by the ByCmd methods; threadFetchList builds its own
     * separate instances, so suitableThreadFetch is never one of these objects.
     */
    private val procThreadFetch by lazy { ProcThreadFetch() }
    private val commThreadFetch by lazy { PsThreadFetch() }
    private val tCommThreadFetch by lazy { TPsThreadFetch() }
    private val topThreadFetch by lazy { TopThreadFetch() }
    /**
     * Wraps an existing object in lazy, so this is the same ProcSystemAnalysis singleton on every
     * access.
     */
    private val procSystemAnalysis by lazy{ ProcSystemAnalysis }

    // 注意这里是处理的先后顺序
    private val threadFetchList by lazy {
        // The order sets priority: an earlier entry whose rule matches hides every later one.
        arrayListOf<ISuitableThreadFetch>(
            ProcThreadFetch(),
            PsThreadFetch(),
            TPsThreadFetch(),
            TopThreadFetch()
        )
    }

    /**
     * first throws NoSuchElementException when no strategy matches; the lazy then stores nothing
     * and runs the search again on the next access.
     */
    private val suitableThreadFetch: ISuitableThreadFetch by lazy {
        // 取 threadFetchList 中第一个匹配的获取方式
        threadFetchList.first { it.matchRule(false) }
    }


    // 线程名称格式的匹配规则
    private val fullRegex =
        "([\\S]+$numberRegexStr+)|([\\s\\S]+[-|_|#]$numberRegexStr+)|([\\S]+[-]$numberRegexStr+[-][\\S]+)|(RefQueueWorker@org.apache.http.impl.conn.tsccm.ConnPoolByRoute@[\\S]+)".toRegex()

    /**
     * A null result from the chosen strategy becomes an empty map, so callers can iterate without
     * a null check.
     */
    override fun getThreadsInfoOfRelatedProcess(
        context: Context,
        doLog: Boolean
    ): Map<String, List<String>> = suitableThreadFetch.getThreadsInfoOfRelatedProcess(
        context,
        doLog
    ) ?: emptyMap()

    /**
     * 通过不同的手段来获取与当前进程相关进程所有线程的详细数据
     *
     * @return Map<String, List<String>> value 为线程名称集合
     */
    fun getThreadsInfoOfRelatedProcessByCmd(context: Context): Map<String, List<String>> {
        // Outside debug builds only the proc reader is tried, and an empty result is returned as
        // it is, with no fallback.
        if (!XYUtilsCenter.isDebug) {
            return procThreadFetch.getThreadsInfoOfRelatedProcess(context, true)
        }
        var threadMap: Map<String, List<String>> = commThreadFetch.getThreadsInfoOfRelatedProcess(context, true)
        if (threadMap.isNotEmpty()){
            return threadMap
        }
        // The TPs variant is tried only when ps reported exactly one of these two strings; any
        // other ps failure goes straight to top.
        if(commThreadFetch.getBadCmd().equals("bad pid '-T'") || commThreadFetch.getBadCmd().equals("Only Title") ){
            threadMap = tCommThreadFetch.getThreadsInfoOfRelatedProcess(context, true)
            if (threadMap.isNotEmpty()){
                return threadMap
            }
        }
        // top is the last resort, and its result is returned even when it is empty.
        val threadMap_ = topThreadFetch.getThreadsInfoOfRelatedProcess(context, true)
        return threadMap_
    }

    /**
     * Unlike the related-process variant, a null from the strategy is passed through unchanged.
     */
    override fun getThreadsInfoOfSelfProcess(
        context: Context,
        doLog: Boolean
    ): List<String>? = suitableThreadFetch.getThreadsInfoOfSelfProcess(context, doLog)

    /**
     * 通过不同的手段来获取当前当前进程所有线程的详细数据
     *
     * @return List<String>? 返回详细的线程数据集合
     */
    fun getThreadsInfoOfSelfProcessByCmd(context: Context): List<String>? {
        if (!XYUtilsCenter.isDebug) {
            // 如果不是 Debug，则直接找 proc
            return procThreadFetch.getThreadsInfoOfSelfProcess(context, true)
        }
        var threadList: List<String>? =
            commThreadFetch.getThreadsInfoOfSelfProcess(context, true)
        if (!threadList.isNullOrEmpty()) {
            return threadList
        }
        // The same fallback chain as the related-process method: ps, then TPs on the two known
        // error strings, then top.
        if(commThreadFetch.getBadCmd().equals("bad pid '-T'") || commThreadFetch.getBadCmd().equals("Only Title") ){
            threadList = tCommThreadFetch.getThreadsInfoOfSelfProcess(context, true)
            if (!threadList.isNullOrEmpty()) {
                return threadList
            }
        }
        threadList = topThreadFetch.getThreadsInfoOfSelfProcess(context, true)
        return threadList
    }

    /**
     * Processes whose thread list is empty get no entry in the result, because
     * simplifyCountThreadsList returns null for them.
     */
    override fun getSimpleThreadsInfoOfRelatedProcess(context: Context): Map<String, Map<String, Int>> {
        // 获取所有进程中的线程信息，然后统计每个进程中所有线程的数目，只返回此数目信息
        return getThreadsInfoOfRelatedProcess(context, false)
            .map { it.key to it.value }
            .foldRight(HashMap<String, Map<String, Int>>()) { (key, threadsList), acc ->
                simplifyCountThreadsList(threadsList)?.let {
                    acc[key] = it
                }
                acc
            }
    }

    /**
     * Returns null when the strategy yields a null or empty list.
     */
    override fun getSimpleThreadsInfoOfSelfProcess(context: Context) =
        simplifyCountThreadsList(getThreadsInfoOfSelfProcess(context, false))

    /**
     * Passes a mutable copy of the counts to ThreadMakeup.mergeThreadsWithStack, or null when
     * there are no counts.
     */
    override fun getSimpleMixedThreadsInfoOfSelfProcess(context: Context) =
        getSimpleThreadsInfoOfSelfProcess(context).run { ThreadMakeup.mergeThreadsWithStack(this?.toMutableMap()) }

    /**
     * 将线程的名称列表格式化后，统计每个线程的数目返回给外部直接消费
     *
     * 例如：
     *
     *    参数列表：[Thread-4, Thread-5, Thread-6]
     * 返回的 Map ：{"Thread-<N>" to 3}
     *
     * @param threadsList 输入的线程名称集合
     * @return Map<String, Int>? 返回统计后的信息
     */
    fun simplifyCountThreadsList(threadsList: List<String>?): Map<String, Int>? =
        threadsList?.takeIf { it.isNotEmpty() }
            ?.map {
                // 参考 formatThreadName 的注释
                formatThreadName(it)
            }
            ?.foldRight(HashMap<String, Int>()) { value, acc ->
                acc.apply {
                    // A key that is not yet present starts at 1. For example, pool-1-thread-2 and
                    // pool-3-thread-7 both become pool-<M>-thread-<N>, so that key ends at 2.
                    if (!containsKey(value)) {
                        put(value, 1)
                    } else {
                        this[value] = (this[value] ?: 1) + 1
                    }
                }
            }

    /**
     * Entries whose names normalize to the same key are merged: their counts are summed and their
     * flags are ORed. For example, Thread-1 with count 2 and Thread-9 with count 1 and the handler
     * flag become Thread-<N> with count 3 and the handler flag. An empty or null input returns
     * null.
     */
    fun simplifyCountThreadsMap(threadsMap: Map<String, ThreadAttr>?):
            Map<String,ThreadAttr>? = threadsMap?.takeIf { it.isNotEmpty() }?.map {
        // 参考 formatThreadName 的注释
        ThreadAttr(formatThreadName(it.key), it.value.isHandlerThread, it.value.count, it.value.isMainThread)
    }?.foldRight(HashMap<String,ThreadAttr>()){
            threadAttr, acc ->
        acc.apply {
            val initValue = get(threadAttr.name)
            if (initValue == null) {
                // Every ThreadAttr stored or changed here is built inside this method, so the
                // in-place updates below never change the caller's values.
                put(
                    threadAttr.name,
                    ThreadAttr(threadAttr.name, threadAttr.isHandlerThread, threadAttr.count, threadAttr.isMainThread)
                )
            } else {
                initValue.apply {
                    isHandlerThread = isHandlerThread || threadAttr.isHandlerThread
                    count = count + threadAttr.count
                    isMainThread = isMainThread || threadAttr.isMainThread
                }
            }
        }
    }

    /**
     * 将 Thread-1 变成 Thread-<N>
     *
     * @param name 待替换的名称
     * @return 替换后的名称，不符合线程格式时返回原名称
     */
    @JvmStatic
    private fun formatThreadName(name: String): String =
        if (checkThreadFormat(name)) extractThreadKeyName(name) else name

    /**
     * 获取当前整个进程的线程相关数目信息
     *
     * @param doLog 是否打印出来
     * @return Map<String, Int> 返回详细的数据
     */
    override fun getThreadOutline(doLog: Boolean): Map<String, Int> {
        // The total is read for this process's pid. The native figure is derived as total minus
        // the Java count; for example, 120 total and 45 Java gives 75 native.
        val threads = procSystemAnalysis.getThreadCountByFile(Process.myPid(), doLog)
        // 这里单独枚举下 Java 线程数目
        val javaCount = procSystemAnalysis.getJavaThreadCount()
        if (doLog){
            logi("Thread count all:$threads, java:$javaCount, native:${threads - javaCount}")
        }
        return mapOf(
            "all" to threads,
            "java" to javaCount,
            "native" to threads - javaCount
        )
    }

    override fun getThreadCount(doLog: Boolean): Int {
        return procSystemAnalysis.getThreadCountByFile(Process.myPid(), doLog)
    }

    /**
     * Copies the max-open-files map into a mutable map so that the current descriptor count can be
     * added under the key fd, as a string.
     */
    override fun getFDOutline(doLog: Boolean): Map<String, String> =
        procSystemAnalysis.getMaxOpenFilesByFile(Process.myPid(), doLog).toMutableMap().apply {
            put("fd",procSystemAnalysis.getFdFileCount().toString())
            if (doLog){
                logi(this.toString())
            }
        }

    override fun getVmMemory(doLog: Boolean): Map<String,Long>{
        return procSystemAnalysis.getVmInfo(doLog)
    }

    override fun getDalvikMemory(doLog: Boolean): Map<String,String>{
        return procSystemAnalysis.getDalvikInfo().log("Dalvik Outline", doLog)
    }

    override fun getSummaryMemory(doLog: Boolean): Map<String,String>{
        return procSystemAnalysis.getMemoryStatus().log("Summary Outline", doLog)
    }

    // 获取VM Size，单位 MB
    override fun getVMSize(): Int {
        // Lowercases the value, strips kb and trims it, then divides by 1024 with integer
        // division. For example, 204800 kB gives 200, and 1500 kB gives 1. A blank string, or one
        // that still has other text after stripping, gives 0; the parse failure is logged.
        val vmSizeStr = procSystemAnalysis.getVMSize()
        val vmSizeStr2 = vmSizeStr.lowercase(Locale.getDefault()).replace("kb", "")
        if (vmSizeStr2.isBlank()){
            return 0
        }
        return try {
            vmSizeStr2.trim().toInt()/1024
        } catch (e: NumberFormatException) {
            XHSLog.e("ThreadFetchAdapter","Failed to parse VM size: $vmSizeStr2",e)
            0
        }
    }

    // 获取VM Peak，单位 MB
    override fun getVMPeak(): Int {
        // The same parse as getVMSize applied to the peak value: strip kb, divide by 1024, and
        // return 0 on blank or unparseable input.
        val vmPeakStr = procSystemAnalysis.getVMPeak()
        val vmPeakStr2 = vmPeakStr.lowercase(Locale.getDefault()).replace("kb", "")
        if (vmPeakStr2.isBlank()){
            return 0
        }
        return try {
            vmPeakStr2.trim().toInt()/1024
        } catch (e: NumberFormatException) {
            XHSLog.e("ThreadFetchAdapter","Failed to parse VM peak: $vmPeakStr2",e)
            0
        }
    }

    /**
     * The same kB-to-MB parse applied to the resident set size, with 0 returned on blank or
     * unparseable input.
     */
    override fun getVmRssSize(): Int {
        val vmRssStr = procSystemAnalysis.getVMRss()
        val vmRssStr2 = vmRssStr.lowercase(Locale.getDefault()).replace("kb", "")
        if (vmRssStr2.isBlank()){
            return 0
        }
        return try {
            vmRssStr2.trim().toInt()/1024
        } catch (e: NumberFormatException) {
            XHSLog.e("ThreadFetchAdapter","Failed to parse VM RSS size: $vmRssStr2",e)
            0
        }
    }

    override fun getDalvikSize(): Int {
        return procSystemAnalysis.getDalvikHeapSize()
    }

    override fun getNativeSize(): Int {
        // Returns 0 when the native heap map has no allocated key.
        return procSystemAnalysis.getNativeHeapInfo()["allocated"] ?: 0
    }

    override fun getNativeHeapInfo(doLog: Boolean): Map<String,Int>{
        val v = procSystemAnalysis.getNativeHeapInfo()
        if (doLog){
            v.forEach{
                logi("Native heap:${it.key} = ${it.value.toInt()} MB")
            }
        }
        return v
    }

    override fun getNativeHeapInfo2(doLog: Boolean): Map<String,String>{
        val v = procSystemAnalysis.getNativeHeapInfo2()
        if (doLog){
            v.forEach{
                logi("\tNative heap:${it.key} \t: ${it.value}")
            }
        }
        return v
    }

    override fun getAppMemoryInfo(doLog: Boolean): List<Map<String,String>>{
        val v = procSystemAnalysis.getAppMemoryInfo(doLog)
        if (doLog){
            v.forEach{
                logi("\t${it}")
            }
        }
        return v
    }


    /**
     * 判断当前字符串是否是线程格式
     *
     * @return true 匹配正常的线程格式
     */
    @JvmStatic
    fun checkThreadFormat(name: String) = name.matches(fullRegex)

    /**
     * 提取线程名称的关键部分，将其中的序号替换为占位符
     *
     * 例如 "Binder:170_1" 变为 "Binder:<M>_<N>"，"pool-1-thread-2" 变为 "pool-<M>-thread-<N>"
     */
    @JvmStatic
    fun extractThreadKeyName(name: String): String {
        // Middle numbers bounded by dashes, and the number after Binder:, become <M>. For example,
        // pool-1-thread-2 becomes pool-<M>-thread-2 here, and Binder:170_1 becomes Binder:<M>_1.
        var modifyName = name.replace(
            Pattern.compile("-${numberRegexStr}+-").toRegex(),
            "-<M>-"
        )
            .replace(Pattern.compile("Binder:${numberRegexStr}+").toRegex(), "Binder:<M>")

        // RefQueueWorker@org.apache.http.impl.conn.tsccm.ConnPoolByRoute@22511631
        val OKHttpRegex ="RefQueueWorker@org.apache.http.impl.conn.tsccm.ConnPoolByRoute@[\\S]+".toRegex()
        // Collapses every pool worker id to <M>. The result then ends in a non-digit, so the
        // trailing-digit count below is 0 and the name is returned as it is.
        modifyName = Pattern.compile(OKHttpRegex.pattern)
            .toRegex()
            .replace(modifyName, "RefQueueWorker@org.apache.http.impl.conn.tsccm.ConnPoolByRoute@<M>")
        var numberCount = 0
        // Counts digits from the end of the name and stops at the first non-digit, so only the
        // final run of digits is measured.
        for (i in modifyName.toCharArray().reversed()) {
            if (i in '0'..'9') {
                numberCount += 1
            } else {
                break
            }
        }
        // A name with no trailing digits keeps only the earlier replacements. Otherwise the
        // pattern [\d]{n} matches exactly the trailing run; for example, Thread-12 gives n = 2 and
        // becomes Thread-<N>.
        if (numberCount == 0) {
            return modifyName
        }
        // 将末尾连续的数字替换为 <N>
        return StringUtils.replaceLast(modifyName, "${numberRegexStr}{$numberCount}", "<N>")
    }

    // 获取Activity活动栈深度的列表
    @JvmStatic
    fun stackDeep(): List<Int> {
        // Uses the application context from XYUtilsCenter, so this needs no Activity.
        val activityManager =
            XYUtilsCenter.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Above Android Q the depth of each of this app's own tasks is read, and an empty list is
        // returned when appTasks is null. Older versions read up to 10 running tasks.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            return activityManager.appTasks?.map { it.taskInfo }?.map { it.numActivities }?.map { it.toInt() }?.toList()?:ArrayList()
        } else {
            return activityManager.getRunningTasks(10).map { it.numActivities }.map { it.toInt() }.toList()
        }
    }

}
