/*
 * Declares one routing callback that takes a nullable url and a nullable context.
 */
package com.lorvodex.xywebview

import android.content.Context

interface RouterProxy {
    fun route(url: String?, context: Context?);
}
