/*
 * Keeps push registration state (token, push type, registered version code, vendor strategy,
 * notification and bind flags) as entries in the default XhsKV store, returning defaults when an
 * entry is absent. Nothing is cached in memory, so each property read or write goes straight to
 * the store. saveToken writes the token both under a fixed key and under a per-type key, and
 * getPushToken reads the per-type key back; PushTracker relies on that to attach the token to its
 * reports.
 */
package com.lorvodex.batman

import com.lorvodex.xhs.xhsstorage.XhsKV

object PushSettings {

    private const val PUSH_REGISTER_VERSION_CODE = "PUSH_REGISTER_VERSION_CODE"
    private const val PUSH_REGISTER_TOKEN = "PUSH_REGISTER_TOKEN"
    private const val PUSH_REGISTER_TYPE = "PUSH_REGISTER_TYPE"
    private const val BIND_FLAG = "bindFlagNew"
    private const val VIVO_PUSH_STRATEGY = "vivo_push_strategy"
    private  const val NOTIFICATION_ENABLE ="push_notification_enabled"

    /**
     * Looked up again on every access instead of being held in a field.
     */
    private fun getDefaultKV() = XhsKV.getDefaultKV()

    var pushRegisteredVersionCode: Int
        get() = getDefaultKV().getInt(PUSH_REGISTER_VERSION_CODE, 0)
        set(versionCode) = getDefaultKV().putInt(PUSH_REGISTER_VERSION_CODE, versionCode)

    /**
     * Reads -2 until a strategy has been stored.
     */
    var VIVOPushStrategy: Int
        get() = getDefaultKV().getInt(VIVO_PUSH_STRATEGY, -2)
        set(strategy) = getDefaultKV().putInt(VIVO_PUSH_STRATEGY, strategy)

    var isNotificationEnabled: Boolean
        get() = getDefaultKV().getBoolean(NOTIFICATION_ENABLE,false)
        set(enable) = getDefaultKV().putBoolean(NOTIFICATION_ENABLE, enable)

    /**
     * Writes the token under two keys: for example saveToken("x", "abc") stores
     * PUSH_REGISTER_TOKEN="abc", PUSH_REGISTER_TYPE="x" and "xToken"="abc".
     */
    fun saveToken(registerType: String, registerToken: String) {
        getDefaultKV().putString(PUSH_REGISTER_TOKEN, registerToken)
        getDefaultKV().putString(PUSH_REGISTER_TYPE, registerType)
        setPushToken(registerType, registerToken)
    }

    /**
     * Holds only the token from the latest saveToken call, whatever its type; setPushToken alone
     * does not change it, and "" comes back if nothing was saved.
     */
    fun getOriginalToken(): String {
        return getDefaultKV().getString(PUSH_REGISTER_TOKEN, "")
    }

    fun setPushToken(pushType: String, token: String) {
        val type = pushType + "Token"
        BatmanLog.d(" SetPushToken type: " + type + "   value: " + token)
        getDefaultKV().putString(type, token)
    }

    /**
     * Returns "" when no token was stored for this type.
     */
    fun getPushToken(pushType: String): String {
        val type = pushType + "Token"
        BatmanLog.d("GetPushToken get type: " + type)
        return getDefaultKV().getString(pushType + "Token", "")
    }

    /**
     * Stored under the type name plus "Status", next to the "Token" entries.
     */
    fun setPushStatus(pushType: String, status: Boolean) {
        getDefaultKV().putBoolean(pushType + "Status", status)
    }

    var isBind: Boolean
        get() = getDefaultKV().getBoolean(BIND_FLAG, false)
        set(bindFlag) {
            getDefaultKV().putBoolean(BIND_FLAG, bindFlag)
        }
}
