package com.lorvodex.batman.net

/**
 * Key names for network clients. Only the edith key is defined.
 */
object BatmanApiNetConstants {
    object NetClientKey {
        /** retrofit for edith host */
        const val RETROFIT_FOR_MAIN_EDITH = "edith"
    }
}
