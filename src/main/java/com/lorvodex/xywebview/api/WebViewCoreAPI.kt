/*
 * Contract each web engine meets to set its data directory suffix, debugging and user agent, and
 * to build new IXYWebView instances.
 */
package com.lorvodex.xywebview.api

import android.content.Context

import com.lorvodex.xywebview.IXYWebView

interface WebViewCoreAPI {
    fun setDataDirectorySuffix(suffix: String)
    fun setWebContentsDebuggingEnabled(enable: Boolean)
    fun getDefaultUserAgent(context: Context): String
    fun obtainNewWebView(context: Context): IXYWebView
}
