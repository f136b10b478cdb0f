/*
 * Routes thread-library log calls either to a pluggable customLog or to android.util.Log under the
 * tag "XhsThread". Debug lines are emitted only when XYUtilsCenter.isDebug is set, while info and
 * warn lines are always emitted. Every error call logs first and then, when isDebug is set, throws
 * a RuntimeException that wraps the message or throwable.
 */
package com.lorvodex.thread_lib.utils

import android.util.Log
import com.lorvodex.utils.adapter.XYUtilsCenter

object XhsThreadLog {

    const val TAG = "XhsThread"

    const val TAG2 = "ThreadLibDebug"

    // when set, all output goes to this logger instead of android.util.Log
    var customLog: CustomLog? = null

    @JvmStatic
    fun d(info: String) {
        if (XYUtilsCenter.isDebug) {
            customLog?.let {
                it.d(info)
            } ?: Log.d(TAG, info)

        }
    }

    @JvmStatic
    fun d(tag: String, info: String) {
        if (XYUtilsCenter.isDebug) {
            customLog?.let {
                it.d(info)
            } ?: Log.d(tag, info)

        }
    }

    @JvmStatic
    fun i(info: String) {
        customLog?.let {
            it.i(info)
        } ?: Log.i(TAG, info)
    }

    @JvmStatic
    fun w(info: String) {
        customLog?.let {
            it.w(info)
        } ?: Log.w(TAG, "------------- warn ------------->  $info")

    }

    @JvmStatic
    fun e(info: String) {
        customLog?.let {
            it.e(info)
        } ?: Log.e(TAG, "------------- error ------------->  info = $info")

        // Thrown after logging, so the message is recorded before the exception leaves the call.
        if (XYUtilsCenter.isDebug) {
            throw RuntimeException(info)
        }
    }

    @JvmStatic
    fun e(throwable: Throwable) {
        customLog?.let {
            it.e(throwable)
        } ?: Log.e(TAG, "------------- error ------------->  throwable = ${with(XYThreadUtils) { throwable.throwableInfo() }}")

        if (XYUtilsCenter.isDebug) {
            throw RuntimeException(throwable)
        }
    }

    @JvmStatic
    fun e(info: String, throwable: Throwable) {
        customLog?.let {
            it.e(info, throwable)
        } ?: Log.e(TAG, "------------- error ------------->  info = $info, throwable = ${with(XYThreadUtils) { throwable.throwableInfo() }}")

        if (XYUtilsCenter.isDebug) {
            throw RuntimeException(info, throwable)
        }
    }

}
