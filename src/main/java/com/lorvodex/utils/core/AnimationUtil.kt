/*
 * Slides and scales views with platform view animations. Each AnimationUtil holds four reusable
 * vertical translations, built in init, that move a view by its own height into or out of place.
 * Each start method attaches an optional listener, sets 300 ms and starts one of them on the given
 * view. Companion helpers build a one-off slide-up or enlarge animation and start it at once.
 */
package com.lorvodex.utils.core

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

class AnimationUtil {
    internal var topInAnimation: VerticalAnimation
    internal var bottomInAnimation: VerticalAnimation
    internal var topOutAnimation: VerticalAnimation
    internal var bottomOutAnimation: VerticalAnimation

    init {
        topInAnimation = VerticalAnimation(-1f, 0f)
        bottomInAnimation = VerticalAnimation(1f, 0f)
        topOutAnimation = VerticalAnimation(0f, -1f)
        bottomOutAnimation = VerticalAnimation(0f, 1f)
    }

    /**
     * Keeps X fixed and moves Y in multiples of the view's own height, so from -1 to 0 slides in
     * from one full height above its place. The 400 ms set here is replaced by 300 ms in each
     * start method.
     */
    internal inner class VerticalAnimation(fromYValue: Float, toYValue: Float) : TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.RELATIVE_TO_SELF, fromYValue, Animation.RELATIVE_TO_SELF, toYValue) {

        init {
            duration = 400
        }
    }

    fun startTopInAnim(view: View, animationListener: Animation.AnimationListener?) {
        // A listener set earlier stays attached when null is passed, because the animation objects
        // are reused.
        if (animationListener != null) {
            topInAnimation.setAnimationListener(animationListener)
        }
        topInAnimation.setDuration(300)
        view.startAnimation(topInAnimation)
    }

    fun startBottomInAnim(view: View, animationListener: Animation.AnimationListener?) {
        if (animationListener != null) {
            bottomInAnimation.setAnimationListener(animationListener)
        }
        bottomInAnimation.setDuration(300)
        view.startAnimation(bottomInAnimation)
    }

    fun startTopOutAnim(view: View, animationListener: Animation.AnimationListener?) {
        if (animationListener != null) {
            topOutAnimation.setAnimationListener(animationListener)
        }
        topOutAnimation.setDuration(300)
        view.startAnimation(topOutAnimation)
    }

    fun startBottomOutAnim(view: View, animationListener: Animation.AnimationListener?) {
        if (animationListener != null) {
            bottomOutAnimation.setAnimationListener(animationListener)
        }
        bottomOutAnimation.setDuration(300)
        view.startAnimation(bottomOutAnimation)
    }

    companion object {

        /**
         * Each call builds a new AnimationUtil with its own animations.
         */
        @Synchronized
        fun getInstance(): AnimationUtil {
            return AnimationUtil()
        }

        /**
         * 以向上显示的动画显示视图
         */
        fun showToTopAnim(mView: View): Animation {
            val animationSet = AnimationSet(true)
            // 从自身高度一半的位置向上滑回原位
            val animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f
            )// -1.0f表示-100%，0.0f表示自己，1.0f表示+100%
            animationSet.addAnimation(animation)
            animationSet.setFillAfter(true)// 设置为true，意思为:动画发生后停留在动画停止的状态
            animationSet.setDuration(100)// 动画时间，单位毫秒
            mView.startAnimation(animationSet)// 启动动画

            return animation
        }

        fun scaleOutAnimation(view: View): Animation {
            val animationSet = AnimationSet(true)
            // Grows the view to 1.5 times its size around a pivot at 30% of its width and height,
            // and fillAfter keeps it enlarged once the 200 ms end.
            val big = ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f,
                    Animation.RELATIVE_TO_SELF, 0.3f, Animation.RELATIVE_TO_SELF, 0.3f)
            animationSet.addAnimation(big)
            animationSet.fillAfter = true
            animationSet.fillBefore = false
            animationSet.duration = 200

            val animation: Animation = animationSet
            view.startAnimation(animation)
            return animation
        }

    }

}
