/*
 * A singleton ExpPolicy, used as the default expPolicy by ScheduledPolicy and ExecutePolicy.
 */
package com.lorvodex.utils.async.continues

object StopExpPolicy : ExpPolicy() {
    override fun toString(): String = "StopExpPolicy"
}
