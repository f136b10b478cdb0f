/*
 * Holds one user record read from or written to JSON with snake_case keys; images and
 * red_official_verified are required, while user_id and nick_name may be null and default to null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Jarvisuser (

    @Json(name = "images")
    override var images: kotlin.String,

    @Json(name = "red_official_verified")
    override var redOfficialVerified: kotlin.Boolean,

    /* 用户 id */
    @Json(name = "user_id")
    override var userId: kotlin.String? = null,

    /* 用户昵称 */
    @Json(name = "nick_name")
    override var nickName: kotlin.String? = null
) : IJarvisuser
