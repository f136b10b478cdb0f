/*
 * Contract for views that show or hide progress and report errors.
 */
package com.lorvodex.xhstheme.arch

/**
 * View基类
 */

interface BaseView : ErrorView {

    fun showProgress(msg: String = "")

    fun hideProgress()
}
