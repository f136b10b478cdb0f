/*
 * Mutable data holder for an image template that implements IJarvisImageTemplateInfo and is read
 * and written as JSON by Moshi. Each property maps to the key in its @Json annotation, and all
 * eleven are nullable with a null default, so any key missing from the input stays null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * JarvisImageTemplateInfoJsonAdapter builds instances through this constructor by reflection,
 * passing its arguments in this property order, so reordering or adding properties must be matched
 * there.
 */
@JsonClass(generateAdapter = true)
data class JarvisImageTemplateInfo(
@Json(name="id")
override var id: BigDecimal? = null,
@Json(name="cn_name")
override var cnName: String? = null,
@Json(name="introduction")
override var introduction: String? = null,
@Json(name="first_image_demo")
override var firstImageDemo: String? = null,
@Json(name="first_origin_image")
override var firstOriginImage: String? = null,
@Json(name="first_image_user")
override var firstImageUser: Jarvisuser? = null,
@Json(name="source_url")
override var sourceUrl: String? = null,
@Json(name="source_md5")
override var sourceMd5: String? = null,
@Json(name="banner_cover")
override var bannerCover: String? = null,
@Json(name="backgroud_color")
override var backgroudColor: String? = null,
@Json(name="sideslip_images")
override var sideslipImages: Array<JarvisImageTemplateSlieSlipImage>? = null
) : IJarvisImageTemplateInfo {
}
