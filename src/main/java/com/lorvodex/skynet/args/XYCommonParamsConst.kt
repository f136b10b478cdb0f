/*
 * Holds the string keys used for common request parameters, such as platform, device, channel,
 * session and language values, the timestamp and app and build identifiers.
 */
package com.lorvodex.skynet.args

object XYCommonParamsConst {
    val PLATFORM = "platform"
    val DEVICE_ID = "deviceId"
    val DEVICE_FINGERPRINT = "device_fingerprint"
    val DEVICE_FINGERPRINT1 = "device_fingerprint1"
    val VERSION_NAME = "versionName"
    val CHANNEL = "channel"
    val SID = "sid"
    val LANG = "lang"
    val T = "t"                           // 时间戳
    val FID = "fid"        // 每台设备固定ID
    val UIS = "uis"        // user in session
    val PROJECT_ID = "project_id"
    val APP_ID = "app_id"
    val BUILD = "build"
    val LAUNCH_ID = "launch_id"
}
