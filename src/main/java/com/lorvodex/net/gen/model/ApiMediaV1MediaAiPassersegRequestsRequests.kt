/*
 * Moshi-mapped request entry holding an id, a single media item, an array of media items and a
 * feature; all are nullable with null defaults.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiMediaV1MediaAiPassersegRequestsRequests (

    @Json(name = "id")
    var id: kotlin.String? = null,

    @Json(name = "media")
    var media: ApiMediaV1MediaAiPassersegRequestsMedia? = null,

    @Json(name = "medias")
    var medias: kotlin.Array<ApiMediaV1MediaAiPassersegRequestsMedia>? = null,

    @Json(name = "feature")
    var feature: ApiSnsV1MediaAiPhoto3dRequestsFeature? = null

)
