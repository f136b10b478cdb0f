/*
 * Models a feature as two optional decimal arrays, named int32_array and fp64_array in JSON.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class Edith2PasserMediaFeature(
    @Json(name = "int32_array")
    var int32Array: Array<BigDecimal>? = null,
    @Json(name = "fp64_array")
    var fp64Array: Array<BigDecimal>? = null
)
