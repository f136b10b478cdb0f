package com.lorvodex.utils.async.continues

/**
 * Whether a repeated task goes on after a run: [GoExpPolicy], [KeepGoExpPolicy] or
 * [StopExpPolicy].
 */
sealed class ExpPolicy
