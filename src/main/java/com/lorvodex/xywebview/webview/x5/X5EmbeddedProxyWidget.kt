/*
 * Adapts a BaseNativeWidget to the X5 embedded-widget client interface so X5 can drive a native
 * widget placed in a page. It keeps no state of its own. Each callback passes its arguments,
 * nullable as received, to the widget method of the same name. Surface, lifecycle, layout and
 * input events therefore reach the widget in the order X5 sends them.
 */
package com.lorvodex.xywebview.webview.x5

import android.graphics.Rect
import android.view.MotionEvent
import android.view.Surface

import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidgetClient
import com.lorvodex.xywebview.webview.BaseNativeWidget

/**
 * Proxy that forwards X5 IEmbeddedWidgetClient callbacks to a BaseNativeWidget
 */
class X5EmbeddedProxyWidget(private val nativeWidget: BaseNativeWidget) : IEmbeddedWidgetClient {
    override fun onSurfaceCreated(p0: Surface?) {
        nativeWidget.onSurfaceCreated(p0)
    }

    override fun onSurfaceDestroyed(p0: Surface?) {
        nativeWidget.onSurfaceDestroyed(p0)
    }

    /**
     * The widget's Boolean is returned unchanged, so the widget alone decides whether the touch is
     * consumed.
     */
    override fun onTouchEvent(p0: MotionEvent?): Boolean {
        return nativeWidget.onTouchEvent(p0)
    }

    override fun onRectChanged(p0: Rect?) {
        nativeWidget.onRectChanged(p0)
    }

    override fun onVisibilityChanged(p0: Boolean) {
        nativeWidget.onVisibilityChanged(p0)
    }

    override fun onDestroy() {
        nativeWidget.onDestroy()
    }

    override fun onActive() {
        nativeWidget.onActive()
    }

    override fun onDeactive() {
        nativeWidget.onDeactive()
    }

    override fun onRequestRedraw() {
        nativeWidget.onRequestRedraw()
    }

    override fun onSetAttribute(p0: String?, p1: String?): Boolean {
        return nativeWidget.onSetAttribute(p0, p1)
    }

}
