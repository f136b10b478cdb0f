/*
 * Holds a call result: a required success flag, plus an optional error code and message that
 * default to null when absent.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
public data class Edith2CreateResultCommonResult(
  /**
   * 调用是否成功
   */
  @Json(name = "success")
  var success: Boolean,
  /**
   * 调用错误码
   */
  @Json(name = "code")
  var code: BigDecimal? = null,
  /**
   * 调用错误信息
   */
  @Json(name = "message")
  var message: String? = null,
)
