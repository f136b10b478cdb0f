/*
 * Holds a last-login user's id, nickname and avatar, all optional and null by default, mapped to
 * JSON keys of the same names.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginLastLoginUser (

    /* 用户 id */
    @Json(name = "userId")
    var userId: kotlin.String? = null,

    @Json(name = "nickname")
    var nickname: kotlin.String? = null,

    @Json(name = "avatar")
    var avatar: kotlin.String? = null
)
