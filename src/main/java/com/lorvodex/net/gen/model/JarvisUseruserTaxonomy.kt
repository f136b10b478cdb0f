/*
 * Carries three optional values of a user record as mutable nullable properties, each defaulting
 * to null and bound by @Json to its snake_case JSON key.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JarvisUseruserTaxonomy (
        /* 作者分类id */
        @Json(name = "author_taxonomy")
        
        var authorTaxonomy: String? = null,
        /* 作者红书号 */
        @Json(name = "user_id")
        
        var userId: String? = null,
        /* 是否弹层 */
        @Json(name = "chapter_guide")
        
        var chapterGuide: Boolean? = null
)
