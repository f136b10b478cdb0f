/*
 * Wraps a priority queue with a size cap and enqueue statistics. offer admits an element only
 * while size is below maxSize, then raises the peak size, bumps the running total and hands the
 * element to taskEnqueueCallback; the getters read these counters back.
 */
package com.lorvodex.thread_lib.data_structure

import com.lorvodex.utils.async.LightExecutor

import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * 优先级队列的size没有直接缓存到atomicInteger。
 */
class BoundedPriorityBlockingQueue<T>(maxQueueSize: Int,val taskEnqueueCallback:(task:T)->Unit): PriorityBlockingQueue<T>(),IBlockingQueue{
    /**
     * Peak size seen after a successful offer; it is only ever raised, never lowered.
     */
    var largestSize: AtomicInteger = AtomicInteger(0)
    var totalSize=AtomicInteger(0)
    override val size: Int
        get() = super.size

    /**
     * The setter ignores values of 10 or less and keeps the old limit, but the constructor value
     * goes straight to the field, so a start value such as 5 is kept.
     */
    var maxSize=maxQueueSize
        set(value) {
            if(value<=10) return
            field=value
        }

    override fun poll(): T? {
        val breakVersion=10000
        if(LightExecutor.configFlag>=breakVersion&&size<0) return null
        return super.poll()
    }
    override fun poll(timeout: Long, unit: TimeUnit?): T? {
        val breakVersion=10000
        if(LightExecutor.configFlag>=breakVersion&&size<0) return null
        return super.poll(timeout, unit)
    }
    override fun take(): T? {
        val breakVersion=10000
        if(LightExecutor.configFlag>=breakVersion&&size<0) return null
        return super.take()
    }

    override fun offer(e: T): Boolean {
        val breakVersion=10000
        if(LightExecutor.configFlag>=breakVersion&&size<0) super.clear()
        var result=false
        try {
            // With maxSize 20 and 20 elements queued, the element is dropped and false is
            // returned, leaving both counters untouched.
            if(size<maxSize){
                result=super.offer(e)
            }
            if(result){
                val currentSize=size
                val oldSize=largestSize.get()
                if(currentSize>oldSize){
                    largestSize.compareAndSet(oldSize,currentSize)
                }
                totalSize.incrementAndGet()
                taskEnqueueCallback.invoke(e)
            }
        }catch (e:Exception){
            // If the callback throws, the exception is only logged, and result stays true because
            // the element is already queued.
            e.printStackTrace()
        }
        return result
    }

    override fun offer(e: T, timeout: Long, unit: TimeUnit?): Boolean {
        throw UnsupportedOperationException("不支持直接调用三参数的offer方法")
    }

    override fun getTotalTaskNum(): Int {
        return totalSize.get()
    }

    override fun getLargestQueueSize()=largestSize.get()

    override fun getMaxQueueSize()=maxSize

    override fun clear() {}

}
