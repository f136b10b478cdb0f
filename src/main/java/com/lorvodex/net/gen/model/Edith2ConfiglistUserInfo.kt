/*
 * Carries one user's id, image, nickname and button value, all required non-null strings, plus an
 * optional attention relation that defaults to null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2ConfiglistUserInfo(
    @Json(name = "user_id")
    var userId: String,
    @Json(name = "user_image")
    var userImage: String,
    @Json(name = "nickname")
    var nickname: String,
    @Json(name = "use_button")
    var useButton: String,
    @Json(name = "attention_relation")
    var attentionRelation: Int? = null
)
