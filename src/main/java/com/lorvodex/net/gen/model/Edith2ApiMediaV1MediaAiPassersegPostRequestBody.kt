/*
 * Request body that carries the passer segmentation payload under the JSON key "requests".
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2ApiMediaV1MediaAiPassersegPostRequestBody (
    @Json(name = "requests")
    var requests: ApiMediaV1MediaAiPassersegRequests? = null

)
