/*
 * Lets callers choose any repeat and exception policy pair, forwarding both to ScheduledPolicy; as
 * a data class, equal pairs compare equal.
 */
package com.lorvodex.utils.async.continues

data class ExecutePolicy(
        private val aRepeatPolicy: RepeatPolicy = DiscardOldPolicy,
        private val aExpPolicy: ExpPolicy = StopExpPolicy
) : ScheduledPolicy(aRepeatPolicy, aExpPolicy) {
    /**
     * DEFAULT equals ExecutePolicy() because both hold the same pair.
     */
    companion object {
        /**
         * 默认[DiscardOldPolicy]和[StopExpPolicy]组合。
         */
        @JvmStatic
        val DEFAULT = ExecutePolicy(DiscardOldPolicy, StopExpPolicy)
    }
}
