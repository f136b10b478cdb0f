/*
 * Describes one AI photo 3D request: id and media must be present, while medias and feature
 * default to null when the JSON omits them.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiSnsV1MediaAiPhoto3dRequestsRequests(

    @Json(name = "id")
    var id: kotlin.String,

    @Json(name = "media")
    var media: ApiSnsV1MediaAiPhoto3dRequestsMedia,

    @Json(name = "medias")
    var medias: kotlin.Array<com.lorvodex.net.gen.model.ApiSnsV1MediaAiPhoto3dRequestsMedias>? = null,

    @Json(name = "feature")
    var feature: com.lorvodex.net.gen.model.ApiSnsV1MediaAiPhoto3dRequestsFeature? = null
)
