/*
 * Wraps a task for SkynetScheduler, using its own AtomicBoolean value as the disposed flag and
 * recording how long it waited between submission and start.
 */
package com.lorvodex.skynet.executor

import android.os.SystemClock

import io.reactivex.disposables.Disposable

import java.util.concurrent.atomic.AtomicBoolean

internal class BooleanRunnable(
    private val actual: Runnable,

    private val priority: Int,

    private val start: Long
) : AtomicBoolean(), Runnable, Disposable,
    Comparable<BooleanRunnable> {
    override fun compareTo(other: BooleanRunnable) = priority - other.priority

    override fun run() {
        // Recorded before the disposed check, so a cancelled task still updates this thread's
        // metric.
        ThreadContext.setSchedulerDuration(start, SystemClock.elapsedRealtime())
        if (get()) return
        try {
            actual.run()
        } finally {
            lazySet(true)
        }
    }

    override fun dispose() {
        lazySet(true)
    }

    override fun isDisposed(): Boolean = get()
}
