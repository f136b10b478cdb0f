/*
 * Generates load on LightExecutor's thread pools so their scheduling can be watched under
 * contention. Each exe* method passes a submission loop to executeOnNewThread. On each pass the
 * loop hands one sleeping task to the short-IO pool and then pauses, so task length against that
 * pause sets how many tasks are in flight. testShortIO calls these generators back to back with
 * fixed counts, and exeRxjavaTask drives the same pool through the RxJava schedulers from
 * shortIo(). exeTaskOnOtherPool instead feeds the other submission paths, passing an
 * XYTaskPriority on each call.
 */
package com.lorvodex.test

import android.os.SystemClock
import android.util.Log
import com.lorvodex.thread_lib.model.XYTaskPriority
import com.lorvodex.thread_lib.utils.XhsThreadLog
import com.lorvodex.utils.async.LightExecutor
import io.reactivex.Observable

object ShortIOTest {
    /**
     * The counts give the generators very different submission spans: exeVeryShortTask(100000)
     * keeps submitting for at least 100000 × 10 ms = 1000 s, while exeVeryLongTask(3) stops after
     * three 1 s pauses.
     */
    fun testShortIO() {
        //先执行异步任务
        exeShortTask(1000)
        exeRxjavaTask(1000)

        //再执行不同长耗时的任务
        exeLongTask(6)
        exeVeryLongTask(3)
        exeShortTask(100)
        exeVeryShortTask(100000)

        // The low and high priority generators feed the same pool. High submits every 5 ms with
        // 100 ms of work, about 20 in flight. Low submits every 50 ms, about 2 in flight. So HIGH
        // tasks compete against a steady LOW backlog.
        exeLowPrioTask(10000)
        exeHighPrioTask(10000)
    }

    fun exeVeryLongTask(taskCount: Int) {
        LightExecutor.executeOnNewThread("exeVeryLongTask") {
            for (i in 0 until taskCount) {
                LightExecutor.executeShortIO("very_long_task_$i") {
                    // At one submission per second with 5 s of work, up to five would overlap, but
                    // with the count of 3 from testShortIO at most three do.
                    Thread.sleep(5000)
                }
                // SystemClock.sleep ignores interruption, so the pause between submissions always
                // runs to its end.
                SystemClock.sleep(1000)
            }
        }
    }

    fun exeLongTask(taskCount: Int) {
        LightExecutor.executeOnNewThread("exeLongTask") {
            for (i in 0 until taskCount) {
                LightExecutor.executeShortIO("long_task_$i") {
                    // 2 s of work submitted every 1 s keeps about two long tasks in flight.
                    Thread.sleep(2000)
                }
                SystemClock.sleep(1000)
            }
        }
    }

    fun exeShortTask(taskCount: Int) {
        LightExecutor.executeOnNewThread("exeShortTask") {
            for (i in 0 until taskCount) {
                LightExecutor.executeShortIO("short_task_$i") {
                    Thread.sleep(100)
                }
                SystemClock.sleep(100)
            }
        }
    }

    fun exeVeryShortTask(taskCount: Int) {
        LightExecutor.executeOnNewThread("exeVeryShortTask") {
            for (i in 0 until taskCount) {
                LightExecutor.executeShortIO("very_short_task_$i") {
                    Thread.sleep(10)
                }
                SystemClock.sleep(10)
            }
        }
    }

