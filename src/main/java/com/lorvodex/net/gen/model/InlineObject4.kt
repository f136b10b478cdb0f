/*
 * Holds one request body of seventeen optional values: user and account ids, device identifiers,
 * clipboard text, version and attribution fields. The paired Moshi adapter reads and writes it as
 * JSON under the names in the @Json annotations; ruleId keeps its camel-case key.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable and defaults to null. A JSON object missing any key still builds an
 * instance, and a key given as explicit null ends up the same as an absent one.
 */
@JsonClass(generateAdapter = true)
data class InlineObject4 (

    @Json(name = "user_id")
    var userId: kotlin.String? = null,

    @Json(name = "device_password") // 设备密码
    var devicePassword: kotlin.String? = null,

    @Json(name = "idfa")
    var idfa: kotlin.String? = null,

    @Json(name = "idfv")
    var idfv: kotlin.String? = null,

    @Json(name = "android_id")
    var androidId: kotlin.String? = null,

    @Json(name = "gaid")
    var gaid: kotlin.String? = null,

    @Json(name = "oaid")
    var oaid: kotlin.String? = null,

    @Json(name = "pasteboard") // 剪切板
    var pasteboard: kotlin.String? = null,

    @Json(name = "category")
    var category: kotlin.String? = null,

    @Json(name = "android_version")
    var androidVersion: kotlin.String? = null,

    @Json(name = "mac") // mac地址
    var mac: kotlin.String? = null,

    @Json(name = "attribution_id") // 归因Token
    var attributionId: kotlin.String? = null,

    @Json(name = "imei_encrypted") // 加密的手机imei
    var imeiEncrypted: kotlin.String? = null,

    @Json(name = "ruleId")
    var ruleId: kotlin.Int? = null,

    @Json(name = "after_register")
    var afterRegister: kotlin.Boolean? = null,

    @Json(name = "acct_group_id") // 账号组id
    var acctGroupId: kotlin.String? = null,

    @Json(name = "source")
    var source: kotlin.String? = null
) {
}
