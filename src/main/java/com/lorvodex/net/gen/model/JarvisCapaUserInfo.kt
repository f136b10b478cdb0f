/*
 * Holds a user profile record read from JSON. It carries text fields, numeric counts kept as
 * BigDecimal, and verification flags, and each property is mapped from its JSON key by its @Json
 * name.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * Every property is nullable and defaults to null, so a missing key and an explicit JSON null both
 * end up as null after parsing.
 */
@JsonClass(generateAdapter = true)
data class JarvisCapaUserInfo(
        @Json(name = "desc") var desc: String? = null,
        @Json(name = "nickname") var nickname: String? = null,
        @Json(name = "images") var images: String? = null,
        @Json(name = "rid") var rid: String? = null,
        @Json(name = "fans") var fans: BigDecimal? = null,
        @Json(name = "likes") var likes: BigDecimal? = null,
        @Json(name = "ndiscovery") var ndiscovery: BigDecimal? = null,
        @Json(name = "red_official_verified") var redOfficialVerified: Boolean? = null,
        @Json(name = "red_official_verify_type") var redOfficialVerifyType: BigDecimal? = null,
        @Json(name = "show_red_official_verify_icon") var showRedOfficialVerifyIcon: Boolean? = null,
        @Json(name = "userid") var userid: String? = null,
        @Json(name = "type") var type: String? = null,
        @Json(name = "ui_type") var uiType: String? = null
)
