/*
 * A Tbs WebView that installs its own TbsWebViewCallbackClient at construction, so its touch and
 * scroll hooks pass through that client.
 */
package com.lorvodex.xywebview.scroll

import android.content.Context
import android.util.AttributeSet

import com.tencent.smtt.sdk.WebView

/**
 * Tbs内核
 */
class TbsScrollWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : WebView(context, attrs, defStyleAttr) {

    var scrollListener: XYWebViewScrollListener? = null
    set(value) {
        // The listener is copied to the callback client, which is the object that actually
        // delivers scroll changes.
        tbsWebViewCallbackClient.xyWebViewScrollListener = value
        field = value
    }

    var tbsWebViewCallbackClient: TbsWebViewCallbackClient

    init {
        tbsWebViewCallbackClient = TbsWebViewCallbackClient(this)
        setWebViewCallbackClient(tbsWebViewCallbackClient)
    }

}
