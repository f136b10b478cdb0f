package com.lorvodex.utils.core

/**
 * 网络状态切换 回调 类型
 */
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
annotation class NetState {

    companion object {
        const val NET_NONE = 0//无
        const val NET_WIFI = 1//wifi
        const val NET_2G = 2//2G
        const val NET_3G = 3//3G
        const val NET_4G = 4//4G
        const val NET_MOBILE = 5//未知移动网络
        /**
         * Values 6 to 10 pair in order with 1 to 5, offset by five.
         */
        const val NET_WIFI_ING = 6//wifi
        const val NET_2G_ING = 7//2G
        const val NET_3G_ING = 8//3G
        const val NET_4G_ING = 9//4G
        const val NET_MOBILE_ING = 10//未知移动网络
    }
}
