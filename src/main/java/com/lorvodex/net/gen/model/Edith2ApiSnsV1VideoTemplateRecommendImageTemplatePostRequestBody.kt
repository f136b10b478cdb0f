/*
 * Request body with a required recommend_images array and an optional integer source, mapped to
 * JSON by its generated Moshi adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2ApiSnsV1VideoTemplateRecommendImageTemplatePostRequestBody(
    @Json(name = "recommend_images")
    var recommendImages: Array<ApiSnsV1VideoTemplateRecommendImageTemplateRecommendImages>,
    @Json(name = "source")
    var source: Int? = null
)
