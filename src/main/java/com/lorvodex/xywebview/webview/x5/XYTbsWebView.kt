package com.lorvodex.xywebview.webview.x5

import android.webkit.WebSettings.PluginState
import com.tencent.smtt.sdk.WebSettings

/**
 * 将Android WebSettings.PluginState转成x5 WebSettings.PluginState
 */
fun PluginState.adapt(): WebSettings.PluginState {
    // Maps one to one; the when covers every Android constant, so there is no fallback branch.
    return when (this) {
        PluginState.ON -> {
            WebSettings.PluginState.ON
        }
        PluginState.OFF -> {
            WebSettings.PluginState.OFF
        }
        PluginState.ON_DEMAND -> {
            WebSettings.PluginState.ON_DEMAND
        }
    }
}
