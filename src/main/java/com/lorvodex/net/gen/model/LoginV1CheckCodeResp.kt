/*
 * Data holder for JSON keys token, exists and need_passwd, each null when absent; Moshi codegen
 * builds its adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class LoginV1CheckCodeResp(
    @Json(name = "token")
    public var token: String? = null,
    @Json(name = "exists")
    public var exists: Boolean? = null,
    @Json(name = "need_passwd")
    public var needPasswd: Boolean? = null,
)
