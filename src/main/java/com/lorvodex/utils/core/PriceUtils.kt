/*
 * Formats a price string that has no currency symbol to at most two decimal places and removes
 * trailing zeros. Empty input becomes "", a string without a dot is returned unchanged, and a
 * string that fails to parse is logged and returned as given.
 */
package com.lorvodex.utils.core

import android.text.TextUtils
import com.lorvodex.xhs.log.XHSLog

object PriceUtils {

    /**
     * 格式化价格 -> 保留2位小数，去掉无效0
     *
     * @param price 去掉¥后的价格
     */
    fun formatPriceRegular(price: String): String {
        if (TextUtils.isEmpty(price)) {
            return ""
        } else if (!price.contains(".")) {
            return price
        } else {
            var result: String
            try {
                // 默认四舍五入
                result = String.format("%.2f", price.toDouble())
            } catch (e: NumberFormatException) {
                // crash捕获记录，排查问题
                XHSLog.e("PriceUtils", "Failed to parse price: " + price, e)
                return price
            }

            // Example: "12.50" formats to "12.50" and trims to "12.5"; "3.004" formats to "3.00",
            // then "3.", then "3".
            if (result.contains(".")) {
                while (result.endsWith("0")) {
                    result = result.substring(0, result.length - 1)
                }
                if (result.endsWith(".")) {
                    result = result.substring(0, result.length - 1)
                }
            }
            return result
        }
    }
}
