/*
 * Immutable holder pairing an integer type code with an extra string.
 */
package com.lorvodex.xywebview.entities

class XYHitTestResult(
    val type: Int,
    val extra: String
)
