/*
 * Prompt result contract: confirm with or without nullable input, or cancel.
 */
package com.lorvodex.xywebview.entities

/**
 * Prompt 结果处理接口
 */
interface XYJsPromptResult {
    fun confirm()
    fun confirm(input: String?)
    fun cancel()
}
