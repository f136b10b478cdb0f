/*
 * Generic response envelope: a required code, success flag and data payload, plus an optional msg.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EdithBaseResponse <T>(

    @Json(name = "code")
    var code: Int,

    @Json(name = "success")
    var success: Boolean,

    @Json(name = "msg")
    var msg: String? = null,

    @Json(name = "data")
    val data: T

)
