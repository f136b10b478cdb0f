package com.lorvodex.net.statusv2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.lorvodex.net.statusv2.entities.NetworkInfo
import com.lorvodex.net.statusv2.listener.NetworkInfoChangeListener
import com.lorvodex.utils.XYUtilsCenter
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Watches connectivity broadcasts and tells the listeners when the active network changes.
 */
object NetStatusManager {

    private val listeners = CopyOnWriteArrayList<NetworkInfoChangeListener>()

    @Volatile
    private var current: NetworkInfo? = null
    private var registered = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            update(context)
        }
    }

    fun registerListener(listener: NetworkInfoChangeListener) {
        listeners.add(listener)
        synchronized(this) {
            if (!registered) {
                val app = XYUtilsCenter.getApp()
                current = read(app)
                app.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
                registered = true
            }
        }
    }

    private fun update(context: Context) {
        val newValue = read(context)
        val old = current
        if (old == newValue) return
        current = newValue
        listeners.forEach { it.onNetworkInfoChange(old, newValue) }
    }

    @Suppress("DEPRECATION")
    private fun read(context: Context): NetworkInfo {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val active = cm.activeNetworkInfo
        return NetworkInfo(active?.isConnected == true, active?.type)
    }
}
