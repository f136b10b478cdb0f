/*
 * Converts strings to numbers without throwing: empty input or a NumberFormatException yields the
 * caller's default, and only the parse failure is logged.
 */
package com.lorvodex.utils.adapter

import android.text.TextUtils
import com.lorvodex.xhs.log.XHSLog

/**
 * 字符串转换为数字公共工具类
 * 解析失败时返回默认值，在这个工具类中不抛出异常
 */
object NumberUtils {

    /**
     * 保留两位小数
     */
    @JvmStatic
    fun keepTwoDecimalPlaces(number: Float): String {
        // Uses the default locale, so 3.14159f gives "3.14", but some locales print a comma as the
        // decimal separator.
        return String.format("%.2f", number)
    }

    @JvmStatic
    fun parseLong(str: String, defaultValue: Long): Long {
        // TextUtils.isEmpty is true for null or zero length, so an empty string returns the
        // default without logging.
        if (TextUtils.isEmpty(str)) {
            return defaultValue
        }

        var value: Long
        try {
            value = java.lang.Long.parseLong(str)
        } catch (e: NumberFormatException) {
            value = defaultValue
            XHSLog.e("AdapterNumberUtils", "Failed to parse long: $str", e)
        }

        return value
    }

    @JvmStatic
    fun parseInt(str: String, defaultValue: Int): Int {
        if (TextUtils.isEmpty(str)) {
            return defaultValue
        }
        var value: Int
        try {
            value = Integer.parseInt(str)
        } catch (e: NumberFormatException) {
            value = defaultValue
            XHSLog.e("AdapterNumberUtils", "Failed to parse int: $str", e)
        }
        return value
    }

}
