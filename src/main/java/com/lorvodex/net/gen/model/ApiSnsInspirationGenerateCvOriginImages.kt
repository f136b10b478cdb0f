/*
 * Holds an image reference with a file id, an extra JSON string and a key, each optional and null
 * by default.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiSnsInspirationGenerateCvOriginImages(
    @Json(name = "file_id")
    var fileId: String? = null,
    @Json(name = "extra_cv_json")
    var extraCvJson: String? = null,
    @Json(name = "uni_key")
    var uniKey: String? = null
)
