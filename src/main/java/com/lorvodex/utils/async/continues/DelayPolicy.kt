/*
 * Passes no arguments, so repeatPolicy and expPolicy take ScheduledPolicy's constructor defaults.
 */
package com.lorvodex.utils.async.continues

/**
 *  延迟，策略（队列）；
 *
 *  使用默认的[DiscardOldPolicy]和[StopExpPolicy]。
 */
object DelayPolicy : ScheduledPolicy() {
    override fun toString(): String = "DelayPolicy"
}
