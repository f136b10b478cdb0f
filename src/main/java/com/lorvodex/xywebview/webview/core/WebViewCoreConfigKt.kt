/*
 * Fallback system-type context with no Application, used when no context exists or a core switch
 * is refused.
 */
@file:JvmName("WebViewCoreConfigKt")

package com.lorvodex.xywebview.webview.core

import com.lorvodex.xywebview.api.WebViewCoreType

private val sysWebViewConfig = WebViewCoreConfig(WebViewCoreType.SYSTEM.type, "", 0, mutableMapOf())

internal val defaultWebViewCoreContext = WebViewCoreContext(null,
        sysWebViewConfig)
