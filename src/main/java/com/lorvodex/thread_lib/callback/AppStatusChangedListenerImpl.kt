/*
 * A listener that only writes one debug log line per change through XhsThreadLog, naming the
 * activity by its class's canonical name; it has an effect only once passed to
 * registerAppStatusChangedListener.
 */
package com.lorvodex.thread_lib.callback

import android.app.Activity
import com.lorvodex.thread_lib.utils.XhsThreadLog

object AppStatusChangedListenerImpl : AppStatusChangedListener {
    override fun onForeground(activity: Activity) {
        XhsThreadLog.d("onForeground, activity = ${activity.javaClass.canonicalName}")
    }

    override fun onBackground(activity: Activity) {
        XhsThreadLog.d("onBackground, activity = ${activity.javaClass.canonicalName}")
    }

    override fun onAppExit() {
        XhsThreadLog.d("onAppExit")
    }

    override fun onAppEnter() {
        XhsThreadLog.d("onAppEnter")
    }
}
