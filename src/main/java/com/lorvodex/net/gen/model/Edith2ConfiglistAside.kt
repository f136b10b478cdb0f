/*
 * Holds one aside as five nullable properties, each defaulting to null, with its JSON names mapped
 * through @Json and a generated adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2ConfiglistAside(

    @Json(name = "speaker")
    var speaker: String? = null,

    @Json(name = "profile")
    var profile: String? = null,

    @Json(name = "frontend")
    var frontend: String? = null,

    @Json(name = "backend")
    var backend: String? = null,

    @Json(name = "topics")
    var topics: Array<Edith2ConfiglistTopicInfo>? = null

)
