package com.lorvodex.skynet.logger

import android.util.Log

/**
 * The library's log, written to logcat when Skynet.debugable is set (errors always).
 */
object SkynetLogger {

    @JvmStatic
    fun d(tag: String, msg: String) {
        if (com.lorvodex.skynet.Skynet.debugable) Log.d(tag, msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        if (com.lorvodex.skynet.Skynet.debugable) Log.i(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String, tr: Throwable) {
        Log.e(tag, msg, tr)
    }
}
