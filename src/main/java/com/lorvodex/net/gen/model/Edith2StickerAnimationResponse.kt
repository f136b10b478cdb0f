/*
 * Holds the single animation read from a JSON object's sticker_animation field; it is null when
 * that field is missing or null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Edith2StickerAnimationResponse(
  @Json(name = "sticker_animation")
  public override var stickerAnimation: Edith2StickerAnimation? = null,
) : IEdith2StickerAnimationResponse
