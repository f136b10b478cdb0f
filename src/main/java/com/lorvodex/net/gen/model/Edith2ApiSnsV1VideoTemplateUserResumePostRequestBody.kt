/*
 * Request body pairing a required, non-null user id with a resume string.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2ApiSnsV1VideoTemplateUserResumePostRequestBody(

    @Json(name = "user_id")
    var userId: String,

    /* resume */
    @Json(name = "resume")
    var resume: String

)
