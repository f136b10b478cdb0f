package com.lorvodex.xywebview.entities

/**
 * Which scroll bars IXYWebView.hideScrollbar turns off.
 */
enum class HideScrollbarMode {
    BOTH,
    VERTICAL,
    HORIZONTAL
}
