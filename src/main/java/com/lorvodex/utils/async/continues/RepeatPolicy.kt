package com.lorvodex.utils.async.continues

/**
 * What to do when a task is posted again while the previous one is pending: [CreateNewPolicy],
 * [DiscardPolicy] or [DiscardOldPolicy].
 */
sealed class RepeatPolicy
