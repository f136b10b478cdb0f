/*
 * Holds two heights, contentHeight and selfHeight, as an immutable value.
 */
package com.lorvodex.xywebview.scroll

data class XYWebViewHeightArg(val contentHeight: Int, val selfHeight: Int)
