/*
 * Broadcast receiver that reacts only to device unlock (ACTION_USER_PRESENT) by asking
 * ScreenStatusMonitor to post "open_screen". The companion registers a new instance at runtime and
 * keeps it in a static field for later unregistering.
 */
package com.lorvodex.batman.monitor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class ScreenReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {

        when (intent?.action) {
            Intent.ACTION_USER_PRESENT -> {
                ScreenStatusMonitor.postScreenStatus("open_screen")
            }
        }
    }

    companion object {
        var screenReceiver: ScreenReceiver? = null

        fun registerReceiver(context: Context) {
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_USER_PRESENT) //屏幕解锁广播
            screenReceiver = ScreenReceiver()
            context.registerReceiver(screenReceiver, filter)
        }

        /**
         * Unregisters the instance stored by the latest registerReceiver call, so registerReceiver
         * must have run first with this context.
         */
        fun unregisterReceiver(context: Context) {
            context.unregisterReceiver(screenReceiver)
        }
    }
}
