package com.lorvodex.xhs.xylog

/**
 * 接收手机内 logcat 日志回调接口
 */
interface ILogcatCallback {
    /**
     * Called off the main thread, once per logcat line, each ending in a newline.
     */
    fun onLogcatCallback(log: String)
}
