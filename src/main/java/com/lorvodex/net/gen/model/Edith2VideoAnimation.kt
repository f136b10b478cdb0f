/*
 * Moshi-serializable animation record with an id, name, weight, icon and resource URLs and a
 * resource MD5 string, all nullable and defaulting to null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2VideoAnimation(
    @Json(name = "id")
    override var id: Int? = null,

    @Json(name = "name")
    override var name: String? = null,

    @Json(name = "weight")
    override var weight: Int? = null,

    @Json(name = "icon_url")
    override var iconUrl: String? = null,

    @Json(name = "resource_url")
    override var resourceUrl: String? = null,

    @Json(name = "resource_md5")
    override var resourceMd5: String? = null
): IEdith2VideoAnimation
