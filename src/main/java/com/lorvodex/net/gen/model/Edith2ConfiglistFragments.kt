/*
 * Holds eight nullable, mutable fields that @Json binds to JSON keys, each null when its key is
 * absent. generateAdapter requests a generated Moshi adapter, like the ones that decode the other
 * Edith2Configlist models.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2ConfiglistFragments(
  @Json(name = "duration")
  var duration: Double? = null,
  @Json(name = "scale")
  var scale: String? = null,
  @Json(name = "tip_msg")
  var tipMsg: String? = null,
  @Json(name = "meta_height")
  var metaHeight: Int? = null,
  @Json(name = "meta_width")
  var metaWidth: Int? = null,
  @Json(name = "threeDimensionalPhoto")
  var threeDimensionalPhoto: Boolean? = null,
  @Json(name = "abilities")
  var abilities: Array<Int>? = null,
  @Json(name = "extra_cv_json")
  var extraCvJson: String? = null
)
