package com.lorvodex.thread_lib.rxjava_compat

import com.lorvodex.thread_lib.thread_pool.LightThreadPoolExecutor
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * An RxJava 2 Scheduler whose work runs on one of the library's pools.
 */
class XhsExecutorScheduler(threadPool: LightThreadPoolExecutor<*>, interruptibleWorker: Boolean) : Scheduler() {
    private val scheduler: Scheduler = Schedulers.from(threadPool, interruptibleWorker)

    override fun createWorker(): Worker = scheduler.createWorker()

    override fun scheduleDirect(run: Runnable, delay: Long, unit: TimeUnit): Disposable =
        scheduler.scheduleDirect(run, delay, unit)
}
