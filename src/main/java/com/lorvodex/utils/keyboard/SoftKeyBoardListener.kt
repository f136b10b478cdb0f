/*
 * Watches the activity's decor view on every global layout pass and infers soft keyboard changes
 * from how the height of the visible window frame moves. Construction registers the layout
 * listener at once, so passes before any callback is set still seed the baseline. A callback set
 * later receives shows and hides with the height difference in pixels.
 */
package com.lorvodex.utils.keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

class SoftKeyBoardListener(val activity: Activity) {
    interface OnSoftKeyBoardChangeListener {
        fun onKeyBoardShow(height: Int)
        fun onKeyBoardHide(height: Int)
    }

    private var onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener? = null
    private var rootViewVisibleHeight: Int = 0
    private var rootView: View? = null

    /**
     * Lazy creation yields a single listener instance, so the object added in init is the same one
     * removed later.
     */
    private val onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener by lazy {
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val rect = Rect()
                rootView?.getWindowVisibleDisplayFrame(rect)

                val visibleHeight = rect.height()
                // A zero height, the first height and an unchanged height only refresh the baseline.
                if (0 == visibleHeight || 0 == rootViewVisibleHeight || rootViewVisibleHeight == visibleHeight) {
                    rootViewVisibleHeight = visibleHeight
                    return
                }
                // A drop of more than 200 counts as a show: baseline 1920 and visible 1100 give
                // onKeyBoardShow(820) and a new baseline of 1100.
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    onSoftKeyBoardChangeListener?.onKeyBoardShow(rootViewVisibleHeight - visibleHeight)
                    rootViewVisibleHeight = visibleHeight
                    return
                }

                // A rise of more than 200 counts as a hide; changes of 200 or less in either
                // direction leave the baseline untouched, so small moves add up against the old
                // value.
                if (visibleHeight - rootViewVisibleHeight > 200) {
                    onSoftKeyBoardChangeListener?.onKeyBoardHide(visibleHeight - rootViewVisibleHeight)
                    rootViewVisibleHeight = visibleHeight
                    return
                }


            }
        }
    }

    init {
        rootView = activity.window.decorView
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    fun setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener
    }

    fun removeOnSoftKeyBoardChangeListener() {
        if (null != onSoftKeyBoardChangeListener) {
            // The layout listener is detached only if a callback was set beforehand.
            rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }

}
