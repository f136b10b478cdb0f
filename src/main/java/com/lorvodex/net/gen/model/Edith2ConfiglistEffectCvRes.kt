/*
 * Holds a zip URL, its MD5 and extra output arguments as JSON-mapped strings, each optional and
 * null by default.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
	generateAdapter = true
)
data class Edith2ConfiglistEffectCvRes(
    @Json(name = "zip_url")
	 var zipUrl: String? = null,
    @Json(name = "zip_md5")
	 var zipMd5: String? = null,
    @Json(name = "output_extra_args")
	 var outputExtraArgs: String? = null
)
