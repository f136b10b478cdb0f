/*
 * Maps a font entry from JSON through a Moshi-generated adapter: id, name, package URL and MD5 are
 * required, while play start time and duration default to null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(
	generateAdapter = true
)
data class Edith2ConfiglistEffectFont(
    @Json(name = "id")
	 var id: BigDecimal,
    @Json(name = "name")
	 var name: String,
    @Json(name = "source_package_url")
	 var sourcePackageUrl: String,
    @Json(name = "source_package_md5")
	 var sourcePackageMd5: String,
    @Json(name = "play_start_time")
	 var playStartTime: BigDecimal? = null,
    @Json(name = "play_duration")
	 var playDuration: BigDecimal? = null
)
