/*
 * One label lookup entry that pairs a label group type with a label id, both as required strings.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JarvisBatchGetLabelInfoRequestItem (
  /* 标签分组 */
  @Json(name = "type")
  override var type: kotlin.String,
  /* 标签ID */
  @Json(name = "label_id")
  override var labelId: kotlin.String
): com.lorvodex.net.gen.model.IJarvisBatchGetLabelInfoRequestItem
