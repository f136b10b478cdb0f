/*
 * Resource error contract exposing an integer error code and a description.
 */
package com.lorvodex.xywebview.entities

interface XYWebResourceError {
    fun getErrorCode(): Int
    fun description(): CharSequence
}
