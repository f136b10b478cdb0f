/*
 * RxJava Scheduler that supports only immediate scheduleDirect: each task is wrapped in a
 * BooleanRunnable carrying this scheduler's priority and its submission time, then handed to the
 * given Executor. Requests for a Worker, a delay or periodic runs throw
 * UnsupportedOperationException.
 */
package com.lorvodex.skynet.executor

import android.os.SystemClock

import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable
import io.reactivex.plugins.RxJavaPlugins

import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit

class SkynetScheduler constructor(private val executor: Executor, private val priority: Int) :
    Scheduler() {
    override fun createWorker(): Worker = throw UnsupportedOperationException("have not supported .")

    override fun scheduleDirect(run: Runnable): Disposable {
        // Applies any installed RxJavaPlugins schedule hook before wrapping.
        val decoratedRun = RxJavaPlugins.onSchedule(run)
        return try {
            val runnable = BooleanRunnable(decoratedRun, priority, SystemClock.elapsedRealtime())
            executor.execute(runnable)
            runnable
        } catch (ree: RejectedExecutionException) {
            RxJavaPlugins.onError(ree)
            EmptyDisposable.INSTANCE
        }
    }

    override fun scheduleDirect(run: Runnable, delay: Long, unit: TimeUnit): Disposable =
        throw UnsupportedOperationException("have not supported .")

    override fun schedulePeriodicallyDirect(
        run: Runnable,
        initialDelay: Long,
        period: Long,
        unit: TimeUnit
    ): Disposable = throw UnsupportedOperationException("haven not supported .")
}
