/*
 * Exposes, per thread, the scheduling metric of the last BooleanRunnable run on that thread.
 */
package com.lorvodex.skynet.executor

object ThreadContext {
    private var threadScheduleDuration = ThreadLocal<SchedulerMetric>()

    /**
     * Falls back to SchedulerMetric(-1, -1) when nothing has run here.
     */
    fun getSchedulerDuration() = threadScheduleDuration.get()?:SchedulerMetric(-1, -1)
    internal fun setSchedulerDuration(start: Long,end: Long) {
        threadScheduleDuration.set(SchedulerMetric(start, end))
    }
}
