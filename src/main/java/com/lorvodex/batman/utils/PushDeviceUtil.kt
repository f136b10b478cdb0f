/*
 * Answers which vendor push channel the current device can use and describes the device's OS for
 * logging. Every support check is a stateless query that combines results from
 * DeviceManufactureUtils, so the checks can be called in any order. getDeviceOSInfo instead reads
 * vendor-specific system properties through SystemPropertyUtils and builds a string of the
 * manufacturer plus an OS version, and logDeviceInfo writes a one-line summary under its own log
 * tag.
 */
package com.lorvodex.batman.utils

import android.os.Build
import com.lorvodex.batman.BatmanLog
import com.lorvodex.batman.PushConfig
import com.lorvodex.utils.core.DeviceManufactureUtils
import com.lorvodex.utils.core.SystemPropertyUtils

/**
 * Push设备工具类
 */
public object PushDeviceUtil {

    private const val TAG_DEVICE_INFO = "push_device_info"

    /**
     * EmUI版本key
     */
    private const val KEY_EMUI_VERSION = "ro.build.version.emui"
    /**
     * 小米MIUI版本key
     */
    private const val KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name"
    /**
     * Vivo版本key
     */
    private const val KEY_VIVO_VERSION = "ro.vivo.os.version"
    private const val KEY_VIVO_NAME = "ro.vivo.os.name"
    /**
     * OPPO版本key
     */
    private val KEY_OPPO_VERSION = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)  "ro.build.version.oplusrom" else "ro.build.version.opporom"
    /**
     * 魅族Flyme版本key
     */
    private const val KEY_MEIZU_FLYME_OS = "ro.build.display.id"

    /**
     * 是否是支持荣耀推送的设备
     */
    fun isSupportHonorPush() : Boolean {
        return DeviceManufactureUtils.isHonorDevice()
    }

    /**
     * 是否是支持华为推送的设备
     */
    public fun isSupportHuaweiPush() : Boolean {
        return DeviceManufactureUtils.isHuaweiDevice() || DeviceManufactureUtils.isHuaWeiOrHonorOS()
    }

    /**
     * 是否是支持魅族推送的设备
     */
    public fun isSupportMeizuPush() : Boolean {
        return DeviceManufactureUtils.isMeizuDevice() || DeviceManufactureUtils.isMeizuFlymeOS()
    }

    /**
     * 是否是支持Vivo推送的设备
     */
    public fun isSupportVivoPush() : Boolean {
        return DeviceManufactureUtils.isVivoDevice() || DeviceManufactureUtils.isVivoOs()
    }

    /**
     * 是否是支持小米推送的设备
     */
    public fun isSupportXiaomiPush() : Boolean {
        return DeviceManufactureUtils.isXiaomiDevice() || DeviceManufactureUtils.isXiaomiMiuiOS()
    }

    /**
     * 是否是支持OPPO推送的设备
     */
    public fun isSupportOppoPush() : Boolean {
        // When PushConfig.supportRealMe is on, Realme and OnePlus devices also count as OPPO-push
        // devices; otherwise only the OPPO device check decides.
        return if (PushConfig.supportRealMe) {
            DeviceManufactureUtils.isOppoDevice() || DeviceManufactureUtils.isRealmeDevice() || DeviceManufactureUtils.isOnePlusDevice()
        } else DeviceManufactureUtils.isOppoDevice()
    }

    /**
     * 是否是支持厂商推送的设备
     */
    public fun isSystemManufacturePush() : Boolean {
        // Mixes OS checks for Huawei/Honor and Meizu with plain device checks for Xiaomi and Vivo,
        // and delegates OPPO to isSupportOppoPush so the Realme switch applies here too.
        return DeviceManufactureUtils.isHuaWeiOrHonorOS() || DeviceManufactureUtils.isMeizuFlymeOS() || isSupportOppoPush() || DeviceManufactureUtils.isXiaomiDevice() || DeviceManufactureUtils.isVivoDevice()
    }

    public fun logDeviceInfo() {
        var info = "DeviceInfo OS : "
        // The first matching branch wins, so a device that passes several checks is labelled by
        // the earliest one in this order.
        info += when {
            DeviceManufactureUtils.isHuaWeiOrHonorOS() -> "HuaWeiOrHonorOS "
            DeviceManufactureUtils.isMeizuFlymeOS() -> "MeizuFlymeOS"
            DeviceManufactureUtils.isVivoOs() -> "VivoOs"
            DeviceManufactureUtils.isXiaomiMiuiOS() -> "XiaomiMiuiOS"
            DeviceManufactureUtils.isOppoOs() -> "OppoOs"
            else -> "unknow os"
        }
        info += ", MANUFACTURER : " + Build.MANUFACTURER
        info += ", BRAND : " + Build.BRAND
        BatmanLog.d(TAG_DEVICE_INFO, info)
    }

    /**
     * 获取设备OS信息
     */
    public fun getDeviceOSInfo() : String {
        var resultOS = "${Build.MANUFACTURER} "
        // Properties are probed in a fixed order (EMUI, MIUI, Vivo, OPPO, Meizu) and the first
        // non-blank one is used, read a second time to produce the value; for example, a blank
        // EMUI property and a MIUI name of V12 give MANUFACTURER + " V12".
        resultOS += if (!SystemPropertyUtils.getSystemProperty(KEY_EMUI_VERSION).isNullOrBlank()) {
            SystemPropertyUtils.getSystemProperty(KEY_EMUI_VERSION)
        } else if (!SystemPropertyUtils.getSystemProperty(KEY_MIUI_VERSION_NAME).isNullOrBlank()) {
            SystemPropertyUtils.getSystemProperty(KEY_MIUI_VERSION_NAME)
        } else if (!SystemPropertyUtils.getSystemProperty(KEY_VIVO_VERSION).isNullOrBlank()) {
            // Only the Vivo version is tested, but the result joins the OS name and the version
            // with a space, so name A and version 3.0 give "A 3.0".
            SystemPropertyUtils.getSystemProperty(KEY_VIVO_NAME) + " " + SystemPropertyUtils.getSystemProperty(KEY_VIVO_VERSION)
        } else if (!SystemPropertyUtils.getSystemProperty(KEY_OPPO_VERSION).isNullOrBlank()) {
            SystemPropertyUtils.getSystemProperty(KEY_OPPO_VERSION)
        } else {
            // The display-id property is read with an empty default, and when it is blank
            // "unknown" is appended instead, giving MANUFACTURER + " unknown".
            SystemPropertyUtils.getSystemProperty(KEY_MEIZU_FLYME_OS,"").takeIf {
                !it.isNullOrBlank()
            }?.let {
                SystemPropertyUtils.getSystemProperty(KEY_MEIZU_FLYME_OS, "")
            } ?: "unknown"
        }
        BatmanLog.d("resultOS : $resultOS")
        return resultOS
    }
}
