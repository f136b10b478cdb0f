/*
 * Wraps one optional Edith2VideoAnimation read from the video_animation key, null when that key is
 * missing or null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2SingleVideoAnimationResponse(

    @Json(name = "video_animation")
    override var videoAnimation: Edith2VideoAnimation? = null

) : IEdith2SingleVideoAnimationResponse {

}
