/*
 * An exception policy carrying a per-instance delay; equality compares that delay, which defaults
 * to -1.
 */
package com.lorvodex.utils.async.continues

/**
 *  继续执行，[nextDelayTimeMillis]为下一次的延迟时间。
 */
data class GoExpPolicy(val nextDelayTimeMillis: Long = -1L) : ExpPolicy() {
    override fun toString(): String = "GoExpPolicy(nextDelayTimeMillis=$nextDelayTimeMillis)"
}
