package com.lorvodex.utils.core

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.soltarex.infra.utils.DeviceIdProvider

object DeviceUtils {
    /**
     * The app's stable device id (DeviceIdProvider).
     */
    @JvmStatic
    fun getDeviceId(): String = DeviceIdProvider.getDeviceId()

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /**
     * "unknow" when the IMEI can't be read (no telephony, no permission, Android 10 and later).
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    @JvmStatic
    fun getIMEIId(context: Context): String = try {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        @Suppress("DEPRECATION")
        tm?.deviceId?.takeIf { it.isNotEmpty() } ?: "unknow"
    } catch (e: Exception) {
        "unknow"
    }

    @JvmStatic
    fun getABIs(): Array<String>? = Build.SUPPORTED_ABIS
}
