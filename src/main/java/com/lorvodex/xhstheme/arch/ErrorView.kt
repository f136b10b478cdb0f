/*
 * Single-method contract for displaying an error message to the user.
 */
package com.lorvodex.xhstheme.arch

/**
 * 错误封装
 */

interface ErrorView {

    fun showError(msg: String)

}
