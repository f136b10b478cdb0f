/*
 * Holds four optional media fields, all defaulting to null, that its JSON adapter reads and
 * writes.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class Edith2PasserMediaMedias(
        @Json(name = "type") var type: BigDecimal? = null,
        @Json(name = "raw_data") var rawData: String? = null,
        @Json(name = "file_id") var fileId: String? = null,
        @Json(name = "url") var url: String? = null
)
