/*
 * Supplies a table of common request parameters, where each key maps to a function that yields its
 * value when invoked. Callers set the public properties, then call getParameterTable, which builds
 * a new map on every call.
 */
package com.lorvodex.skynet.client

import com.lorvodex.skynet.args.ApiCommonParametersProvider

/**
 * 参数加载器:主要是公公参数加载
 */
@Deprecated("Skynet库将不提供这个参数配置，需由上层组建统一维护这个明确的键值对(配置公公参数时传入`ApiCommonParametersProvider`类型)")
class ArgumentsLoader : ApiCommonParametersProvider {
    /**
     * Key names used by getParameterTable; all twelve appear exactly once in the table.
     */
    private val PLATFORM = "platform"
    private val DEVICE_ID = "deviceId"
    private val DEVICE_FINGERPRINT = "device_fingerprint"
    private val DEVICE_FINGERPRINT1 = "device_fingerprint1"
    private val VERSION_NAME = "versionName"
    private val CHANNEL = "channel"
    private val SID = "sid"
    private val LANG = "lang"
    private val T = "t"
    private val FID = "fid"
    private val UIS = "uis"
    private val IDENTIFY_FLAG = "identifier_flag"

    // override all param
    var sessionIdProvider: () -> String = { "" }
    var timestampProvider: () -> String = { "" }
    var deviceFingerPrint: () -> String = { "" }
    var deviceFingerPrint1: () -> String = { "" }
    var platform: String = "android"
    var versionName: String = "versionName"
    var channel: String = ""
    var languageCode: String = ""
    var deviceId: String = ""
    var fid: String = ""
    var skinModel: () -> String = { "light" }
    var identifierFlag: () -> String = { "0" }


    /**
     * Plain string properties are wrapped in lambdas that read them later, so changing platform
     * after building a table still shows up in it. Function properties are stored as the current
     * function instead, so assigning a new sessionIdProvider only affects tables built afterwards.
     */
    override fun getParameterTable() = hashMapOf<String, () -> String>(
        PLATFORM to { platform }, VERSION_NAME to { versionName },
        CHANNEL to { channel }, LANG to { languageCode }, DEVICE_ID to { deviceId }, FID to { fid },
        SID to sessionIdProvider, DEVICE_FINGERPRINT to deviceFingerPrint,
        DEVICE_FINGERPRINT1 to deviceFingerPrint1,
        T to timestampProvider, UIS to skinModel, IDENTIFY_FLAG to identifierFlag
    )
}
