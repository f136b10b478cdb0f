package com.lorvodex.utils.devicelevel

import java.io.File

object DeviceLevelCpuUtils {
    /**
     * The "Hardware" (or "model name") line of /proc/cpuinfo, or null when there is none.
     */
    @JvmStatic
    fun getDeviceCpuName(): String? = try {
        File("/proc/cpuinfo").readLines()
            .firstOrNull { it.startsWith("Hardware") || it.startsWith("model name") }
            ?.substringAfter(':')?.trim()?.takeIf { it.isNotEmpty() }
    } catch (e: Exception) {
        null
    }
}
