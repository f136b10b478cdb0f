/*
 * Holds a nullable beats array read from the JSON key "beats"; Moshi generates its adapter from
 * these annotations.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2FootprintingResponse constructor(
  @Json(name = "beats")
  override var beats: kotlin.Array<com.lorvodex.net.gen.model.Edith2LgsqBeatsModel>? = null
) : com.lorvodex.net.gen.model.IEdith2FootprintingResponse
