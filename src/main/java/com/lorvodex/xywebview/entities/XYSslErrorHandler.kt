/*
 * Handler contract for an SSL error with two outcomes: proceed or cancel.
 */
package com.lorvodex.xywebview.entities

interface XYSslErrorHandler {
    fun proceed()
    fun cancel()
}
