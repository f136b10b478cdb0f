/*
 * Holds a user id and login flag; the companion's getAccountInfo returns whatever
 * BatmanPushManager.mChannelCreateCallback supplies.
 */
package com.lorvodex.batman.bean

import com.lorvodex.batman.BatmanPushManager

data class BatmanAccountInfo(
    var userId: String = "43y55566",
    var isLogin: Boolean = false,
) {

    companion object {
        fun getAccountInfo(): BatmanAccountInfo {
            return BatmanPushManager.mChannelCreateCallback.getAccountInfo()
        }
    }
}
