/*
 * Caches a CPU name in memory and in the pref_mediacodec shared preferences. initCpuName must run
 * to fill the cache, and until then getCpuName falls back to the stored value, or an empty string.
 */
package com.lorvodex.utils.core

import android.content.Context
import android.os.Build

import com.lorvodex.utils.XYUtilsCenter
import com.lorvodex.utils.devicelevel.DeviceLevelCpuUtils

object CpuNameUtils {

    private const val PREF_NAME = "pref_mediacodec"
    private const val KEY_CPU_NAME = "cpuName"

    private var cpuName_: String? = null

    fun initCpuName(){
        if (cpuName_.isNullOrEmpty()) {
            cpuName_ = DeviceLevelCpuUtils.getDeviceCpuName()
            // Falls back to the platform hardware name when the device-level lookup returns null.
            if (cpuName_ == null) {
                cpuName_ = Build.HARDWARE
            }
            val pref = XYUtilsCenter.getApp().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            pref.edit().apply {
                putString(KEY_CPU_NAME, cpuName_)
                // commit writes synchronously, so the value is on disk before this returns.
                commit()
            }
        }

    }

    fun getCpuName() : String{
        return if (cpuName_ != null) {
            cpuName_!!
        }else{
            getString(KEY_CPU_NAME, "")
        }
    }

    private fun getString(key : String, defaultValue : String) : String{
        val pref = XYUtilsCenter.getApp().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        return pref.getString(key, defaultValue) ?: defaultValue
    }
}
