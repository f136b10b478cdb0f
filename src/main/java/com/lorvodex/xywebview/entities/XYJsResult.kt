/*
 * Dialog result contract with only two outcomes: confirm or cancel.
 */
package com.lorvodex.xywebview.entities

/**
 * JavaScript 对话框结果处理接口
 */
interface XYJsResult {
    fun confirm()
    fun cancel()
}
