/*
 * Declares callbacks for a web view's renderer becoming unresponsive and then responsive again;
 * the renderer handle may be null.
 */
package com.lorvodex.xywebview.client

import com.lorvodex.xywebview.IXYWebView
import com.lorvodex.xywebview.entities.XYWebViewRenderProcess

interface IXYWebViewRenderProcessClient {
    fun onRenderProcessUnresponsive(view: IXYWebView, render: XYWebViewRenderProcess?)
    fun onRenderProcessResponsive(view: IXYWebView, render: XYWebViewRenderProcess?)
}
