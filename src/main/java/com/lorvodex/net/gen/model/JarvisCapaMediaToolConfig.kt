/*
 * Holds the optional st_tool_config object, which defaults to null; @JsonClass asks Moshi for an
 * adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class JarvisCapaMediaToolConfig(
  @Json(name = "st_tool_config")
  public var stToolConfig: JarvisCapaStToolConfig? = null,
)
