/*
 * Parses a color string into an ARGB int, adding a leading # when absent, so ff0000 becomes
 * #ff0000. Empty or unparseable input returns defaultValue, and a parse failure is logged.
 */
package com.lorvodex.utils.core

import android.graphics.Color
import android.text.TextUtils

import com.lorvodex.xhs.log.XHSLog

object ColorUtils {
    fun parse(color: String, defaultValue: Int): Int {
        if (TextUtils.isEmpty(color)) return defaultValue

        val colorString = if (color.startsWith("#")) color else "#${color}"
        return try {
            return Color.parseColor(colorString)
        } catch (e: Exception) {
            XHSLog.e("ColorUtils", "Failed to parse color: $color", e)
            defaultValue
        }

    }
}
