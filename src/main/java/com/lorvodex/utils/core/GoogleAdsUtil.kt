/*
 * Returns the callback's ads ID, or an empty string when there is no listener or no value.
 */
package com.lorvodex.utils.core

import com.lorvodex.utils.XYUtilsCenter

object GoogleAdsUtil {
    fun getGoogleAdsId(): String {
        return XYUtilsCenter.sXYUtilsCallbackListener?.getGoogleAdsId().orEmpty()
    }
}
