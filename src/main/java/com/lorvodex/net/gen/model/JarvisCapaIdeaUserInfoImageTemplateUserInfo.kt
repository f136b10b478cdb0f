/*
 * Holds a user's image template creation and usage counts as nullable strings, each defaulting to
 * null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JarvisCapaIdeaUserInfoImageTemplateUserInfo (
    /* 用户图片模板创建 */
    @Json(name = "creations")
    var creations: String? = null,
    /* 用户图片模板使用 */
    @Json(name = "use_count")
    var useCount: String? = null
)
