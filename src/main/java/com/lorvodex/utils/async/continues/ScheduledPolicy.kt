package com.lorvodex.utils.async.continues

/**
 * 默认[DiscardOldPolicy]和[StopExpPolicy]
 */
sealed class ScheduledPolicy(val repeatPolicy: RepeatPolicy = DiscardOldPolicy, val expPolicy: ExpPolicy = StopExpPolicy)
