/*
 * Holds five nullable strings, each defaulting to null and bound by @Json to a JSON key, with
 * sub_title mapped to subTitle, implementing IEdith2TabGuideMaterial.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2TabGuideMaterial(
	@Json(name = "link") override var link: String? = null,
	@Json(name = "title") override var title: String? = null,
	@Json(name = "sub_title") override var subTitle: String? = null,
	@Json(name = "text") override var text: String? = null,
	@Json(name = "icon") override var icon: String? = null
) : IEdith2TabGuideMaterial
