/*
 * Holds a media item's numeric type and three optional strings, raw_data, file_id and url; every
 * field defaults to null when its key is absent.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
public data class Edith2MainObjectSegMedia(@Json(name = "type")
        public var type: BigDecimal? = null,
        @Json(name = "raw_data")
        public var rawData: String? = null,
        @Json(name = "file_id")
        public var fileId: String? = null,
        @Json(name = "url")
        public var url: String? = null)
