/*
 * Holds shared async constants and CPU_COUNT, which is computed lazily, once, by getCoreCount.
 * That method counts the per-core sysfs entries and falls back to the runtime processor count,
 * floored at 1, when the listing yields null or throws.
 */
package com.lorvodex.utils.async.conts

import com.lorvodex.xhs.log.XHSLog
import java.io.File
import java.io.FileFilter
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic

object AsyncConst {
    const val GROUP_UNIT = 30
    const val BUCKET_UNIT = 10

    @JvmStatic
    val CPU_COUNT by lazy {
        getCoreCount()
    }

    @JvmStatic
    internal fun getCoreCount(): Int {
        try {
            // Get CPU core count from file system
            val cpuDir = File("/sys/devices/system/cpu")
            val cpuFiles = cpuDir.listFiles(CPUFilter())
            // listFiles returns null when the directory is absent or unreadable.
            return cpuFiles?.size ?: Math.max(1, Runtime.getRuntime().availableProcessors())
        } catch (e: Exception) {
            XHSLog.e("AsyncConst", "Failed to get CPU core count from file system", e)
            // Fallback to Runtime if file system access fails
            return Math.max(1, Runtime.getRuntime().availableProcessors())
        }
    }

    const val KEEP_ALIVE_SECONDS = 45

    private class CPUFilter : FileFilter {
        override fun accept(pathname: File): Boolean {
            // The whole name must match, so cpu0 and cpu7 pass while cpufreq and cpuidle do not.
            return Pattern.matches("cpu[0-9]+", pathname.name)
        }
    }
}
