/*
 * Loads the local config once from a JSON file on external storage and caches it for the life of
 * the process. Each call needs a foreground activity and the read/write storage permissions. If
 * the file is missing, a default config is created and written out as pretty-printed JSON. If the
 * file exists, it is parsed back into LocalConfig. A null result is not cached, so a later call
 * tries again.
 */
package com.lorvodex.utils.local_config

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.lorvodex.utils.XYUtilsCenter
import com.lorvodex.utils.core.FileIOUtils
import java.io.File

object LocalConfigManager {

    /**
     * Cached result of the first successful load. After that, the file is never read again.
     */
    private var localConfig: LocalConfig? = null

    /**
     * Writes the literal text "null" for a null value instead of calling Gson.
     */
    private inline fun <reified T> toJson(t: T): String {
        return if (t != null) gson.toJson(t, object : TypeToken<T>() {}.type) else "null"
    }

    inline fun <reified T> fromJson(json: String): T {
        return gson.fromJson(json, object : TypeToken<T>() {}.type)
    }

    /**
     * Must stay public because the public inline fromJson refers to it.
     */
    val gson: Gson by lazy {
        GsonBuilder().setPrettyPrinting().create()
    }

    /**
     * On Android 10 and later this uses the app-specific external directory, otherwise the shared
     * external storage root. getExternalFilesDir can return null, hence the safe calls below.
     */
    val SD_DIR = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        XYUtilsCenter.getApp().getExternalFilesDir(null)
    else
        Environment.getExternalStorageDirectory()

    private val localConfigFilePath = SD_DIR?.resolve("XHS/xhs_local_config.json")?.absolutePath

    private fun requestReadWritePermission(activity: Activity): Boolean {
        return if (!hasReadWritePermission(activity)) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                100
            )
            // The grant result comes back asynchronously through the activity with request code
            // 100. False means the caller should retry later.
            false
        } else true
    }

    private fun hasReadWritePermission(context: Context): Boolean {
        return (ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED)
    }

    fun loadConfig(): LocalConfig? {

        if (localConfig != null) {
            return localConfig
        }

        // Permissions can only be requested from a visible activity. Without one, nothing is
        // cached.
        val currentActivity = XYUtilsCenter.getActivityLifecycle().topActivity ?: return null

        if (!requestReadWritePermission(currentActivity)) {
            println("robin, LocalConfigManager.loadConfig(), 申请读写权限，申请成功后，再重新进入本页面")
            return null
        }

        // The !! throws if SD_DIR was null.
        if (!File(localConfigFilePath!!).exists()) {
            // Writing the defaults leaves a template file on disk that can be edited before the
            // next launch.
            localConfig = LocalConfig()
            println("robin, LocalConfigManager.loadConfig(), $localConfigFilePath 不存在, 创建默认的localConfig")
            FileIOUtils.writeFileFromString(localConfigFilePath, gson.toJson(localConfig))
        } else {
            val json = FileIOUtils.readFile2String(localConfigFilePath)
            // Gson uses LocalConfig's no-arg constructor, so keys missing from the file keep their
            // defaults. Empty input yields null, which is then not cached.
            localConfig = fromJson<LocalConfig>(json)
        }

        println("robin, localConfigFilePath = $localConfigFilePath, LocalConfigManager.loadConfig(), localConfig = $localConfig")
        return localConfig
    }
}
