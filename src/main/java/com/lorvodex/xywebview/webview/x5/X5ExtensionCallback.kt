/*
 * Receives named miscellaneous calls with Bundle data and performance records as string-to-string
 * maps.
 */
package com.lorvodex.xywebview.webview.x5

import android.os.Bundle

/**
 * Arguments may be null.
 */
interface X5ExtensionCallback {
    fun onMiscCall(method: String?, arg: Bundle?)
    fun onPerformanceRecord(arg: Map<String, String>?)
}
