/*
 * Lists the available engines, each with a short string tag in type.
 */
package com.lorvodex.xywebview.api

enum class WebViewCoreType(val type: String) {

    SYSTEM("sys"),
    X5("x5"),
    RED_CORE("red_core")
}
