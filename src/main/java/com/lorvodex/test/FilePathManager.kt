/*
 * Resolves the app's internal and external storage paths once, on first use of this object.
 * basePath and configFilePath are declared before the init block, so they are set before it fills
 * the remaining fields. getThreadLibFilePath builds paths under threadLibBasePath and returns an
 * empty string unless both base paths resolved.
 */
package com.lorvodex.test

import com.lorvodex.utils.adapter.XYUtilsCenter

object FilePathManager {

    @JvmField
    val internalBasePath: String

    @JvmField
    val externalBasePath: String

    @JvmField
    val externalFilePath: String

    @JvmField
    val externalCachePath : String

    @JvmField
    val internalFilePath : String

    @JvmField
    val internalCachePath : String

    @JvmField
    var internalBasePathLength: Int

    @JvmField
    var externalBasePathLength: Int

    @JvmField
    val threadLibBasePath: String

    @JvmField
    val isBaseFilePathValid: Boolean

    /**
     * Uses the parent of the external cache directory, or the parent of the internal files
     * directory when there is no external cache.
     */
    var basePath: String? = XYUtilsCenter.getApp().getExternalCacheDir()?.parentFile?.absolutePath
        ?: XYUtilsCenter.getApp().getFilesDir().parentFile.absolutePath

    /**
     * Computed once from basePath, so reassigning basePath later does not change it.
     */
    var configFilePath: String = "$basePath/local_thread_pool_config.json"

    init {
        internalBasePath = com.lorvodex.utils.XYUtilsCenter.getApp().getFilesDir()?.parentFile?.absolutePath ?: ""
        externalBasePath = com.lorvodex.utils.XYUtilsCenter.getApp().getExternalCacheDir()?.parentFile?.absolutePath
            ?: ""
        externalFilePath = "$externalBasePath/files"
        externalCachePath = com.lorvodex.utils.XYUtilsCenter.getApp().getExternalCacheDir()?.absolutePath ?: ""
        internalFilePath = com.lorvodex.utils.XYUtilsCenter.getApp().getFilesDir().absolutePath
        internalCachePath = com.lorvodex.utils.XYUtilsCenter.getApp().getCacheDir().absolutePath

        internalBasePathLength = internalBasePath.length
        externalBasePathLength = externalBasePath.length
        threadLibBasePath = "$externalFilePath/xy_thread_lib"
        // False when either directory lookup gave null and was replaced by an empty string.
        isBaseFilePathValid = internalBasePath.isNotEmpty() && externalBasePath.isNotEmpty()
    }

    @JvmStatic
    @JvmOverloads
    fun getThreadLibFilePath(fileName: String, subPath: String = ""): String {
        if (!isBaseFilePathValid) {
            return ""
        }

        return if (subPath.isEmpty()) {
            "$threadLibBasePath/$fileName"
        } else {
            // A slash is added before and after subPath only where it lacks one, so subPath "logs"
            // with fileName "a.txt" gives threadLibBasePath + "/logs/a.txt".
            val startsWith = subPath.startsWith("/")
            val endsWith = subPath.endsWith("/")
            "$threadLibBasePath${if (startsWith) "" else "/"}${subPath}${if (endsWith) "" else "/"}$fileName"
        }
    }
}
