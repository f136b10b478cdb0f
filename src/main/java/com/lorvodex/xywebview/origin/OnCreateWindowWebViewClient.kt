/*
 * Handles the first navigation in a popup window by handing the URL to a RouterProxy, if one is
 * registered, then destroying the temporary popup WebView.
 */
package com.lorvodex.xywebview.origin

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient

import com.lorvodex.spi.service.service
import com.lorvodex.xywebview.RouterProxy

class OnCreateWindowWebViewClient(
    val context: Context,
    val tempWeb: WebView
) :
    WebViewClient() {
    override fun shouldOverrideUrlLoading(webview: WebView, url: String): Boolean {
        service<RouterProxy>()?.route(url, context)
        tempWeb.destroy()
        return true
    }


}
