/*
 * Works out a device id once per process and keeps it in pre_device.xml. A stored value is reused.
 * Otherwise the id is a name-based UUID from the Android ID plus the package name, or else from
 * the IMEI id, or else a random UUID.
 */
package com.soltarex.infra.utils

import android.content.Context
import android.text.TextUtils
import com.lorvodex.utils.XYUtilsCenter
import com.lorvodex.utils.core.DeviceUtils
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.UUID

/**
 * 设备唯一标识提供者。
 *
 * **守护点**: 持久化存储（pre_device.xml）确保跨启动稳定；null 兜底防 NPE；过滤已知无效的 AndroidId。
 */
object DeviceIdProvider {

  const val PREFS_FILE = "pre_device.xml"
  const val PREFS_DEVICE_ID = "device_id"

  @Volatile
  private var uuid: UUID? = null

  fun getDeviceId(): String = getDeviceId(XYUtilsCenter.getApp())

  fun getDeviceId(context: Context?): String {
    // A null context returns unknow without caching, so a later call that has a context still
    // computes the id.
    if (context == null) return "unknow"
    if (uuid == null) {
      // The second null check inside the lock stops a thread that waited from recomputing the id
      // and overwriting it.
      synchronized(this) {
        if (uuid == null) {
          val prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
          val id = prefs.getString(PREFS_DEVICE_ID, null)
          if (id != null) {
            uuid = UUID.fromString(id)
          } else {
            val androidId = DeviceUtils.getAndroidId(context)
            try {
              // An empty or listed Android ID switches to the IMEI id instead. An empty or unknow
              // IMEI leaves uuid null, so a random UUID is used.
              if (TextUtils.isEmpty(androidId) ||
                  "9774d56d682e549c" == androidId ||
                  "8765432101234567" == androidId ||
                  "0000000000000000" == androidId
              ) {
                val imeiId = DeviceUtils.getIMEIId(context)
                if (!TextUtils.isEmpty(imeiId) && !TextUtils.equals(imeiId, "unknow")) {
                  uuid = UUID.nameUUIDFromBytes(imeiId.toByteArray(charset("utf8")))
                }
              } else {
                // Appending the package name gives different ids in different apps. For example,
                // id abc in com.x hashes abc_com.x.
                val fixedId = getFixedAndroidId(context, androidId)
                uuid = UUID.nameUUIDFromBytes(fixedId.toByteArray(charset("utf8")))
              }
            } catch (ignore: UnsupportedEncodingException) {
              // utf8 必定支持，不会抛出
            }
            if (uuid == null) {
              uuid = UUID.randomUUID()
            }
            prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).apply()
          }
        }
      }
    }
    return uuid.toString()
  }

  private fun getFixedAndroidId(context: Context, rawAndroidId: String): String {
    return "${rawAndroidId}_${context.packageName}"
  }
}
