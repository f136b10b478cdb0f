/*
 * Contract for a native widget bound to an HTML tag: it takes attribute updates, surface creation
 * and destruction, layout rect changes, touch events, activity and visibility changes, and redraw
 * requests.
 */
package com.lorvodex.xywebview.webview

import android.graphics.Rect
import android.view.MotionEvent
import android.view.Surface

interface BaseNativeWidget {

    val htmlTagName: String

    val attributes: MutableMap<String, String>

    /**
     * 设置属性值
     */
    fun onSetAttribute(key: String?, value: String?): Boolean

    fun onDestroy()

    fun onSurfaceCreated(surface: Surface?)

    fun onSurfaceDestroyed(surface: Surface?)

    fun onRectChanged(rect: Rect?)

    fun onTouchEvent(ev: MotionEvent?): Boolean

    fun onActive()

    fun onDeactive()

    fun onVisibilityChanged(visible: Boolean)

    fun onRequestRedraw()
}
