/*
 * Small view helpers: set text and hide the view when the text is empty, toggle visibility, find
 * views by id with a cast, snapshot a view into a Bitmap, and measure a view's natural size.
 */
package com.lorvodex.utils.core

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import kotlin.jvm.JvmStatic

object ViewUtils {
    fun setTextOrHide(textView: TextView?, text: CharSequence) {
        if (textView == null) return
        textView.text = text
        // Empty or null-length text hides the view; any other text shows it.
        hideView(textView, TextUtils.isEmpty(text))
    }

    @Deprecated("该方法已废弃", replaceWith = ReplaceWith("com.lorvodex.utils.ext.hideIf"), level = DeprecationLevel.WARNING)
    fun hideView(view: View?, hide: Boolean) {
        if (view == null) return
        // GONE removes the view from layout, unlike INVISIBLE, which keeps its space.
        view.visibility = if (hide) View.GONE else View.VISIBLE
    }

    @Deprecated("该方法已废弃", replaceWith = ReplaceWith("com.lorvodex.utils.ext.showIf"), level = DeprecationLevel.WARNING)
    fun showView(view: View, show: Boolean) {
        hideView(view, !show)
    }

    @Deprecated("该方法已废弃", replaceWith = ReplaceWith("kotlin or LayoutContainer"), level = DeprecationLevel.WARNING)
    @Suppress("UNCHECKED_CAST")
    operator fun <T : View> get(parent: View, id: Int): T {
        // The cast is unchecked, so a wrong T surfaces as a ClassCastException where the caller
        // uses the result.
        return parent.findViewById<View>(id) as T
    }

    fun viewToBitmap(view: View?, autoScale: Boolean = true): Bitmap {
        var screenshot: Bitmap
        view!!.isDrawingCacheEnabled = true
        // Measuring with UNSPECIFIED and then laying out at (0, 0) sizes the view to its natural
        // dimensions, replacing its current layout bounds.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.buildDrawingCache(autoScale)
        // The bitmap is created before the cache is disabled, because disabling the cache releases
        // it.
        screenshot = Bitmap.createBitmap(view.drawingCache)
        view.isDrawingCacheEnabled = false
        return screenshot
    }

    @JvmStatic
    fun measureHeight(view: View): Int {
        // measure(0, 0) passes UNSPECIFIED specs of size 0, so the result is the view's natural
        // height with no parent limits.
        view.measure(0, 0)
        view.invalidate()
        return view.measuredHeight
    }

    @JvmStatic
    fun measureWidth(view: View): Int {
        // Same measurement as measureHeight, but returns the width.
        view.measure(0, 0)
        view.invalidate()
        return view.measuredWidth
    }
}
