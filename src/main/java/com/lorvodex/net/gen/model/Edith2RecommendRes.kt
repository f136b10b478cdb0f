/*
 * Moshi-mapped response implementing IEdith2RecommendRes, with a nullable title, description and
 * template array that all default to null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2RecommendRes (

    /*
        推荐标题，文本
    */
    @Json(name = "recommend_title")
    override var recommendTitle: String? = null,

    @Json(name = "recommend_desc")
    override var recommendDesc: String? = null,

    @Json(name = "templates")
    override var templates: Array<Edith2ConfiglistPhotoAlbums>? = null

) : IEdith2RecommendRes
