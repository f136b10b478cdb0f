/*
 * Forwards each embedded-widget callback from the R1 SDK's client interface to one
 * BaseNativeWidget, passing arguments and return values through unchanged. It keeps no state of
 * its own, so the order and thread of these calls are whatever the SDK uses when it delivers them.
 */
package com.lorvodex.xywebview.webview.redcore

import android.graphics.Rect
import android.view.MotionEvent
import android.view.Surface
import com.xiaohongshu.web.sdk.external.interfaces.IEmbeddedWidgetClient
import com.lorvodex.xywebview.webview.BaseNativeWidget

class R1EmbeddedProxyWidget(private val nativeWidget: BaseNativeWidget) : IEmbeddedWidgetClient {
    override fun onSurfaceCreated(surface: Surface?) {
        nativeWidget.onSurfaceCreated(surface)
    }

    override fun onSurfaceDestroyed(surface: Surface?) {
        nativeWidget.onSurfaceDestroyed(surface)
    }

    /**
     * The widget's result is returned as is, so the widget alone decides whether the SDK treats
     * the touch as consumed.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return nativeWidget.onTouchEvent(event)
    }

    override fun onRectChanged(rect: Rect?) {
        nativeWidget.onRectChanged(rect)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        nativeWidget.onVisibilityChanged(visible)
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

    /**
     * The widget's boolean goes straight back to the SDK as the result of applying the attribute.
     */
    override fun onSetAttribute(name: String?, value: String?): Boolean {
        return nativeWidget.onSetAttribute(name, value)
    }
}
