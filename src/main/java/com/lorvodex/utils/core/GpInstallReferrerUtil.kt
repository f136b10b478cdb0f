/*
 * Reads the referrer from the registered callback listener; empty string if unavailable.
 */
package com.lorvodex.utils.core

import com.lorvodex.utils.XYUtilsCenter

object GpInstallReferrerUtil {
    fun getGpInstallReferrer(): String {
        return XYUtilsCenter.sXYUtilsCallbackListener?.getGpInstallReferrer() ?: return ""
    }
}
