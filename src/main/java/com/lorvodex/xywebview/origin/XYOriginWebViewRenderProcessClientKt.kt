/*
 * Wraps a platform WebViewRenderProcess as XYWebViewRenderProcess, where terminate() calls
 * straight through and returns the platform result.
 */
@file:JvmName("XYOriginWebViewRenderProcessClientKt")

package com.lorvodex.xywebview.origin

import android.webkit.WebViewRenderProcess

import com.lorvodex.xywebview.entities.XYWebViewRenderProcess

fun WebViewRenderProcess.adapt(): XYWebViewRenderProcess {
    return object : XYWebViewRenderProcess {
        override fun terminate(): Boolean {
            return this@adapt.terminate()
        }
    }
}
