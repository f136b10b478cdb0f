/*
 * Forwards debug and info messages to Android Log only while XYUtilsCenter.isDebug is true;
 * otherwise the calls do nothing.
 */
package com.lorvodex.thread_lib.utils

import android.util.Log
import com.lorvodex.utils.adapter.XYUtilsCenter

object SystemLog {

    @JvmStatic
    fun d(tag: String, info: String) {
        if (XYUtilsCenter.isDebug) {
            Log.d(tag, info)
        }
    }

    @JvmStatic
    fun i(tag: String, info: String) {
        if (XYUtilsCenter.isDebug) {
            Log.i(tag, info)
        }
    }
}
