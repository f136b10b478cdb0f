/*
 * Holds a topic's id, name, link and page id, all optional with null defaults, mapped to JSON keys
 * for Moshi.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JarvisCapaTopicDTO(
    @Json(name = "id")
    var id: kotlin.String? = null,
    @Json(name = "name")
    var name: kotlin.String? = null,
    @Json(name = "link")
    var link: kotlin.String? = null,
    @Json(name = "page_id")
    var pageId: kotlin.String? = null
)