    fun exeRxjavaTask(taskCount: Int) {
        LightExecutor.executeOnNewThread("exeRxjavaTask") {
            for (i in 0 until taskCount) {
                //测试just类的Rxjava, 线程池命名为 shortIO
                Observable.just(100)
                    .map {
                        // subscribeOn puts this map step on a shortIo thread, holding it for 50 ms
                        // per item.
                        it.toInt()
                        SystemClock.sleep(50)
                    }
                    .subscribeOn(LightExecutor.shortIo())
                    .subscribe({
                        // With no observeOn, this consumer runs on the same shortIo thread right
                        // after map, so each subscription occupies it for about 100 ms.
                        SystemClock.sleep(50)
                    }, {
                    })

                //测试create类的Rxjava, 线程池命名为 shortIO
                Observable.create<Int?> {
                    try {
                        it.onNext(1)
                        it.onNext(2)
                        it.onNext(3)

                        // Sleeping after the three onNext calls delays onComplete by 50 ms; any
                        // exception is routed to onError instead of escaping the create block.
                        SystemClock.sleep(50)
                        it.onComplete()
                    } catch (exception: Exception) {
                        it.onError(exception)
                    }
                }.subscribeOn(LightExecutor.shortIo()).observeOn(LightExecutor.shortIo())
                    .subscribe({
                        // observeOn moves this consumer to another shortIo worker, where each of
                        // the three items costs 50 ms, so one subscription can hold two pool
                        // threads at once.
                        SystemClock.sleep(50)
                    }, { e ->
                        Log.e("Rx", "onError: " + e.message)
                    }, {
                    })
            }
        }
    }

    fun exeHighPrioTask(taskCount: Int) {
        LightExecutor.executeOnNewThread("exeHighPrioTask") {
            for (i in 0 until taskCount) {
                LightExecutor.executeShortIO("high_prio_task_$i", {
                    Thread.sleep(100)
                }, null, XYTaskPriority.HIGH)
                SystemClock.sleep(5)
            }
        }
    }

    fun exeLowPrioTask(taskCount: Int) {
        LightExecutor.executeOnNewThread("exeLowPrioTask") {
            for (i in 0 until taskCount) {
                LightExecutor.executeShortIO("low_prio_task_$i", {
                    Thread.sleep(100)
                }, null, XYTaskPriority.LOW)
                SystemClock.sleep(50)
            }
        }
    }

    fun exeTaskOnOtherPool() {
        XhsThreadLog.i("exeTaskOnOtherThreadPool started, thread = ${Thread.currentThread().name}, id = ${Thread.currentThread().id}, needRecordTaskCreateStack = ${LightExecutor.needRecordTaskCreateStack()}")
        LightExecutor.executeCompute("exeTaskOnOtherThreadPool") {
            // This loop runs on the compute pool; a 1 s immediate task arrives every 90 ms, so
            // about eleven overlap.
            for (i in 0 until Integer.MAX_VALUE) {
                LightExecutor.executeImmediate("immediate_task_$i", {
                    Thread.sleep(1000)
                }, null, XYTaskPriority.NORMAL)
                SystemClock.sleep(90)
            }
        }

        // These loops run on the calling thread, 20 ms per iteration, so each loop ends only after
        // Integer.MAX_VALUE iterations, and only then does the next pool start receiving tasks.
        for (i in 0 until Integer.MAX_VALUE) {
            LightExecutor.executeCompute("compute_task_$i", {
                Thread.sleep(1000)
            }, null, XYTaskPriority.LOW)
            SystemClock.sleep(20)
        }
        for (i in 0 until Integer.MAX_VALUE) {
            LightExecutor.executeBackground("bg_task_$i", {
                Thread.sleep(1000)
            }, null, XYTaskPriority.LOW)
            SystemClock.sleep(20)
        }
        for (i in 0 until Integer.MAX_VALUE) {
            LightExecutor.executeLongIO("long_io_task_$i", {
                Thread.sleep(1000)
            }, null, XYTaskPriority.LOW)
            SystemClock.sleep(20)
        }
        for (i in 0 until Integer.MAX_VALUE) {
            LightExecutor.executeSerial("serial_task_$i", {
                Thread.sleep(1000)
            }, null, XYTaskPriority.LOW)
            SystemClock.sleep(20)
        }
        for (i in 0 until Integer.MAX_VALUE) {
            // Each iteration asks for a fresh thread for a 100 ms task every 20 ms, so about five
            // run at once.
            LightExecutor.executeOnNewThread("new_thread_task_$i", {
                Thread.sleep(100)
            }, null, XYTaskPriority.NORMAL)
            SystemClock.sleep(20)
        }
    }
}
