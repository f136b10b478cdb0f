package com.lorvodex.utils.core

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import com.lorvodex.utils.XYUtilsCenter
import java.util.zip.ZipFile

object AppUtils {
    @JvmStatic
    fun getVersionCode(context: Context): Int = try {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        if (Build.VERSION.SDK_INT >= 28) info.longVersionCode.toInt() else @Suppress("DEPRECATION") info.versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        -1
    }

    @JvmStatic
    fun getVersionName(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    @JvmStatic
    fun isAppDebug(): Boolean =
        XYUtilsCenter.getApp().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /**
     * The ABI whose native libraries the installed APK carries: "universal" when it carries
     * several ABIs or none.
     */
    @JvmStatic
    fun apkCpuAbi(context: Context): String {
        val abis = try {
            ZipFile(context.applicationInfo.sourceDir).use { zip ->
                zip.entries().asSequence().map { it.name }.filter { it.startsWith("lib/") }
                    .mapNotNull { it.split('/').getOrNull(1) }.filter { it.isNotEmpty() }.toSet()
            }
        } catch (e: Exception) {
            emptySet()
        }
        return if (abis.size == 1) abis.first() else "universal"
    }
}
