/*
 * Decides whether the app runs as a 64-bit build by checking the packaged CPU ABI string, which is
 * cached after the first non-blank lookup. An arm64-v8a package counts as 64-bit. A universal
 * package defers to the first ABI the device reports. Anything else is not 64-bit.
 */
package com.lorvodex.xywebview

import android.content.Context
import com.lorvodex.utils.core.AppUtils
import com.lorvodex.utils.core.DeviceUtils
import com.lorvodex.utils.core.StringUtils

object AbiUtil {
    private const val CPU_ARM64_V8A = "arm64-v8a"
    private const val CPU_UNIVERSAL = "universal"

    private var currentCpuAbi: String = ""

    private fun getCpuAbi(context: Context): String {
        // A blank result is not cached, so the ABI is looked up again on the next call.
        if (!StringUtils.isTrimEmpty(currentCpuAbi)) {
            return currentCpuAbi
        }
        currentCpuAbi = AppUtils.apkCpuAbi(context)
        return currentCpuAbi
    }

    private fun is64Cpu(context: Context): Boolean {
        return CPU_ARM64_V8A == getCpuAbi(context)
    }

    private fun isUniversal(context: Context): Boolean {
        return CPU_UNIVERSAL == getCpuAbi(context)
    }

    fun is64Bit(context: Context): Boolean {
        if (is64Cpu(context)) {
            return true
        }
        if (isUniversal(context)) {
            val cpuAbis = DeviceUtils.getABIs() ?: return false
            return if (cpuAbis.size == 0) {
                false
            } else CPU_ARM64_V8A == cpuAbis[0]
        }
        return false
    }
}
