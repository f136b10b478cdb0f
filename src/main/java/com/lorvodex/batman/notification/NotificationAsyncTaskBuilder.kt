/*
 * Fetches an optional image for a push notification on a background thread, then builds and posts
 * the notification on the main thread. showNotification starts the AsyncTask. doInBackground
 * returns a Bitmap or null, and onPostExecute builds the notification through
 * getNotificationBuilder, sets the badge and posts it. Folded notifications share one notification
 * id and fixed PendingIntent request codes, so each new one replaces the last. Their "next" action
 * is a broadcast to NotificationBroadcastReceiver, which works with the queue in
 * XHSNotificationHolder.
 */
package com.lorvodex.batman.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.lorvodex.batman.BatmanLog
import com.lorvodex.batman.DefaultEmptyActivity
import com.lorvodex.batman.PushConfig
import com.lorvodex.batman.app.AppContext
import com.lorvodex.batman.badge.BadgeNumberManager
import com.lorvodex.batman.bean.PushConstant
import com.lorvodex.utils.core.DeviceManufactureUtils
import com.lorvodex.utils.core.ResourceUtils
import com.lorvodex.xhstheme.R
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class NotificationAsyncTaskBuilder(private val ctx: Context, private val bean: XHSNotificationBean) : AsyncTask<String, Void, Bitmap?>() {
    override fun doInBackground(vararg params: String?): Bitmap? {
        // An empty URL skips the network, and the notification is posted without an image.
        if (bean.imageUrl.isEmpty()) return null

        var bitmap: Bitmap? = null


        var inputStream: InputStream? = null

        try {
            val url = URL(bean.imageUrl)
            val connection = url.openConnection() as HttpURLConnection
            // Both timeouts are 10 seconds. If the image cannot be decoded, decodeStream returns
            // null, so the notification still appears without a large icon.
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            connection.doInput = true
            connection.connect()
            inputStream = connection.inputStream
            bitmap = BitmapFactory.decodeStream(inputStream)
        } catch (e: Throwable) {
            BatmanLog.logError(e)
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                BatmanLog.logError(e)
            }
        }
        return bitmap
    }

    override fun onPostExecute(bitmap: Bitmap?) {
        super.onPostExecute(bitmap)


        // Unfolded notifications get the current time truncated to Int as their id, so each one
        // gets its own slot. Folded ones all use 0x33, so posting one replaces the previous folded
        // notification.
        var notificationId = System.currentTimeMillis().toInt()
        if (bean.needFolded) {
            notificationId = 0x33
        }
        val builder = getNotificationBuilder(bitmap)

        val notification = builder.build()
        // The badge is set on the already built notification before it is posted.
        BadgeNumberManager.setBadgeNumber(ctx, bean.badgeNumber, notification)
        try {
            // Getting the manager also creates the default channel first. Any failure from notify
            // is only logged.
            NotificationUtils.getNotificationManager(ctx, builder)?.notify(notificationId, notification)
        } catch (e: Exception) {
            BatmanLog.logError(e)
        }
    }

    private fun getNotificationBuilder(bitmap: Bitmap?): NotificationCompat.Builder {
        val builder: NotificationCompat.Builder
        builder = NotificationCompat.Builder(ctx.applicationContext, PushConstant.CHANNEL_ID)
        var contentIntent = setClickListener()
        builder.setContentIntent(contentIntent)
        builder.setDeleteIntent(setClearListener())
        builder.setOnlyAlertOnce(true)
        builder.setSmallIcon(AppContext.mSmallIcon)
        // Auto-cancel is off only for a folded notification while more than one is queued. For
        // example, with a size of 3 and needFolded set, a tap leaves the notification in place for
        // the remaining items.
        builder.setAutoCancel(XHSNotificationHolder.getNotificationListSize() <= 1 || !bean.needFolded)
        builder.setWhen(System.currentTimeMillis())
        // The theme colour is applied only when the device is neither an Oppo device nor running
        // Oppo's OS.
        if (!DeviceManufactureUtils.isOppoDevice()) {
            if (!DeviceManufactureUtils.isOppoOs()) {
                builder.setColor(ResourceUtils.getColor(ctx, R.color.xhsTheme_colorRed))
            }
        }

        // On Vivo, with this config flag on, the content comes only from the custom RemoteViews.
        // The early return skips the standard title, text, large icon and action below.
        if ((DeviceManufactureUtils.isVivoDevice()) || (DeviceManufactureUtils.isVivoOs())) {
            if (PushConfig.isVivoJPushUseSystemStyle) {
                builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                builder.setCustomContentView(setCustomerView(bitmap))
                return builder
            }
        }

        builder.setContentTitle(bean.title)
        builder.setContentText(bean.message)
        if (bitmap != null) {
            builder.setLargeIcon(bitmap)
        }
        // The "next" label shows the queue size; for example, 3 queued items give "下一条 (3)".
        if (XHSNotificationHolder.getNotificationListSize() > 1 && bean.needFolded) {
            val mNext = NotificationCompat.Action.Builder(com.lorvodex.batman.core.R.drawable.batman_icon_dot, "下一条 (" + XHSNotificationHolder.getNotificationListSize() + ")", setNextClickListener()).build()
            builder.addAction(mNext)
        }
        return builder
    }

    /**
     * Mirrors the standard content in a layout. The image view is hidden when no bitmap arrived,
     * and the next button follows the same condition as the "next" action.
     */
    private fun setCustomerView(bitmap: Bitmap?): RemoteViews {
        val view = RemoteViews(ctx.packageName, com.lorvodex.batman.core.R.layout.batman_notification_layout)
        view.setTextViewText(com.lorvodex.batman.core.R.id.mNotiTitleTextView, bean.title)
        view.setTextViewText(com.lorvodex.batman.core.R.id.mNotiContentTextView, bean.message)
        if (bitmap != null) {
            view.setViewVisibility(com.lorvodex.batman.core.R.id.mNotiImageView, View.VISIBLE)
            view.setImageViewBitmap(com.lorvodex.batman.core.R.id.mNotiImageView, bitmap)
        } else {
            view.setViewVisibility(com.lorvodex.batman.core.R.id.mNotiImageView, View.GONE)
        }
        if (XHSNotificationHolder.getNotificationListSize() > 1 && bean.needFolded) {
            view.setViewVisibility(com.lorvodex.batman.core.R.id.mNextTextView, View.VISIBLE)
            view.setOnClickPendingIntent(com.lorvodex.batman.core.R.id.mNextTextView, setNextClickListener())
            view.setTextViewText(com.lorvodex.batman.core.R.id.mNextTextView, "下一条 (" + XHSNotificationHolder.getNotificationListSize() + ")")
        } else {
            view.setViewVisibility(com.lorvodex.batman.core.R.id.mNextTextView, View.GONE)
        }
        return view
    }
    /**
     * The request code is 0 for folded and 1 for unfolded. With FLAG_UPDATE_CURRENT, all
     * notifications of one kind share a single PendingIntent whose extras are updated to the
     * latest. The receiver clears the queue only when the folded extra is true.
     */
    private fun setClearListener(): PendingIntent {
        val intent = Intent(ctx.applicationContext,NotificationBroadcastReceiver::class.java)
        intent.putExtra("notification_folded", bean.needFolded)
        intent.action = PushConstant.BROADCAST_DELETE_ACTION
        return PendingIntent.getBroadcast(ctx.applicationContext, if(bean.needFolded) 0 else 1, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Fixed request code 2, so every "next" button points at the same broadcast.
     */
    private fun setNextClickListener(): PendingIntent {
        val intent = Intent(ctx.applicationContext,NotificationBroadcastReceiver::class.java)
        intent.action = PushConstant.BROADCAST_BUTTON_ACTION
        return PendingIntent.getBroadcast(ctx.applicationContext, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * A folded notification uses request code 0, so its click extras are overwritten by the newest
     * one. An unfolded notification uses the time, so each keeps its own extras.
     */
    private fun setClickListener(): PendingIntent {
        val intent = Intent(ctx.applicationContext, DefaultEmptyActivity::class.java)
        intent.putExtra("payload", bean.link)
        intent.putExtra("c", bean.payload)
        intent.putExtra("notification_folded", bean.needFolded)
        intent.putExtra("label", bean.label)
        intent.putExtra("prop_id", bean.prop)
        intent.putExtra("cid", bean.category)
        intent.putExtra("source", bean.pushType.type)

        val uniqueCode = if (bean.needFolded) {
            0
        } else {
            System.currentTimeMillis().toInt()
        }
        return PendingIntent.getActivity(ctx.applicationContext, uniqueCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * AsyncTask.execute must be called on the main thread, and an instance can run only once, so
     * each notification needs a new builder.
     */
    fun showNotification() {
        execute()
    }
}
