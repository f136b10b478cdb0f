/*
 * Handles broadcasts from push notifications. The "next" button pops and shows the next queued
 * notification and logs the click with its payload, or with a placeholder when nothing was popped.
 * Dismissing a folded notification clears the queue, and any other action is ignored.
 */
package com.lorvodex.batman.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lorvodex.batman.PushTracker
import com.lorvodex.batman.bean.PushConstant

class NotificationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return

        val action = intent.action
        if (action == PushConstant.BROADCAST_BUTTON_ACTION) {
            val bean = XHSNotificationHolder.popNotificationAndShow(context.applicationContext)
            PushTracker.logClickNextAction(bean?.payload ?: "Empty TrackKey")
        } else if (action == PushConstant.BROADCAST_DELETE_ACTION) {
            // A missing extra counts as unfolded, which leaves the queue intact.
            val isFolded = intent.getBooleanExtra("notification_folded", false)
            if (isFolded) {
                XHSNotificationHolder.clearNotification()
            }
        }
    }
}
