package com.lorvodex.utils.internal

import com.lorvodex.xhs.log.XHSLog

/**
 * The utils' own log, through XHSLog.
 */
internal object InternalXyLog {
    fun d(tag: String, msg: String) {
        XHSLog.d(tag, msg)
    }
}
