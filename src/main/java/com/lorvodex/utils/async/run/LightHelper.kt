/*
 * Computes thread-pool sizes from a CPU count and builds tab-aligned lines; public size methods
 * pass AsyncConst.CPU_COUNT to internal overloads.
 */
package com.lorvodex.utils.async.run

import com.lorvodex.utils.async.conts.AsyncConst
import kotlin.jvm.JvmStatic
import kotlin.math.max
import kotlin.math.min

object LightHelper {
    @JvmStatic
    fun assembleInfo(pre: String, suf: String): String {
        // Tabs drop by one per 8 bytes of prefix: "pool" (4 bytes) gets four, a 20-byte prefix
        // two, 32 bytes or more none.
        when (pre.toByteArray().size / 8) {
            0 -> return "$pre\t\t\t\t$suf\n"
            1 -> return "$pre\t\t\t$suf\n"
            2 -> return "$pre\t\t$suf\n"
            3 -> return "$pre\t$suf\n"
            else -> return "$pre$suf\n"
        }
    }

    /**
     * 核心线程数取CPU核数+1与expectPool中的较小值，且不少于3
     * 用Math的原因:
     *     [AsyncConst.CPU_COUNT]可能会是非常大的值，这里做了绝对值限制
     */
    @JvmStatic
    fun computeCorePoolSize(expectPool: Int = 64): Int {
        return computeCorePoolSize(AsyncConst.CPU_COUNT, expectPool)
    }

    /**
     * cpuCount 8 gives min(9, 64) = 9; cpuCount 1 gives 2, raised to 3.
     */
    @JvmStatic
    internal fun computeCorePoolSize(cpuCount: Int, expectPool: Int = 64): Int {
        // (1)expectPool与CPU_COUNT+1对比取较小值
        // (2)至少3个以上的thread_pool
        return max(3, min(cpuCount + 1, expectPool))
    }

    /**
     * 这里的默认值用核数的2倍+1
     */
    @JvmStatic
    fun computeMaximumPoolSize(): Int {
        return computeMaximumPoolSize(AsyncConst.CPU_COUNT)
    }

    @JvmStatic
    internal fun computeMaximumPoolSize(cpuCount: Int): Int {
        // 4 CPUs give 9.
        return cpuCount * 2 + 1
    }
}
