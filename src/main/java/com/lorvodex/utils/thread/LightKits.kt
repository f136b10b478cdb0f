/*
 * Runs work on one background HandlerThread started when the object is first used, so tasks posted
 * through handler run one at a time, in the order they were posted.
 */
package com.lorvodex.utils.thread

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import kotlin.jvm.JvmStatic

object LightKits {
    private val handlerThread = HandlerThread("AsyncHTing")
    val handler: Handler

    /**
     * The thread must start before its looper is read, because the looper is null until then.
     */
    init {
        handlerThread.start()
        handler = Handler(handlerThread.looper)
    }


    @JvmStatic
    fun isMainThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }

    @JvmStatic
    internal fun getLooper(): Looper? {
        return handlerThread.looper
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
    fun work(body: () -> Unit) {
        handler.post { body.invoke() }
    }
}
