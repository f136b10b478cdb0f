/*
 * Callback receiving the new left and top scroll positions, then the previous ones.
 */
package com.lorvodex.xywebview.scroll

interface XYWebViewScrollListener {

    fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)

}
