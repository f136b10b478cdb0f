/*
 * Pairs a required id with a required array of requests, and neither has a default, so both must
 * be supplied.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiSnsV1MediaAiPhoto3dRequests(
    @Json(name ="id")
    var id: String,
    @Json(name = "requests")
    var requests: Array<ApiSnsV1MediaAiPhoto3dRequestsRequests>
)
