/*
 * Holds a required "id" string and a required array of request entries, both non-null, read and
 * written by a Moshi-generated adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiMediaV1MediaAiMainobjectsegMainobjectsegRequests(

    @Json(name = "id")
    var id: kotlin.String,

    @Json(name = "requests")
    var requests: kotlin.Array<ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsRequests>

)
