/*
 * Holds one JSON object of seventeen optional values, each a mutable nullable property that
 * defaults to null, with @Json giving the wire key. Several keys differ from the Kotlin names, for
 * example android_id for androidId and after_register for afterRegister.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true has Moshi's code generation supply InlineObject2JsonAdapter. Because
 * every parameter has a default, Kotlin also emits the synthetic defaults constructor that the
 * adapter looks up.
 */
@JsonClass(generateAdapter = true)
data class InlineObject2(
    @Json(name = "token")
    var token: String? = null,
    @Json(name = "idfa")
    var idfa: String? = null,
    @Json(name = "idfv")
    var idfv: String? = null,
    @Json(name = "android_id")
    var androidId: String? = null,
    @Json(name = "gw_auth")
    var gwAuth: String? = null,
    @Json(name = "gaid")
    var gaid: String? = null,
    @Json(name = "oaid")
    var oaid: String? = null,
    @Json(name = "pasteboard")
    var pasteboard: String? = null,
    @Json(name = "category")
    var category: String? = null,
    @Json(name = "android_version")
    var androidVersion: String? = null,
    @Json(name = "mac")
    var mac: String? = null,
    @Json(name = "attribution_id")
    var attributionId: String? = null,
    @Json(name = "imei_encrypted")
    var imeiEncrypted: String? = null,
    @Json(name = "ruleId")
    var ruleId: Int? = null,
    @Json(name = "after_register")
    var afterRegister: Boolean? = null,
    @Json(name = "acct_group_id")
    var acctGroupId: String? = null,
    @Json(name = "source")
    var source: String? = null
)
