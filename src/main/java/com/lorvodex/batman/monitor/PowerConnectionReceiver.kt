package com.lorvodex.batman.monitor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Asks for the screen notice when the charger is connected, as [ScreenReceiver] does on unlock.
 */
class PowerConnectionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_POWER_CONNECTED -> {
                ScreenStatusMonitor.postScreenStatus("power_connected")
            }
        }
    }

    companion object {
        var powerConnectionReceiver: PowerConnectionReceiver? = null

        fun registerReceiver(context: Context) {
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_POWER_CONNECTED) //充电器接入广播
            powerConnectionReceiver = PowerConnectionReceiver()
            context.registerReceiver(powerConnectionReceiver, filter)
        }
    }
}
