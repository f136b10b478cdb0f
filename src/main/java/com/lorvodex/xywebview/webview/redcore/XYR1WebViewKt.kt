/*
 * Maps each android.webkit WebSettings.PluginState constant to the SDK constant of the same name,
 * using an exhaustive when over ON, OFF and ON_DEMAND.
 */
package com.lorvodex.xywebview.webview.redcore

import com.xiaohongshu.web.sdk.webkit.WebSettings

fun android.webkit.WebSettings.PluginState.adapt(): WebSettings.PluginState {
    return when (this) {
        android.webkit.WebSettings.PluginState.ON -> {
            WebSettings.PluginState.ON
        }
        android.webkit.WebSettings.PluginState.OFF -> {
            WebSettings.PluginState.OFF
        }
        android.webkit.WebSettings.PluginState.ON_DEMAND -> {
            WebSettings.PluginState.ON_DEMAND
        }
    }
}
