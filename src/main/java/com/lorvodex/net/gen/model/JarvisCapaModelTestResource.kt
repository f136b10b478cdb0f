/*
 * Holds a key, an md5, a numeric type and a url read from JSON; every field is optional and
 * defaults to null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass


@JsonClass(generateAdapter = true)
data class JarvisCapaModelTestResource (
    @Json(name = "key")
    var key: kotlin.String? = null,
    @Json(name = "md5")
    var md5: kotlin.String? = null,
    @Json(name = "type")
    var type: java.math.BigDecimal? = null,
    @Json(name = "url")
    var url: kotlin.String? = null
) {
}
