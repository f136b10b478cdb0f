/*
 * Holds one history entry's URL, title and original URL.
 */
package com.lorvodex.xywebview.entities

class WebHistoryItem(
  val url: String,
  val title: String,
  val originalUrl: String
)
