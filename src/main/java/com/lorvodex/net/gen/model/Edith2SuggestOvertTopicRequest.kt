/*
 * Request body model with five nullable properties, each defaulting to null and bound by @Json to
 * a JSON key, implementing IEdith2SuggestOvertTopicRequest.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2SuggestOvertTopicRequest(
	@Json(name = "title") override var title: String? = null,
	@Json(name = "desc") override var desc: String? = null,
	@Json(name = "file_ids") override var fileIds: String? = null,
	@Json(name = "lang") override var lang: String? = null,
	@Json(name = "source") override var source: Int? = null
) : IEdith2SuggestOvertTopicRequest
