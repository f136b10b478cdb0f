/*
 * Extensions on possibly null Android views that toggle and test visibility, hide a TextView when
 * its text is empty, hook EditText edits, throttle clicks, enlarge a touch area and set a single
 * margin or padding side. Most of them use safe calls, so a null receiver does nothing and the
 * visibility tests return false. The conditional helpers (hideIf, setTextOrHide) all go through
 * showIf, which only ever chooses between VISIBLE and GONE.
 */
package com.lorvodex.utils.ext

import android.graphics.Rect
import android.text.Editable
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.lorvodex.utils.core.UIUtil
import com.lorvodex.utils.listener.OnTextChangedListener
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlin.DeprecationLevel
import kotlin.ReplaceWith

fun View?.hide(): Unit {
    this?.visibility = View.GONE
}









fun View?.show(): Unit {
    this?.visibility = View.VISIBLE
}








/**
 * shouldShow  方法执行结果 View visivle
 * shouldShow == false -> View gone
 */
fun <T : View> T?.showIf(shouldShow: Boolean, block: (T.() -> Unit)? = null) {
    // Visibility is set before the block runs, so the block always sees a visible view; with
    // shouldShow false the block is skipped and the view ends GONE, never INVISIBLE.
    this?.visibility = if (shouldShow) View.VISIBLE else View.GONE
    if(shouldShow) {
        this?.let { block?.invoke(it) }
    }







}









/**
 * shouldHide  方法执行结果 View 反状态，
 * shouldHide == false -> View visible
 */
fun View?.hideIf(shouldHide: Boolean) = showIf(!shouldHide)


fun View?.invisible(): Unit {
    this?.visibility = View.INVISIBLE
}







/**
 * On a null receiver the safe call yields null, which is unequal to VISIBLE, so the result is
 * false; isGone and isInvisible behave the same way.
 */
fun View?.isVisible() = this?.visibility == View.VISIBLE



fun View?.isGone(): Boolean{
    return this?.visibility == View.GONE
}








fun View?.isInvisible() = this?.visibility == View.INVISIBLE







fun TextView?.setTextOrHide(text: CharSequence) {
    this?.text = text
    // Called on the TextView itself, so "" gives GONE and "a" gives VISIBLE; the text is assigned
    // either way.
    showIf(text.isNotEmpty())
}








/**
 * 在 EditText 内容变化后调用
 * 增加[func] 函数体
 */
inline fun EditText?.afterTextChanged(crossinline func: (Editable) -> Unit) {
    this?.addTextChangedListener(object : OnTextChangedListener() {
        override fun afterTextChanged(s: Editable?) {
            // A null Editable is skipped, so func only ever receives a non-null value.
            if (null != s) func(s)
        }
    })
}








/**
 * 已废弃
 * 可以使用 [throttleClick]
 * 带有防抖动功能的点击事件
 *        this.throttleClick().subscribe {  }
 *
 * @param action    事件回调函数
 */
@Deprecated("可以使用 throttleClick", ReplaceWith("this.throttleClick.subscribe{}", "com.lorvodex.utils.ext"), DeprecationLevel.WARNING)
fun View.throttleFirstClick(action: Consumer<Any>) {
    // The first click passes and later ones within 500 ms are dropped; clicks at 0, 200 and 600 ms
    // deliver those at 0 and 600. Errors go to an empty consumer.
    clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(action, Consumer<Throwable> { })
}








/**
 * 放大点击区域
 * @param padding dp
 */
fun View?.scaleTouchArea(padding: Float, top: Float = padding, bottom: Float = padding, left: Float = padding, right: Float = padding) {
    val parent = this?.parent as View
    val rect = Rect()
    // getHitRect fills the rect in the parent's coordinates, which is why the delegate is
    // installed on the parent; a parent holds one TouchDelegate, so this replaces any earlier one.
    this!!.getHitRect(rect)
    // Each side grows outward by its own dp value converted through UIUtil.dp2px;
    // scaleTouchArea(10f, top = 0f) keeps the top edge and widens the other three.
    rect.top -= UIUtil.dp2px(top)
    rect.bottom += UIUtil.dp2px(bottom)
    rect.left -= UIUtil.dp2px(left)
    rect.right += UIUtil.dp2px(right)
    parent.touchDelegate = TouchDelegate(rect, this)
}








/**
 * 设置margin Start
 * 兼容布局方向变化
 */
fun View?.setMarginStart(marginStart: Int) {
    this?.apply {
        layoutParams?.let { params ->
            if (params is ViewGroup.MarginLayoutParams) {
                params.setMarginStart(marginStart)
            }
            // Assigning the params back requests a new layout so the changed margin takes effect;
            // params that are not MarginLayoutParams are reassigned unchanged.
            layoutParams = params
        }
    }
}








/**
 * 设置margin End
 * 兼容布局方向变化
 */
fun View?.setMarginEnd(marginEnd: Int) {
    this?.apply {
        layoutParams?.let { params ->
            if (params is ViewGroup.MarginLayoutParams) {
                params.setMarginEnd(marginEnd)
            }
            layoutParams = params
        }
    }
}








/**
 * 设置padding Left
 */
fun View?.setPaddingLeft(left: Int) {
    this?.apply {
        // The other three sides are read back from the current padding, so only the given side
        // changes.
        setPadding(left, paddingTop, paddingRight, paddingBottom)
    }
}







/**
 * 设置padding Top
 */
fun View?.setPaddingTop(top: Int) {
    this?.apply {
        setPadding(paddingLeft, top, paddingRight, paddingBottom)
    }
}






/**
 * 设置padding Right
 */
fun View?.setPaddingRight(right: Int) {
    this?.apply {
        setPadding(paddingLeft, paddingTop, right, paddingBottom)
    }
}







/**
 * 设置padding Bottom
 */
fun View?.setPaddingBottom(bottom: Int) {
    this?.apply {
        setPadding(paddingLeft, paddingTop, paddingRight, bottom)
    }
}
