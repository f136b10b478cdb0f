/*
 * Holds toast switches for error handling; setConfigWithMode rewrites only the three flags tied to
 * mask bits.
 */
package com.lorvodex.skynet.error

class Config {
    var netErrorToastEnable = true
    var httpErrorToastEnable = true
    var serverErrorToastEnable = true
    var netErrorToastEnableV2 = true
    var nonEssentialToastDisable = true
    var serverErrorToastEnableV2 = true
    /**
     * Each flag follows one bit: mode 0x5 gives serverErrorToastEnableV2 false,
     * netErrorToastEnableV2 true and nonEssentialToastDisable false; mode 0 sets all three true.
     */
    fun setConfigWithMode(mode: Int) {
        serverErrorToastEnableV2 = (mode and SERVER_ERROR_TOAST_DISABLE) != SERVER_ERROR_TOAST_DISABLE
        netErrorToastEnableV2 = (mode and NET_ERROR_TOAST_DISABLE) != NET_ERROR_TOAST_DISABLE
        nonEssentialToastDisable = (mode and NON_ESSENTIAL_TOAST_ENABLE) != NON_ESSENTIAL_TOAST_ENABLE
    }

    companion object {
        const val SERVER_ERROR_TOAST_DISABLE = 0x1
        const val NET_ERROR_TOAST_DISABLE = 0x2
        const val NON_ESSENTIAL_TOAST_ENABLE = 0x4
    }
}
