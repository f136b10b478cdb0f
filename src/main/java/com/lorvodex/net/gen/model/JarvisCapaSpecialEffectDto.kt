/*
 * Holds one special effect record as read from or written to JSON. Every field is nullable and
 * defaults to null, so any key missing from the input simply stays null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi finds the matching JsonAdapter class by name. Because topics and adjustParams are arrays,
 * the data class equals and hashCode compare them by reference, not by content.
 */
@JsonClass(generateAdapter = true)
data class JarvisCapaSpecialEffectDto(
    @Json(name = "id")
    var id: Int? = null,
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "weight")
    var weight: Int? = null,
    @Json(name = "icon_url")
    var iconUrl: String? = null,
    @Json(name = "resource_url")
    var resourceUrl: String? = null,
    @Json(name = "resource_md5")
    var resourceMd5: String? = null,
    @Json(name = "start_time")
    var startTime: Int? = null,
    @Json(name = "end_time")
    var endTime: Int? = null,
    @Json(name = "split_joint")
    var splitJoint: Boolean? = null,
    @Json(name = "topics")
    var topics: Array<JarvisTopicInfo>? = null,
    @Json(name = "default_show_time")
    var defaultShowTime: Double? = null,
    @Json(name = "adjust_params")
    var adjustParams: Array<JarvisCapaSpecialAdjustParamDto>? = null
)
