package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// 根据不同 category 返回的动画信息
@JsonClass(generateAdapter = true)
data class Edith2VideoAnimations (
    @Json(name = "video_animation_of_category")
    override var videoAnimationOfCategory: Array<Edith2VideoAnimationModel>? = null
) : IEdith2VideoAnimations {

}
