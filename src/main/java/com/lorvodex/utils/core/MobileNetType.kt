/*
 * Source-only annotation whose companion holds mobile network class codes, each a distinct single
 * bit.
 */
package com.lorvodex.utils.core

/**
 * 移动网络注解
 */
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
annotation class MobileNetType {

    companion object {
        const val NETWORK_CLASS_MOBILE = 0x01
        const val NETWORK_CLASS_2_G = 0x02
        const val NETWORK_CLASS_3_G = 0x04
        const val NETWORK_CLASS_4_G = 0x08
    }
}
