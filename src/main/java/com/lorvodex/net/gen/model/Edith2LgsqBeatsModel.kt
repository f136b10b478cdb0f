/*
 * Holds one beat entry, a time and a beat number, each nullable and null when its key is missing.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2LgsqBeatsModel (

    
    @Json(name = "time")
    override var time: Double? = null,
    
    @Json(name = "beat")
    override var beat: Int? = null
) : IEdith2LgsqBeatsModel
