/*
 * Holds an optional array of adjust configs, which stays null when the response omits it.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2ConfiglistOnlineAdjustsRes(
	@Json(name = "adjust_configs")
	var adjustConfigs: Array<Edith2ConfiglistAdjustConfig>? = null
)
