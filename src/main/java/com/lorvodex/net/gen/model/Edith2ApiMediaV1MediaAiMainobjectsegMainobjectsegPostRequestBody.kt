/*
 * Request body that wraps the main-object segmentation request payload under the JSON key
 * "requests".
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2ApiMediaV1MediaAiMainobjectsegMainobjectsegPostRequestBody (
    @Json(name = "requests")
    var requests: ApiMediaV1MediaAiMainobjectsegMainobjectsegRequests? = null

)
