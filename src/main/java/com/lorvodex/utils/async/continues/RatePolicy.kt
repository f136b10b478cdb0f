/*
 * A fixed ScheduledPolicy pairing DiscardOldPolicy with KeepGoExpPolicy; it overrides no toString.
 */
package com.lorvodex.utils.async.continues

object RatePolicy : ScheduledPolicy(DiscardOldPolicy, KeepGoExpPolicy)
