/*
 * Pairs a highlight_strategy number with an array of JarvisCapaGenerateOneKeyStyleFileDTO entries;
 * both default to null when absent.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JarvisCapaGenerateOneKeyStyleRequest(

    @Json(name = "highlight_strategy")
    var highlightStrategy: kotlin.Int? = null,

    @Json(name = "file_infos")
    var fileInfos: kotlin.Array<JarvisCapaGenerateOneKeyStyleFileDTO>? = null

)
