/*
 * Hands each offered element, with or without a timeout, to taskEnqueueCallback before the
 * synchronous hand-off, so the callback runs even when no taker is waiting and offer returns
 * false.
 */
package com.lorvodex.thread_lib.data_structure

import java.util.concurrent.SynchronousQueue
import java.util.concurrent.TimeUnit

class XhsSynchronousQueue<T>(val taskEnqueueCallback:(task:T)->Unit):SynchronousQueue<T>(){
    override fun offer(e: T): Boolean {
        taskEnqueueCallback.invoke(e)
        return super.offer(e)
    }
    override fun offer(e: T, timeout: Long, unit: TimeUnit?): Boolean {
        taskEnqueueCallback.invoke(e)
        return super.offer(e, timeout, unit)
    }

    /**
     * 不要调用这个方法。
     */
    override val size: Int
        get() = super.size


}
