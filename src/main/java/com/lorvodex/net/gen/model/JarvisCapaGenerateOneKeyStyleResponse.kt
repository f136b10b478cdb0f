/*
 * Moshi-mapped model carrying the styles array, which is null when absent.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JarvisCapaGenerateOneKeyStyleResponse(
    @Json(name = "styles")
    var styles: Array<JarvisCapaOneKeyStyleDTO>? = null
)
