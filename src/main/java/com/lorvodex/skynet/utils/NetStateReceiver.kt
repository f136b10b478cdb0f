/*
 * Forwards each connectivity broadcast to NetStateHolder.sync, skipping any broadcast delivered
 * without a context.
 */
package com.lorvodex.skynet.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class NetStateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null) {
            NetStateHolder.sync(context)
        }
    }

}
