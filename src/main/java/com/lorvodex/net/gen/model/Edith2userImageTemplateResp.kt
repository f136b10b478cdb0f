/*
 * Moshi-mapped response with a nullable has_next flag and a nullable image_templates array, both
 * defaulting to null, implementing IEdith2userImageTemplateResp.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2userImageTemplateResp (

    @Json(name = "has_next")
    override var hasNext: Boolean? = null,

    @Json(name = "image_templates")
    override var imageTemplates: Array<Edith2ImageTemplateInfo>? = null

) : IEdith2userImageTemplateResp
