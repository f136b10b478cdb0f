package com.lorvodex.utils.core

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.lorvodex.utils.XYUtilsCenter
import java.io.File

object ProcessUtils {
    @JvmStatic
    fun getCurrentProcessName(): String? = getCurrentProcessName(null)

    /**
     * The name of this process: Application.getProcessName from API 28, else the ActivityManager's
     * list, else /proc/self/cmdline.
     */
    @JvmStatic
    fun getCurrentProcessName(context: Context?): String? {
        if (Build.VERSION.SDK_INT >= 28) Application.getProcessName()?.takeIf { it.isNotEmpty() }?.let { return it }
        val ctx = context ?: try { XYUtilsCenter.getApp() } catch (e: UninitializedPropertyAccessException) { null }
        val am = ctx?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        am?.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName?.let { return it }
        return try {
            File("/proc/self/cmdline").readText().trim { it <= ' ' || it == '\u0000' }.takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            null
        }
    }
}
