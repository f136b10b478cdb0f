/*
 * A platform WebView that reports every scroll change to an optional scrollListener after the base
 * handling runs.
 */
package com.lorvodex.xywebview.scroll

import android.content.Context
import android.webkit.WebView

/**
 * 原始系统内核实现
 */
class OriginScrollWebView(context: Context)
    : WebView(context) {


    /**
     * 滑动事件监听器
     */
    var scrollListener: XYWebViewScrollListener? = null


    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollListener?.onScrollChanged(l, t, oldl, oldt)
    }

    /**
     * Widened from protected to public, returning the base result unchanged.
     */
    public override fun computeHorizontalScrollRange(): Int {
        return super.computeHorizontalScrollRange()
    }
}
