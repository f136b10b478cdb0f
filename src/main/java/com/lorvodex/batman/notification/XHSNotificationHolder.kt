package com.lorvodex.batman.notification

import android.content.Context
import java.util.LinkedList

/**
 * 同步通知管理器
 */
object XHSNotificationHolder {
    private val mNotificationBeanLinkedList = LinkedList<XHSNotificationBean>()

    /**
     * start new Task
     */
    @JvmStatic
    fun addNotificationAndShow(context: Context, bean: XHSNotificationBean) {
        // Beans without needFolded are shown but never cached, so a pop never shows them again.
        if (bean.needFolded) {
            mNotificationBeanLinkedList.add(bean)
        }
        NotificationAsyncTaskBuilder(context, bean).showNotification()
    }

    /**
     * @return the removed most recent cached notification, or null when there is none left.
     * Shows the next cached notification if one remains.
     */
    @JvmStatic
    fun popNotificationAndShow(context: Context): XHSNotificationBean? {
        return if (mNotificationBeanLinkedList.isNotEmpty()) {
            // The newest cached bean sits at the tail. It is removed first, and the bean now at
            // the tail is shown.
            val notificationBean = mNotificationBeanLinkedList.removeLast()
            //start for next notification
            if (!mNotificationBeanLinkedList.isEmpty()) {
                val nextNotificationBean = mNotificationBeanLinkedList.last
                NotificationAsyncTaskBuilder(context, nextNotificationBean).showNotification()
            }
            notificationBean
        } else {
            // When the cache is already empty, notifications are cleared through NotificationUtils
            // and null is returned.
            NotificationUtils.clearAllNotification(context, 51)
            null
        }
    }

    @JvmStatic
    fun clearNotification() {
        // Only empties the cache. Nothing is cleared through NotificationUtils here.
        mNotificationBeanLinkedList.clear()
    }

    @JvmStatic
    fun getNotificationListSize(): Int {
        return mNotificationBeanLinkedList.size
    }
}
