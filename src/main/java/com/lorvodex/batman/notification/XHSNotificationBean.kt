/*
 * Immutable record of one push notification: display text, image, link, payload, badge count, a
 * folding flag and the push channel that delivered it.
 */
package com.lorvodex.batman.notification

import com.lorvodex.batman.bean.PushType

data class XHSNotificationBean(
        val title: String,
        val message: String,
        val imageUrl: String,
        val payload: String,
        val link: String,
        val needFolded: Boolean,
        val badgeNumber: Int = 0,
        val label: String,
        val category: String,
        val prop: String,
        val pushType: PushType
)
