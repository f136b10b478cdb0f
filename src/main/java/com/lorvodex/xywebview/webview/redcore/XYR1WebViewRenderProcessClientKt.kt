/*
 * Wraps an SDK WebViewRenderProcess as an XYWebViewRenderProcess whose terminate() calls the
 * wrapped process and returns its result.
 */
package com.lorvodex.xywebview.webview.redcore

import com.xiaohongshu.web.sdk.webkit.WebViewRenderProcess
import com.lorvodex.xywebview.entities.XYWebViewRenderProcess

fun WebViewRenderProcess.adapt(): XYWebViewRenderProcess {
    return object : XYWebViewRenderProcess {
        override fun terminate(): Boolean {
            return this@adapt.terminate()
        }
    }
}
