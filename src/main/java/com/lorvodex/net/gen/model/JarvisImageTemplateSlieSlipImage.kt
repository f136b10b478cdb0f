/*
 * Nullable pair of an image URL string and a user, read from JSON keys image_url and user.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JarvisImageTemplateSlieSlipImage(
@Json(name="image_url")
override var imageUrl: String? = null,
@Json(name="user")
override var user: Jarvisuser? = null
) : IJarvisImageTemplateSlieSlipImage {
}
