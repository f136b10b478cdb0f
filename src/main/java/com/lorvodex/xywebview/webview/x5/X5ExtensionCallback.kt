package com.lorvodex.xywebview.webview.x5

import android.os.Bundle

/**
 * Arguments may be null, and the map may hold null keys and values.
 */
interface X5ExtensionCallback {
    fun onMiscCall(method: String?, arg: Bundle?)
    fun onPerformanceRecord(arg: MutableMap<String?, String?>?)
}
