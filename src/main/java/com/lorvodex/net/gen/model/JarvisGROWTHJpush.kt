/*
 * Describes a push message with a title, a body message and nested extras, each nullable and null
 * by default.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class JarvisGROWTHJpush(
  @Json(name = "title")
  public var title: kotlin.String? = null,
  @Json(name = "message")
  public var message: kotlin.String? = null,
  @Json(name = "extras")
  public var extras: JarvisGROWTHJpushExtras? = null,
)
