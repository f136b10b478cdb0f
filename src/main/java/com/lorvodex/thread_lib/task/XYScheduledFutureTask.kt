/*
 * Wraps a RunnableScheduledFuture in the library's task type so a scheduled executor can queue it
 * while the base class tracks state, callbacks and timing. Delay, periodicity, cancellation state
 * and results all come from the wrapped future, while running goes through the base run, with
 * runTask invoking the wrapped future. Periodic runs return the state to PERIOD_RUNNING between
 * cycles, and the setter overrides only narrow return types for chaining.
 */
package com.lorvodex.thread_lib.task

import com.lorvodex.thread_lib.callback.ExceptionHandler
import com.lorvodex.thread_lib.reject_policy.RejectTaskListener

import java.util.concurrent.Delayed
import java.util.concurrent.RunnableScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * 一个equivalent to XYFutureTask的task，区别是它是定时执行的
 */
class XYScheduledFutureTask<V> constructor(originTask: Any, scheduledFuture: RunnableScheduledFuture<V>, taskName: String,
        threadPoolName: String) : XYBaseTask<V>(scheduledFuture, originTask, taskName, threadPoolName), RunnableScheduledFuture<V> {
    /**
     * The same object passed to the base constructor, kept with its scheduled type for the
     * delegations below.
     */
    val mRealTask: RunnableScheduledFuture<V>

    init {
        mRealTask = scheduledFuture
    }

    /**
     * Two wrappers compare by their inner futures so ordering matches the executor's own; for any
     * other Delayed only the sign of the nanosecond delay difference counts, e.g. 5 ms against 2
     * ms gives 1.
     */
    override fun compareTo(other: Delayed?): Int {
        when {
            other == null -> return 0
            this == other -> return 0
            other is XYScheduledFutureTask<*> -> return mRealTask.compareTo(other.mRealTask)
            else -> {
                val diff = getDelay(TimeUnit.NANOSECONDS) - other.getDelay(TimeUnit.NANOSECONDS)
                return when {
                    diff < 0 -> -1
                    diff > 0 -> 1
                    else -> 0
                }
            }
        }
    }

    override fun getDelay(unit: TimeUnit): Long {
        return mRealTask.getDelay(unit)
    }

    override fun isPeriodic(): Boolean {
        return mRealTask.isPeriodic
    }
    /**
     * The base is cancelled only if the inner future accepted the cancel, so a task that already
     * finished keeps its state and returns false.
     */
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        val cancel = mRealTask.cancel(mayInterruptIfRunning)
        if (cancel) super.cancel(mayInterruptIfRunning)
        return cancel
    }

    override fun isCancelled(): Boolean {
        return mRealTask.isCancelled
    }

    override fun isDone(): Boolean {
        return mRealTask.isDone
    }

    override fun get(): V {
        return mRealTask.get()
    }

    override fun get(timeout: Long, unit: TimeUnit): V {
        return mRealTask.get(timeout, unit)
    }

    override fun run() {
        // A task already marked cancelled does nothing here, even if the executor still dequeues
        // it.
        if(mState!=XYTaskState.CANCELED){
            // The executor queues a periodic task again before the thread of its last run gets
            // here, so another thread may take it while the state still reads RUNNING.
            if (isPeriodic) synchronized(this) { if (mState == XYTaskState.RUNNING) setTaskState(XYTaskState.PERIOD_RUNNING) }
            super.run()
            // After each periodic pass the state returns to PERIOD_RUNNING, marking the wait
            // before the next cycle.
            if(isPeriodic){
                setTaskState(XYTaskState.PERIOD_RUNNING)
            }
        }
    }

    override fun runAndReset(): Boolean {
        return super.runAndReset()
    }

    /**
     * Runs the inner future, which for a periodic task in the standard scheduled executor also
     * reschedules it.
     */
    override  fun runTask() {
        mRealTask.run()
    }

    /**
     * This and the overrides below call the base and return this with the scheduled type, so
     * chained setters keep access to the scheduling methods.
     */
    override fun whenEnqueue(): XYScheduledFutureTask<V> {
        super.whenEnqueue()
        return this
    }

    override fun printTaskTime(): XYScheduledFutureTask<V> {
        super.printTaskTime()
        return this
    }

    override fun maxWaitTime(maxWaitTimeInMillis: Int): XYScheduledFutureTask<V> {
        super.maxWaitTime(maxWaitTimeInMillis)
        return this
    }

    override fun setCalback(callback: XYTaskCallback<V>): XYScheduledFutureTask<V> {
        super.setCalback(callback)
        return this
    }

    override fun setCalback(callback: (V) -> Unit): XYScheduledFutureTask<V> {
        super.setCalback(callback)
        return this
    }

    override fun setCallbackOnMainThread(callbackOnMainThread: Boolean): XYScheduledFutureTask<V> {
        super.setCallbackOnMainThread(callbackOnMainThread)
        return this
    }

    override fun setExceptionHandler(exceptionHandler: ExceptionHandler): XYScheduledFutureTask<V> {
        super.setExceptionHandler(exceptionHandler)
        return this
    }

    override fun setExceptionHandler(exceptionHandler: (Throwable) -> Unit): XYScheduledFutureTask<V> {
        super.setExceptionHandler(exceptionHandler)
        return this
    }

    override fun setRejectTaskListener(rejectTaskListener: RejectTaskListener): XYScheduledFutureTask<V> {
        super.setRejectTaskListener(rejectTaskListener)
        return this
    }

    override fun setRejectTaskListener(rejectTaskListener: (originTask: Any) -> Unit): XYScheduledFutureTask<V> {
        super.setRejectTaskListener(rejectTaskListener)
        return this
    }

}
