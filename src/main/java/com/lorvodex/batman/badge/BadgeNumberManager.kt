package com.lorvodex.batman.badge

import android.app.Notification
import android.content.Context
import android.content.Intent
import com.lorvodex.batman.BatmanLog
import com.lorvodex.batman.PushConfig
import com.lorvodex.utils.core.DeviceManufactureUtils

/**
 * Sets the launcher badge of a push notification: the notification's number, which launchers
 * read, and on vivo (when enabled) the count broadcast its launcher listens for.
 */
object BadgeNumberManager {

    private const val VIVO_BADGE_ACTION = "launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM"

    fun setBadgeNumber(ctx: Context, count: Int, notification: Notification) {
        if (count <= 0) return
        notification.number = count
        if (PushConfig.isVivoBadgeEnabled && DeviceManufactureUtils.isVivoDevice()) {
            try {
                val launcher = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)?.component ?: return
                val intent = Intent(VIVO_BADGE_ACTION)
                intent.putExtra("packageName", ctx.packageName)
                intent.putExtra("className", launcher.className)
                intent.putExtra("notificationNum", count)
                ctx.sendBroadcast(intent)
            } catch (e: Exception) {
                BatmanLog.logError(e)
            }
        }
    }
}
