/*
 * Holds one background music entry in which every property is a required non-null value with no
 * default, and musicDuration is a BigDecimal so decimals stay exact.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class JarvisCapaBgm(
  @Json(name="music_id")
  var musicId: String,
  @Json(name="name")
  var name: String,
  @Json(name="music_duration")
  var musicDuration: BigDecimal,
  @Json(name="md5sum")
  var md5sum: String,
  @Json(name="url")
  var url: String,
  @Json(name="img")
  var img: String,
  @Json(name="singer")
  var singer: String
)
