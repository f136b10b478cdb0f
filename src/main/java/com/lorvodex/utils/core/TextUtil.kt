/*
 * Measures and trims text using weighted character counts. Characters in the CJK ideograph,
 * general punctuation, CJK symbols and halfwidth/fullwidth blocks weigh 2, and all other UTF-16
 * units weigh 1. getSubCharSequence uses the same weights to cut a prefix that fits a budget.
 * getNoSpaceLength only counts characters that are not ASCII spaces.
 */
package com.lorvodex.utils.core

object TextUtil {
    @JvmStatic
    fun getSequenceLength(cs: CharSequence?): Int {
        if (cs == null) {
            return 0
        }

        if (cs.isEmpty()) {
            return 0
        }

        var count = 0
        for (i in 0..cs.length - 1) {
            val c = cs[i]
            if (isChinese(c)) {
                count += 2
            } else {
                count += 1
            }
        }
        return count
    }

    /**
     * 获取字符串
     */
    @JvmStatic
    fun getSubCharSequence(cs: CharSequence, len: Int): CharSequence {
        // index marks the last character kept; -1 means nothing fits, and the method returns "".
        var index = -1
        var editLength = len
        var i = 0
        while (i < cs.length && editLength > 0) {
            val c = cs[i]
            if (isChinese(c)) {
                editLength -= 2
                i++
            } else if (isEmojiCharacter(c)) {
                editLength -= 2
                i += 2
            } else {
                editLength -= 1
                i++
            }
            // index only moves forward while the budget is not overdrawn. Example: "a中b" with len
            // 2 keeps 'a', then '中' drives the budget to -1 and the loop stops, so the result is
            // "a".
            if (editLength >= 0) {
                // minOf keeps index in range when i += 2 steps past the end.
                index = minOf(i, cs.length) - 1
            }
        }
        return if (index == -1) {
            ""
        } else {
            cs.subSequence(0, index + 1)
        }
    }

    /**
     * 统计有效长度，即不计算所有的空格符
     */
    @JvmStatic
    fun getNoSpaceLength(cs: CharSequence?): Int {
        if (cs == null) {
            return 0
        }

        if (cs.isEmpty()) {
            return 0
        }

        var count = 0
        for (i in 0..cs.length - 1) {
            val c = cs[i]
            // Only the ASCII space is skipped; tabs, newlines and full-width spaces are still
            // counted.
            if (c != ' ') {
                count += 1
            }
        }
        return count
    }

    @JvmStatic
    private fun isChinese(c: Char): Boolean {
        val ub = Character.UnicodeBlock.of(c)
        return (ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub === Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub === Character.UnicodeBlock.GENERAL_PUNCTUATION
                || ub === Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub === Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS)
    }

    @JvmStatic
    private fun isEmojiCharacter(codePoint: Char): Boolean {
        return !(codePoint.toInt() == 0x0 || codePoint.toInt() == 0x9 || codePoint.toInt() == 0xA || codePoint.toInt() == 0xD
                || ' ' <= codePoint&&
                codePoint <= '\uD7FF' || (('\uE000' <= codePoint&&
                codePoint <= '\uFFFD')) || (0x10000 <= codePoint.toInt()&& codePoint.toInt() <= 0x10FFFF))
    }
}
