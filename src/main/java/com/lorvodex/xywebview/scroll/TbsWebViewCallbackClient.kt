/*
 * Serves as the Tbs WebView's callback client by handing each touch, scroll and scroll-computation
 * hook back to the matching super_ method of the wrapped view, so that view's default behavior
 * runs. onScrollChanged also notifies the scroll listener. onMiscCall and onPerformanceRecord are
 * plain methods rather than overrides, and they forward to extensionCallback when one is set.
 */
package com.lorvodex.xywebview.scroll

import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewCallbackClient
import com.lorvodex.xywebview.webview.x5.X5ExtensionCallback

class TbsWebViewCallbackClient(private val x5WebView: WebView) : WebViewCallbackClient {


    var xyWebViewScrollListener: XYWebViewScrollListener? = null

    var extensionCallback: X5ExtensionCallback? = null

    /**
     * The view argument is ignored here and in the other hooks; they always act on x5WebView.
     */
    override fun onTouchEvent(event: MotionEvent?, view: View?): Boolean {
        return x5WebView.super_onTouchEvent(event)
    }


    override fun overScrollBy(deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int, maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean, view: View?): Boolean {
        return x5WebView.super_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent)
    }

    override fun dispatchTouchEvent(event: MotionEvent?, view: View?): Boolean {
        return x5WebView.super_dispatchTouchEvent(event)
    }

    override fun computeScroll(view: View?) {
        x5WebView.super_computeScroll()
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean, view: View?) {
        x5WebView.super_onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    override fun onInterceptTouchEvent(event: MotionEvent?, view: View?): Boolean {
        return x5WebView.super_onInterceptTouchEvent(event)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int, view: View?) {
        // The listener is called before the super_ method, with the same four positions.
        xyWebViewScrollListener?.onScrollChanged(l, t, oldl, oldt)
        x5WebView.super_onScrollChanged(l, t, oldl, oldt)
    }

    fun onMiscCall(method: String?, arg: Bundle?){
        extensionCallback?.onMiscCall(method, arg)
    }

    fun onPerformanceRecord(arg: Map<String, String>?){
        extensionCallback?.onPerformanceRecord(arg)
    }

    /**
     * Left empty, so invalidate requests that reach this client do nothing here.
     */
    override fun invalidate(){}

}
