/*
 * Tab guide configuration with id and type held as BigDecimal and an optional materials array,
 * every property defaulting to null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class Edith2ConfiglistTabGuideConfig (
    @Json(name = "id")
  var id : BigDecimal? = null,
    @Json(name = "type")
  var type : BigDecimal? = null,
    @Json(name = "materials")
  var materials : Array<Edith2TabGuideMaterial>? = null
)
