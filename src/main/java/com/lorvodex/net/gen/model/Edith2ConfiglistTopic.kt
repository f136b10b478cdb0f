/*
 * Holds one topic entry with four non-null string fields, each bound to the JSON key named in its
 * Json annotation.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2ConfiglistTopic (
        @Json(name = "id")
        var id: String,
        @Json(name = "link")
        var link: String,
        @Json(name = "name")
        var name: String,
        @Json(name = "page_id")
        var pageId: String
)
