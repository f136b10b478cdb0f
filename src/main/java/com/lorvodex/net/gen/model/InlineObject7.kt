/*
 * Moshi-serializable JSON body that pairs a login token or code with device identifiers,
 * attribution data and account flags. Every property is nullable and defaults to null, so callers
 * fill only the fields a given request needs. Because all properties are mutable vars, an instance
 * can be filled after construction and before it is serialized.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InlineObject7 (
        @Json(name = "token")
        var token: kotlin.String? = null,

        @Json(name = "openid")
        var openid: kotlin.String? = null,

        @Json(name = "code")
        var code: kotlin.String? = null,

        @Json(name = "type")
        var type: kotlin.String? = null,

        @Json(name = "last_login")
        var lastLogin: kotlin.String? = null,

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

        @Json(name = "pasteboard")
        var pasteboard: kotlin.String? = null,

        @Json(name = "category")
        var category: kotlin.String? = null,

        @Json(name = "android_version")
        var androidVersion: kotlin.String? = null,

        @Json(name = "mac")
        var mac: kotlin.String? = null,

        @Json(name = "attribution_id")
        var attributionId: kotlin.String? = null,

        @Json(name = "imei_encrypted")
        var imeiEncrypted: kotlin.String? = null,

        @Json(name = "ruleId")
        var ruleId: kotlin.Int? = null,

        @Json(name = "after_register")
        var afterRegister: kotlin.Boolean? = null,

        @Json(name = "acct_group_id")
        var acctGroupId: kotlin.String? = null,

        @Json(name = "source")
        var source: kotlin.String? = null
)
