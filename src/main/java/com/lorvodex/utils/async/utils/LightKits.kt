/*
 * Owns one background HandlerThread at the lowest Android priority, started when the object is
 * first used, and exposes its Handler for posting and removing work. It also converts between
 * Android nice values (-20 to 19) and a 1 to 10 priority scale.
 */
package com.lorvodex.utils.async.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process

internal object LightKits {
    /**
     * Started at initialisation so that its looper is ready before handler is built below.
     */
    private val handlerThread = HandlerThread("AsyncHTing", Process.THREAD_PRIORITY_LOWEST).also {
        it.start()
    }

    val handler = Handler(handlerThread.looper)

    @JvmStatic
    internal fun getLooper(): Looper {
        return handlerThread.looper
    }

    @JvmStatic
    fun isMainThread(): Boolean {
        // myLooper is null on threads without a looper, so those report false.
        return Looper.myLooper() == Looper.getMainLooper()
    }

    @JvmStatic
    fun work(body: () -> Unit) {
        handler.post(object : Runnable {
            override fun run() {
                body()
            }
        })
    }

    @JvmStatic
    internal fun work(runnable: Runnable) {
        handler.post(runnable)
    }

    @JvmStatic
    internal fun workRemove(runnable: Runnable) {
        handler.removeCallbacks(runnable)
    }

    @JvmStatic
    fun threadPriority(priority: Int): Int {
        // Lower nice values mean higher priority, so the scale is inverted: -5 gives 8 and 12
        // gives 3.
        return when (priority) {
            in -20..-8 -> 10
            in -7..-6 -> 9
            -5 -> 8
            -4 -> 7
            in -3..-2 -> 6
            in -1..0 -> 5
            in 1..10 -> 4
            in 11..13 -> 3
            in 14..16 -> 2
            in 17..19 -> 1
            else -> throw IllegalArgumentException("priority must be from -20 to 19")
        }
    }

    @JvmStatic
    fun androidThreadPriority(priority: Int): Int {
        // Inverse of threadPriority for each value 1 to 10: for example, 5 maps to 0 and
        // threadPriority(0) returns 5.
        return when (priority) {
            1 -> 19
            2 -> 16
            3 -> 13
            4 -> 10
            5 -> 0
            6 -> -2
            7 -> -4
            8 -> -5
            9 -> -6
            10 -> -8
            else -> throw IllegalArgumentException("priority must be from 1 to 10")
        }
    }
}
