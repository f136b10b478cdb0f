/*
 * Holds optional Android WebView configuration values in one immutable data class, using
 * android.webkit.WebSettings.PluginState for the plugin setting.
 */
package com.lorvodex.xywebview.entities

import android.webkit.WebSettings

/**
 * Every property is nullable and defaults to null, so callers can pass named arguments for only
 * the values they want and derive variants with copy().
 */
data class XYWebSettings(
    val javaScriptEnabled: Boolean? = null,
    val allowFileAccess: Boolean? = null,
    val allowFileAccessFromFileURLs: Boolean? = null,
    val allowContentAccess: Boolean? = null,
    val allowUniversalAccessFromFileURLs: Boolean? = null,
    val domStorageEnabled: Boolean? = null,
    val mediaPlaybackRequiresUserGesture: Boolean? = null,
    val mixedContentMode: Int? = null,
    val textZoom: Int? = null,
    val userAgent: String? = null,
    val builtInZoomControls: Boolean? = null,
    val pluginState: WebSettings.PluginState? = null,
    val databaseEnabled: Boolean? = null,
    val useWideViewPort: Boolean? = null,
    val supportMultipleWindows: Boolean? = null,
    val javaScriptCanOpenWindowsAutomatically: Boolean? = null,
    val loadsImagesAutomatically: Boolean? = null,
    val lightTouchEnabled: Boolean? = null,
    val needInitialFocus: Boolean? = null,
    val loadWithOverviewMode: Boolean? = null,
    val supportZoom: Boolean? = null
)
