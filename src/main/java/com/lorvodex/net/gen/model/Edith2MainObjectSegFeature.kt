/*
 * Holds two optional number arrays, read from the int32_array and fp64_array keys; both default to
 * null when absent.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
public data class Edith2MainObjectSegFeature(@Json(name = "int32_array")
        public var int32Array: Array<BigDecimal>? = null,
        @Json(name = "fp64_array")
        public var fp64Array: Array<BigDecimal>? = null)
