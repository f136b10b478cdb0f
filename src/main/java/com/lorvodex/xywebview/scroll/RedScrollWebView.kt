package com.lorvodex.xywebview.scroll

import android.content.Context
import com.xiaohongshu.web.sdk.webkit.WebView

/**
 * R1内核实现
 */
class RedScrollWebView(context: Context) : WebView(context) {

    /**
     * 滑动事件监听器
     */
    var scrollListener: XYWebViewScrollListener? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollListener?.onScrollChanged(l, t, oldl, oldt)
    }
}
