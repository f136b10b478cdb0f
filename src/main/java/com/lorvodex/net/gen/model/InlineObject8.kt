/*
 * Declares the JSON body that pairs a password, phone zone and phone number with the device and
 * attribution fields InlineObject7 carries, minus token, openid, code, type and last_login. Every
 * property is a nullable var defaulting to null. A JSON object with any subset of these keys, or
 * none, therefore yields an instance, and absent keys stay null. The @Json names, not the Kotlin
 * property names, are the keys on the wire.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's code generation reads this annotation at build time and creates the JSON adapter for the
 * class.
 */
@JsonClass(generateAdapter = true)
data class InlineObject8 (
    // 密码
     @Json(name = "password")
    var password: kotlin.String? = null,
    // 手机区号
     @Json(name = "zone")
    var zone: kotlin.String? = null,
    // 手机号
     @Json(name = "phone")
    var phone: kotlin.String? = null,
    // idfa
     @Json(name = "idfa")
    var idfa: kotlin.String? = null,
    // idfv
     @Json(name = "idfv")
    var idfv: kotlin.String? = null,
    // android_id
     @Json(name = "android_id")
    var androidId: kotlin.String? = null,
    // 设备gaid
     @Json(name = "gaid")
    var gaid: kotlin.String? = null,
    // oaid
     @Json(name = "oaid")
    var oaid: kotlin.String? = null,
    // 系统剪切板上的内容
     @Json(name = "pasteboard")
    var pasteboard: kotlin.String? = null,
    // 设备类别
     @Json(name = "category")
    var category: kotlin.String? = null,
    // Android系统版本号
     @Json(name = "android_version")
    var androidVersion: kotlin.String? = null,
    // mac地址
     @Json(name = "mac")
    var mac: kotlin.String? = null,
    // 设备归因id
     @Json(name = "attribution_id")
    var attributionId: kotlin.String? = null,
    // 加密的IMEI
     @Json(name = "imei_encrypted")
    var imeiEncrypted: kotlin.String? = null,
    // 规则ID
     @Json(name = "ruleId")
    var ruleId: kotlin.Int? = null,
    // 是否注册结束
     @Json(name = "after_register")
    var afterRegister: kotlin.Boolean? = null,
    // 账户组ID
     @Json(name = "acct_group_id")
    var acctGroupId: kotlin.String? = null,
    // 注册来源渠道
     @Json(name = "source")
    var source: kotlin.String? = null
)
