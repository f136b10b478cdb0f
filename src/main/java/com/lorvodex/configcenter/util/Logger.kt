/*
 * Sends all SDK logs to XHSLog under BusinessType.COMMON_LOG and prefixes every tag with
 * "ConfigLog >>> ", so these lines can be filtered together. Overloads without a tag use the bare
 * prefix, and @JvmStatic lets Java code call them as static methods.
 */
package com.lorvodex.configcenter.util

import com.lorvodex.xhs.log.BusinessType
import com.lorvodex.xhs.log.XHSLog

object Logger {
    private const val PREFIX = "ConfigLog >>> "

    @JvmStatic
    fun d(tag: String, msg: String) {
        XHSLog.d(BusinessType.COMMON_LOG, "$PREFIX$tag", msg)
    }

    @JvmStatic
    fun d(msg: String) {
        XHSLog.d(BusinessType.COMMON_LOG, PREFIX, msg)
    }

    @JvmStatic
    fun e(msg: String) {
        XHSLog.e(BusinessType.COMMON_LOG, PREFIX, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        XHSLog.e(BusinessType.COMMON_LOG, "$PREFIX$tag", msg)
    }

    @JvmStatic
    fun e(tag: String, e: Throwable) {
        XHSLog.e(BusinessType.COMMON_LOG, "$PREFIX$tag", e)
    }

    @JvmStatic
    fun i(msg: String) {
        XHSLog.i(BusinessType.COMMON_LOG, PREFIX, msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        XHSLog.i(BusinessType.COMMON_LOG, "$PREFIX$tag", msg)
    }
}
