/*
 * Posts work to one Handler on the looper from LightKits, so tasks from all callers run on that
 * looper's thread in post order, and writes logs only while XYUtilsCenter.isDebug is set.
 */
package com.lorvodex.utils.async.analysis.canary

import android.os.Handler

import com.lorvodex.utils.XYUtilsCenter
import com.lorvodex.utils.async.utils.logi
import com.lorvodex.utils.async.utils.LightKits

object CanaryHelper {
    private val handler = Handler(LightKits.getLooper())

    @JvmStatic
    fun work(body: () -> Unit): Boolean {
        return handler.post { body() }
    }

    @JvmStatic
    fun work(runnable: Runnable): Boolean {
        return handler.post(runnable)
    }

    @JvmStatic
    fun workRemove(runnable: Runnable) {
        handler.removeCallbacks(runnable)
    }

    @JvmStatic
    fun workRemoveCallbackMessage() {
        // A null token clears every pending runnable and message on the shared handler, including
        // those posted by other callers.
        return handler.removeCallbacksAndMessages(null)
    }

    @JvmStatic
    fun workDelay(runnable: Runnable, delayMillis: Long): Boolean {
        return handler.postDelayed(runnable, delayMillis)
    }

    @JvmStatic
    fun logi(clazz: Class<*>, info: String) {
        if (XYUtilsCenter.isDebug) {
            clazz.logi(info, "Async-${clazz.simpleName}")
        }
    }

    @JvmStatic
    fun logi(clazz: Class<*>, throwable: Throwable) {
        if (XYUtilsCenter.isDebug) {
            // Only the stack frames are logged, turned into text by ThreadWatcher; the throwable's
            // message is not included.
            clazz.logi(ThreadWatcher.stackTraceToString(throwable.stackTrace), "Async-${clazz.simpleName}")
        }
    }

}
