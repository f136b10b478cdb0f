/*
 * Data holder read from JSON with keys user_now, user_bound and success; every property defaults
 * to null, and Moshi codegen builds its adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class LoginUserBoundInfoResponse(
    @Json(name = "user_now")
    public var userNow: LoginUserBoundInfo? = null,
    @Json(name = "user_bound")
    public var userBound: LoginUserBoundInfo? = null,
    @Json(name = "success")
    public var success: Boolean? = null,
)
