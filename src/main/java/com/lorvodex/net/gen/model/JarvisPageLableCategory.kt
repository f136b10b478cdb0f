/*
 * Moshi model holding a category's required name and type strings, plus an optional suggested flag
 * and search placeholder that default to null when omitted.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JarvisPageLableCategory(
        @Json(name = "name") override var name: String,
        @Json(name = "type") override var type: String,
        @Json(name = "suggested") override var suggested: Boolean? = null,
        @Json(name = "search_placeholder") override var searchPlaceholder: String? = null
): IJarvisPageLableCategory
