/*
 * Response with MIME type, encoding and nullable stream; headers, status and reason are mutable
 * and excluded from equals.
 */
package com.lorvodex.xywebview.entities

import java.io.InputStream

data class XYWebResourceResponse(
  val mimeType: String,
  val encoding: String,
  val data: InputStream?
) {
  var responseHeaders: Map<String, String>? = null
  var statusCode: Int = 0
  var reasonPhrase: String? = null
}
