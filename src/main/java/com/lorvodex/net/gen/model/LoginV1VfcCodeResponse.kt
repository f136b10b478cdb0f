package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param userExists 存在表示是老用户
 */
@JsonClass(generateAdapter = true)
public data class LoginV1VfcCodeResponse(
    @Json(name = "user_exists")
    public var userExists: Boolean? = null,
) {}
