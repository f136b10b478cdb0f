/*
 * Holds seventeen optional properties that Moshi maps to and from JSON under the keys in their
 * @Json annotations, with the generated InlineObject6JsonAdapter doing the reading and writing.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi uses the generated adapter instead of reflection. Every
 * property defaults to null, so an empty object is a valid instance.
 */
@JsonClass(generateAdapter = true)
data class InlineObject6(
    @Json(name = "token") var token: String? = null,
    @Json(name = "idfa") var idfa: String? = null,
    @Json(name = "idfv") var idfv: String? = null,
    @Json(name = "android_id") var androidId: String? = null,
    @Json(name = "channel") var channel: String? = null,
    @Json(name = "gaid") var gaid: String? = null,
    @Json(name = "oaid") var oaid: String? = null,
    @Json(name = "pasteboard") var pasteboard: String? = null,
    @Json(name = "category") var category: String? = null,
    @Json(name = "android_version") var androidVersion: String? = null,
    @Json(name = "mac") var mac: String? = null,
    @Json(name = "attribution_id") var attributionId: String? = null,
    @Json(name = "imei_encrypted") var imeiEncrypted: String? = null,
    @Json(name = "ruleId") var ruleId: Int? = null,
    @Json(name = "after_register") var afterRegister: Boolean? = null,
    @Json(name = "acct_group_id") var acctGroupId: String? = null,
    @Json(name = "source") var source: String? = null
)
