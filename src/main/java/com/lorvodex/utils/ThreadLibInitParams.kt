/*
 * Mutable bag of settings whose fields callers assign one by one; unset fields keep their
 * defaults, and callback starts as DefaultThreadLibCallback.
 */
package com.lorvodex.utils

import com.lorvodex.thread_lib.apm.ThreadLibCallback
import com.lorvodex.thread_lib.callback.DefaultThreadLibCallback
import com.lorvodex.thread_lib.utils.CustomLog

class ThreadLibInitParams {
    var expFlag: Int = 0
    var configFlag: Int = 0
    var logImpl: CustomLog? = null
    var expOptCallback = false
    var mainActivityFullName = ""
    var isDebugMode: Boolean = false
    var isDebugApp: Boolean = false
    var callback: ThreadLibCallback = DefaultThreadLibCallback
    var coldStartDuration = 10
        set(value) {
            if (value > 0) {
                field = value
            }
        }

    override fun toString(): String {
        return "ThreadLibInitParams(configFlag=$configFlag, mainActivityFullName='$mainActivityFullName', isDebugMode = $isDebugMode, isDebugApp=$isDebugApp, callback=$callback, coldStartDuration=$coldStartDuration)"
    }


}
