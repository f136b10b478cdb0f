/*
 * Push constants: broadcast actions and the channel id are built from AppContext.mPackageName,
 * alongside the channel name, fallback notification texts and the payload and tracking key names.
 */
package com.lorvodex.batman.bean

import com.lorvodex.batman.app.AppContext

object PushConstant {

    /**
     * These are plain vals, not const, so they are built once, when PushConstant is first touched.
     * mPackageName must already be set by then, or the strings keep whatever value it held at that
     * moment.
     */
    val BROADCAST_DELETE_ACTION = "${AppContext.mPackageName}.BROADCAST_DELETE_ACTION"

    val BROADCAST_BUTTON_ACTION = "${AppContext.mPackageName}.BROADCAST_BUTTON_ACTION"

    val CHANNEL_ID = "${AppContext.mPackageName}APP"

    const val CHANNEL_NAME = "消息推送"

    const val NOTIFICATION_FOLDED = "notification_folded"

    const val NOTIFICATION_LAYER_ID = 51

    const val PUSH_FALLBACK_TITLE = "提示"

    const val PUSH_FALLBACK_MESSAGE = "快打开看看吧~"


    //Push Payload
    const val PUSH_PAYLOAD = "payload"
    const val PUSH_TRACK_KEY = "c"
    const val PUSH_SOURCE = "source"
    const val PUSH_LINK = "link"

    const val PUSH_TRACK_LABEL = "label"
    const val PUSH_TRACK_CATEGORY_ID = "cid"
    const val PUSH_TRACK_PROP_ID = "prop_id"

}
