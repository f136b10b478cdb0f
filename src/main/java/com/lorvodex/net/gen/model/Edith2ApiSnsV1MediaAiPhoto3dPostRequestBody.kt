/*
 * Wraps one required, non-null requests value under the JSON key requests.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter =true)
data class Edith2ApiSnsV1MediaAiPhoto3dPostRequestBody(
    @Json(name = "requests")
    var requests: ApiSnsV1MediaAiPhoto3dRequests
)
