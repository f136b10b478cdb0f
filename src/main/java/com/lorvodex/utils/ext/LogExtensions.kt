package com.lorvodex.utils.ext

import com.lorvodex.utils.async.utils.loge as asyncLoge

/**
 * Logs an error (and its throwable) as an error under tag.
 */
fun Any.loge(info: String?, throwable: Throwable?, tag: String, isReport: Boolean = false) {
    asyncLoge(info, throwable, tag, isReport)
}
