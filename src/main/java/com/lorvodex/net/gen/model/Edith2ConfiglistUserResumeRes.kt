/*
 * Holds a resume response with a required BigDecimal status and a required review message string,
 * both mandatory in JSON.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
public data class Edith2ConfiglistUserResumeRes(
  /**
   * 状态
   */
  @Json(name = "status")
  var status: BigDecimal,
  /**
   * 简历审核信息
   */
  @Json(name = "review_resume_message")
  var reviewResumeMessage: String,
)
