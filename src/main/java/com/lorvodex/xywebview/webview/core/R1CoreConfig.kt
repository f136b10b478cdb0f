/*
 * Remote core config read by Gson: package list, download and unzip retry limits, core and minimum
 * versions, enable flag, 64- and 32-bit package URLs with MD5 and size, free-space threshold, SDK
 * range, download probability and extra settings. Every field has a default, so Kotlin emits a
 * no-arg constructor that Gson uses, and absent keys keep these defaults. Free space and package
 * sizes arrive as strings, not numbers; r1Settings values are untyped, so JSON numbers there come
 * back as Double.
 */
package com.lorvodex.xywebview.webview.core

import com.google.gson.annotations.SerializedName

data class R1CoreConfig(
        // white list
        @SerializedName("WHITE_PACKAGES")
        val packages: List<String> = emptyList(),

        // Download fail max retry count (default 5)
        @SerializedName("DOWNLOAD_FAILED_MAX_RETRY_TIMES")
        val downloadMaxTimes: Int = 5,

        // Max unzip retry (default 5)
        @SerializedName("UNZIP_FAILED_MAX_RETRY_TIMES")
        val unzipMaxTimes: Int = 5,

        // Core version
        @SerializedName("CORE_VERSION")
        val coreVersion: String = "",

        // Enable
        @SerializedName("CORE_ENABLE")
        val coreEnable: Boolean = false,

        // 64bit url
        @SerializedName("DOWNLOAD_64_URL")
        val url64: String = "",

        // 32bit url
        @SerializedName("DOWNLOAD_32_URL")
        val url32: String = "",

        // DOWNLOAD free space hold
        @SerializedName("DOWNLOAD_MIN_FREE_SPACE")
        val freeSpace: String = "0",

        @SerializedName("PRODUCT_CONTENT_TYPE")
        val contentType: String = "",

        @SerializedName("PKG_64_MD5")
        val md5Pkg64: String = "",

        @SerializedName("PKG_64_SIZE")
        val sizePkg64: String = "",

        @SerializedName("PKG_32_MD5")
        val md5Pkg32: String = "",

        @SerializedName("PKG_32_SIZE")
        val sizePkg32: String = "",

        @SerializedName("ANDROID_MIN_SDK")
        val androidMinSDK: Int = 0,

        @SerializedName("ANDROID_MAX_SDK")
        val androidMaxSDK: Int = 0,

        @SerializedName("DOWNLOAD_PROBABILITY")
        val downloadProbability: Int = 0,

        @SerializedName("MIN_CORE_VERSION")
        val minCoreVersion: String = "",

        @SerializedName("R1_SETTINGS")
        val r1Settings: Map<String, Any> = LinkedHashMap()
)
