/*
 * Four optional strings, each defaulting to null, that Moshi maps to and from the JSON keys id,
 * link, name and page_id.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class JarvisCapaPhotoAlbumTopic(
  @Json(name = "id")
  public var id: String? = null,
  @Json(name = "link")
  public var link: String? = null,
  @Json(name = "name")
  public var name: String? = null,
  @Json(name = "page_id")
  public var pageId: String? = null
)
