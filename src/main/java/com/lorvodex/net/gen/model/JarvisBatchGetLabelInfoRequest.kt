/*
 * Request body carrying a required, non-null array of label lookup items under the JSON key
 * label_info_reqs.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JarvisBatchGetLabelInfoRequest (
  @Json(name = "label_info_reqs")
  override var labelInfoReqs: Array<com.lorvodex.net.gen.model.JarvisBatchGetLabelInfoRequestItem>
): com.lorvodex.net.gen.model.IJarvisBatchGetLabelInfoRequest
