/*
 * Same four topic fields as Edith2ConfiglistTopic, but nullable with null defaults, so JSON may
 * omit any key.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2ConfiglistTopicDTO (
        @Json(name = "id")
        var id: String? = null,
        @Json(name = "link")
        var link: String? = null,
        @Json(name = "name")
        var name: String? = null,
        @Json(name = "page_id")
        var pageId: String? = null
)
