/*
 * Holds one suggested topic read from JSON, with id, name, rank and trace_info; each is nullable
 * and stays null when missing from the input.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Edith2SuggestOvertTopic(
  @Json(name = "id")
  public override var id: String? = null,
  @Json(name = "name")
  public override var name: String? = null,
  @Json(name = "rank")
  public override var rank: Int? = null,
  @Json(name = "trace_info")
  public override var traceInfo: String? = null,
) : IEdith2SuggestOvertTopic
