/*
 * Request body with an optional title, description and array of file ids, all null unless set.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2ApiSnsV2RecommendSuggestTopicsPostRequestBody(

    /* title */
    @Json(name = "title")
    var title: String? = null,

    /* desc */
    @Json(name = "desc")
    var desc: String? = null,

    /* file_ids */
    @Json(name = "file_ids")
    var fileIds: Array<String>? = null

)
