/*
 * Holds an optional array of image template items read from the image_template_items JSON key.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2ConfiglistRecommendImageTemplateRes (
	@Json(name = "image_template_items") var imageTemplateItems: Array<Edith2ImageTemplateInfo>? = null,
)
