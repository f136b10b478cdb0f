/*
 * Holds the list of file IDs that do not exist.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Edith2ConfiglistnotExistFileIds(
  /**
   * 不存在的fileid的list
   */
  @Json(name = "notExistFileIds")
  var notExistFileIds: Array<String>,
)
