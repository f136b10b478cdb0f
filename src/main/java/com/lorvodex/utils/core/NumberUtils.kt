/*
 * Formats floats to two decimals and parses strings into Long or Int, returning the caller's
 * default on empty or malformed input.
 */
package com.lorvodex.utils.core

import android.text.TextUtils
import com.lorvodex.xhs.log.XHSLog

object NumberUtils {
    /**
     * 保留两位小数
     */
    @JvmStatic
    fun keepTwoDecimalPlaces(number: Float): String {
        // Uses the default locale, so the decimal separator may be a comma.
        return String.format("%.2f", number)
    }

    @JvmStatic
    fun parseLong(str: String, default: Long): Long {
        // Whitespace-only input is not empty; it fails parsing, is logged, and yields the default.
        if (TextUtils.isEmpty(str)) {
            return default
        }
        try {
            return str.toLong()
        } catch (e: NumberFormatException) {
            XHSLog.e("NumberUtils", "Failed to parse long: $str", e)
        }
        return default
    }

    @JvmStatic
    fun parseInt(str: String, default: Int): Int {
        if (TextUtils.isEmpty(str)) {
            return default
        }
        try {
            return str.toInt()
        } catch (e: NumberFormatException) {
            XHSLog.e("NumberUtils", "Failed to parse int: $str", e)
        }
        return default
    }
}
