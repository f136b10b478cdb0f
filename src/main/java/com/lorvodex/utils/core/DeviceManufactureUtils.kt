/*
 * Detects phone makers and their vendor systems. Maker checks compare Build.MANUFACTURER and
 * Build.BRAND, lowercased, with a fixed name. System checks read vendor build properties through
 * SystemPropertyUtils and treat any non-blank value as a match.
 */
package com.lorvodex.utils.core

import android.os.Build

import java.util.Locale

object DeviceManufactureUtils {

    /**
     * From SDK 31 on, the OPPO system version is read from a different property key.
     */
    private val KEY_OPPO_VERSION = if (Build.VERSION.SDK_INT >= 31) {
        "ro.build.version.oplusrom"
    } else {
        "ro.build.version.opporom"
    }
    private const val KEY_VIVO_VERSION = "ro.vivo.os.version"

    private const val KEY_EMUI_API_LEVEL = "ro.build.hw_emui_api_level"
    private const val KEY_EMUI_CONFIG_HW_SYS_VERSION = "ro.confg.hw_systemversion"
    private const val KEY_EMUI_VERSION = "ro.build.version.emui"

    /**
     * MIUI版本code
     */
    private const val KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code"

    /**
     * MIUI版本名
     */
    private const val KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name"

    /**
     * MIUI内部名
     */
    private const val KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage"

    private const val KEY_MEIZU_FLYME_OS = "ro.build.display.id"

    /**
     * Each check is an exact match on either field, so a device with maker xiaomi and brand redmi
     * passes both isXiaomiDevice and isRedmiDevice.
     */
    fun isXiaomiDevice() = getDeviceTypeByManufacture("xiaomi")
    fun isRedmiDevice() = getDeviceTypeByManufacture("redmi")
    fun isMeituDevice() = getDeviceTypeByManufacture("meitu")
    fun isHonorDevice() = getDeviceTypeByManufacture("honor")
    fun isHuaweiDevice() = getDeviceTypeByManufacture("huawei")
    fun isVivoDevice() = getDeviceTypeByManufacture("vivo")
    fun isOppoDevice() = getDeviceTypeByManufacture("oppo")
    fun isRealmeDevice() = getDeviceTypeByManufacture("realme")
    fun isOnePlusDevice() = getDeviceTypeByManufacture("oneplus")
    fun isMeizuDevice() = getDeviceTypeByManufacture("meizu")
    fun isSamsungDevice() = getDeviceTypeByManufacture("samsung")
    fun isMotorolaDevice() = getDeviceTypeByManufacture("motorola")
    fun isSmartisanDevice() = getDeviceTypeByManufacture("smartisan")
    fun isOppoOs() =  !SystemPropertyUtils.getSystemProperty(KEY_OPPO_VERSION).isNullOrBlank()
    fun isVivoOs() =  !SystemPropertyUtils.getSystemProperty(KEY_VIVO_VERSION).isNullOrBlank()

    /**
     * True when any of the three MIUI properties is non-blank.
     */
    fun isXiaomiMiuiOS() = (SystemPropertyUtils.getSystemProperty(KEY_MIUI_VERSION_CODE).isNullOrBlank()
            && SystemPropertyUtils.getSystemProperty(KEY_MIUI_VERSION_NAME).isNullOrBlank()
            && SystemPropertyUtils.getSystemProperty(KEY_MIUI_INTERNAL_STORAGE).isNullOrBlank()).not()

    fun isHuaWeiOrHonorOS(): Boolean {
        // One non-blank EMUI property is enough to return true; only when all three are blank do
        // the maker and brand decide.
        if (SystemPropertyUtils.getSystemProperty(KEY_EMUI_API_LEVEL).isNullOrBlank() && SystemPropertyUtils.getSystemProperty(KEY_EMUI_VERSION).isNullOrBlank()
                && SystemPropertyUtils.getSystemProperty(KEY_EMUI_CONFIG_HW_SYS_VERSION).isNullOrBlank()) {
            // 无EMUI属性时按厂商/品牌判断
            return getDeviceTypeByManufacture("huawei") || getDeviceTypeByManufacture("honor")
        } else {
            return true
        }
    }


    fun isMeizuFlymeOS() : Boolean {
        // A null property becomes empty, and the display ID matches when it contains flyme in any
        // letter case.
        return (SystemPropertyUtils.getSystemProperty(KEY_MEIZU_FLYME_OS, "") ?: "").lowercase(Locale.ENGLISH).contains("flyme")
    }

    private fun getDeviceTypeByManufacture(deviceType: String): Boolean {
        return Build.MANUFACTURER.lowercase(Locale.ENGLISH) == deviceType
                || Build.BRAND.lowercase(Locale.ENGLISH) == deviceType
    }

}
