/*
 * Moshi model for one request item: a required string id plus optional media, medias array and
 * feature parts, each null when absent from the JSON.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsRequests(
    @Json(name = "id")
    var id: String,
    @Json(name = "media")
    var media: ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsMedia? = null,
    @Json(name = "medias")
    var medias: Array<ApiSnsV1MediaAiPhoto3dRequestsMedias>? = null,
    @Json(name = "feature")
    var feature: ApiSnsV1MediaAiPhoto3dRequestsFeature? = null
)
