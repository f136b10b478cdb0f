/*
 * Holds the optional recent_published flag, which stays null when the key is absent or null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2ConfiglistImageTemplateIsRecentPublishRes(
	@Json(name = "recent_published")
	var recentPublished: Boolean? = null
)
