package com.lorvodex.xywebview.webview.core

import com.google.gson.annotations.SerializedName

/**
 * remote controller of 1 type core, support black list control by:
 * 1. core version
 * 2. android sdk int version
 * 3. phone model
 * 4. phone build id
 * 5. user id
 * 6. device id
 */
data class R1CoreController constructor(@SerializedName("CORE_ENABLE") val coreEnable: Boolean = false,
                                        @SerializedName("BLACK_CORE_VERSION") val blackCoreVersion: List<String> = listOf(),
                                        @SerializedName("BLACK_ANDROID_SDK") val blackAndroidSdk: List<Int> = listOf(),
                                        @SerializedName("BLACK_MODEL") val blackModel: List<String> = listOf(),
                                        @SerializedName("BLACK_BUILD_ID") val blackBuildId: List<String> = listOf(),
                                        @SerializedName("BLACK_USER_ID") val blackUserId: List<String> = listOf(),
                                        @SerializedName("BLACK_DEVICE_ID") val blackDeviceId: List<String> = listOf())
