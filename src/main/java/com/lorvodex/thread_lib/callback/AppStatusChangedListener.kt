/*
 * Hooks that AppLifecycle.notifyStatus calls for foreground, background, enter and exit changes.
 */
package com.lorvodex.thread_lib.callback

import android.app.Activity

interface AppStatusChangedListener {
    fun onForeground(activity: Activity)
    fun onBackground(activity: Activity)

    fun onAppExit()
    fun onAppEnter()
}
