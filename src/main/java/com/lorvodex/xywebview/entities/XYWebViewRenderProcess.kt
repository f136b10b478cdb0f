/*
 * Declares a single-method contract for terminating a render process.
 */
package com.lorvodex.xywebview.entities

interface XYWebViewRenderProcess {

    fun terminate(): Boolean
}
