/*
 * Four optional strings, each defaulting to null, that Moshi binds to the JSON keys user_id,
 * user_image, nickname and use_button.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JarvisCapaPhotoAlbumUserInfo(
    @Json(name = "user_id")
    var userId: String? = null,
    @Json(name = "user_image")
    var userImage: String? = null,
    @Json(name = "nickname")
    var nickname: String? = null,
    @Json(name = "use_button")
    var useButton: String? = null
)
