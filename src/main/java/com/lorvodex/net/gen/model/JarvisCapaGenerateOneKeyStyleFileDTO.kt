/*
 * Holds one file entry of the one-key style request; each field is optional and defaults to null
 * when its key is missing from the JSON.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JarvisCapaGenerateOneKeyStyleFileDTO(

    @Json(name = "file_id")
    var fileId: kotlin.String? = null,

    @Json(name = "index")
    var index: kotlin.Int? = null,

    @Json(name = "type")
    var type: kotlin.Int? = null,

    @Json(name = "duration")
    var duration: kotlin.Int? = null

)
