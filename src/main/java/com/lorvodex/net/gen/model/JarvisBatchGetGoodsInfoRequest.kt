/*
 * Request body holding an optional array of goods ids, written under the JSON key good_ids.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JarvisBatchGetGoodsInfoRequest (
  /* 商品ID组 */
  @Json(name = "good_ids")
  override var goodIds: Array<kotlin.String>? = null
): com.lorvodex.net.gen.model.IJarvisBatchGetGoodsInfoRequest
