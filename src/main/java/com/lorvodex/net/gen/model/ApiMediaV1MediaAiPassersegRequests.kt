/*
 * Moshi model for a batch: a string id and an array of request items, both required and non-null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiMediaV1MediaAiPassersegRequests(
    @Json(name = "id")
    var id: String,
    @Json(name = "requests")
    var requests: Array<ApiMediaV1MediaAiPassersegRequestsRequests>
)
