/*
 * Maps a TelephonyManager radio technology constant to one of the MobileNetType class codes. GPRS,
 * EDGE, CDMA, iDEN, 1xRTT and GSM map to 2G. The UMTS, EVDO, HSPA-family, eHRPD and TD-SCDMA
 * values map to 3G. LTE, IWLAN and the raw value 19 map to 4G.
 */
package com.lorvodex.utils.core

import android.telephony.TelephonyManager

object NetworkStateUtils {
    @MobileNetType
    internal fun getMobileNetworkType(networkType: Int): Int =
            when (networkType) {
                TelephonyManager.NETWORK_TYPE_GPRS,
                TelephonyManager.NETWORK_TYPE_EDGE,
                TelephonyManager.NETWORK_TYPE_CDMA,
                TelephonyManager.NETWORK_TYPE_IDEN,
                TelephonyManager.NETWORK_TYPE_1xRTT,
                TelephonyManager.NETWORK_TYPE_GSM
                -> MobileNetType.NETWORK_CLASS_2_G
                TelephonyManager.NETWORK_TYPE_UMTS,
                TelephonyManager.NETWORK_TYPE_EVDO_0,
                TelephonyManager.NETWORK_TYPE_HSDPA,
                TelephonyManager.NETWORK_TYPE_EHRPD,
                TelephonyManager.NETWORK_TYPE_HSPA,
                TelephonyManager.NETWORK_TYPE_EVDO_A,
                TelephonyManager.NETWORK_TYPE_EVDO_B,
                TelephonyManager.NETWORK_TYPE_HSUPA,
                TelephonyManager.NETWORK_TYPE_HSPAP,
                TelephonyManager.NETWORK_TYPE_TD_SCDMA
                -> MobileNetType.NETWORK_CLASS_3_G
                TelephonyManager.NETWORK_TYPE_LTE,
                TelephonyManager.NETWORK_TYPE_IWLAN,
                19 // NETWORK_TYPE_LTE_CA, hidden in the SDK
                -> MobileNetType.NETWORK_CLASS_4_G
                else
                -> MobileNetType.NETWORK_CLASS_MOBILE
            }
}
