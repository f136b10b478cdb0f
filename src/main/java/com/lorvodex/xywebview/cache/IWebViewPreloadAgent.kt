/*
 * XYWebViewPool.preload asks this agent whether pre-creation may run now.
 */
package com.lorvodex.xywebview.cache

interface IWebViewPreloadAgent {

    /**
     * @return true代表该App可以做WebView的预创建，进行WebView初始化
     * 该回调在主线程顺序执行，空闲的时机返回
     */
    fun shouldDoWebViewPreload(): Boolean
}
