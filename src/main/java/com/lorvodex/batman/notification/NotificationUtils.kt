/*
 * Helpers around the system NotificationManager: fetching it while making sure the default push
 * channel exists, creating channels and channel groups, and cancelling notifications.
 * clearAllNotification decides from the device maker and PushConfig whether to cancel everything
 * at all.
 */
package com.lorvodex.batman.notification

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.lorvodex.batman.BatmanLog
import com.lorvodex.batman.PushConfig
import com.lorvodex.batman.bean.PushConstant
import com.lorvodex.batman.utils.PushDeviceUtil
import com.lorvodex.utils.core.DeviceManufactureUtils
import kotlin.jvm.JvmStatic

object NotificationUtils {
    /**
     * Creates the default channel on every call. Android only updates the name of a channel that
     * already exists and keeps the importance the user chose. When a builder is passed, it is
     * pointed at that channel.
     */
    @JvmStatic
    fun getNotificationManager(context: Context, build: NotificationCompat.Builder? = null): NotificationManager {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        //创建默认的通知Channel
        createChannel(context, "消息推送", PushConstant.CHANNEL_ID)
        build?.setChannelId(PushConstant.CHANNEL_ID)
        return notificationManager
    }

    /**
     * By default, channels have high importance with vibration off. Lock-screen visibility is set
     * only when requested, muting removes the sound, and a blank group id leaves the channel
     * ungrouped.
     */
    @JvmStatic
    fun createChannel(context: Context,
                      name: String,
                      id: String,
                      importance: Int = NotificationManager.IMPORTANCE_HIGH,
                      lockscreenVisibility: Boolean = false,
                      enableVibration: Boolean = false,
                      mute: Boolean = false,
                      groupId: String = "") {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationChannel = NotificationChannel(id, name, importance)
        // 在锁屏界面显示消息内容
        if (lockscreenVisibility) notificationChannel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
        // 是否开启震动
        notificationChannel.enableVibration(enableVibration)
        // 是否静音
        if (mute) notificationChannel.setSound(null, null)
        if (groupId.isNotBlank()) notificationChannel.group = groupId
        notificationManager.createNotificationChannel(notificationChannel)
    }

    @JvmStatic
    fun createChannelGroup(context: Context, groupId: String, groupName: String) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelGroup = NotificationChannelGroup(groupId, groupName)
        notificationManager.createNotificationChannelGroup(channelGroup)
    }

    /**
     * Clears only on Huawei or Honor devices, or on Oppo. With supportRealMe on, the Oppo check
     * becomes whether Oppo push is supported. Every other device returns at once.
     */
    @JvmStatic
    fun clearAllNotification(context: Context, isClickAction: Boolean = false) {
        try {
            var mSupportRealMe = !(DeviceManufactureUtils.isHuaweiDevice() || DeviceManufactureUtils.isHonorDevice() || DeviceManufactureUtils.isOppoDevice())
            if (PushConfig.supportRealMe) {
                mSupportRealMe = !DeviceManufactureUtils.isHuaweiDevice() && !DeviceManufactureUtils.isHonorDevice() && !PushDeviceUtil.isSupportOppoPush()
            }

            if (mSupportRealMe) return

            // 0: never clear, 1: clear only on click, otherwise: always clear
            val clearNotificationExp = PushConfig.clearNotificationExp
            // Example: with an exp of 1, a non-click call skips clearing and a click call cancels
            // all. An exp of 2 always cancels, and 0 never does.
            if (clearNotificationExp != 0 && (clearNotificationExp != 1 || isClickAction)) {
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancelAll()
            }
        } catch (e: IllegalAccessException) {
            BatmanLog.logError(e)
        }
    }

    fun clearAllNotification(context: Context,id:Int) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(id)
    }
}
