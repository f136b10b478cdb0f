/*
 * Holds a nullable filter and special effect, mapped to the JSON keys filter and special_effect.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class JarvisCapaOneKeyStyleResourceDto(
  @Json(name = "filter")
  public var filter: JarvisCapaFilterDTO? = null,
  @Json(name = "special_effect")
  public var specialEffect: JarvisCapaSpecialEffectDto? = null,
)
