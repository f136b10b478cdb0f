/*
 * Single-method callback that receives each WebViewError reported to it.
 */
package com.lorvodex.xywebview.interfaces

interface WebViewErrorListener {
    fun onError(webViewError: WebViewError)
}
