/*
 * Holds four required music display strings, so reading fails if any of them is missing or null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2ConfiglistMusicConfig(
	@Json(name = "cd_color")
	var cdColor: String,
	@Json(name = "singer")
	var singer: String,
	@Json(name = "performer")
	var performer: String,
	@Json(name = "cd_icon")
	var cdIcon: String
)
