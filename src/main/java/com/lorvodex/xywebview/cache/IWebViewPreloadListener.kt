/*
 * Receives XYWebViewPool's result code; only SUCCESS also supplies the elapsed time and the
 * isTbsCore flag.
 */
package com.lorvodex.xywebview.cache

interface IWebViewPreloadListener {

    /**
     * @param code 加载的结果
     * @param duration 耗时, 单位ms
     */
    fun onPreloadResult(code: Int, duration: Long = 0, isTbs: Boolean = false)
}
