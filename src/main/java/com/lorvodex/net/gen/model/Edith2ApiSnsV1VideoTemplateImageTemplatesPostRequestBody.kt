/*
 * Carries six optional request fields for the image-templates endpoint, each defaulting to null,
 * with @Json names mapping the Kotlin properties to the snake_case keys that the generated adapter
 * reads and writes.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.math.BigDecimal

@JsonClass(generateAdapter = true)
public data class Edith2ApiSnsV1VideoTemplateImageTemplatesPostRequestBody(
    @Json(name = "image_template_id")
    public var imageTemplateId: BigDecimal? = null,
    @Json(name = "category_id")
    public var categoryId: BigDecimal? = null,
    @Json(name = "page_size")
    public var pageSize: Int? = null,
    @Json(name = "is_position")
    public var isPosition: Boolean? = null,
    @Json(name = "version")
    public var version: BigDecimal? = null,
    @Json(name = "source")
    public var source: Int? = null
)
