package com.lorvodex.utils.adapter

object StringUtils {
    /**
     * Replaces the last match of regex in text.
     */
    @JvmStatic
    fun replaceLast(text: String, regex: String, replacement: String): String {
        val match = Regex(regex).findAll(text).lastOrNull() ?: return text
        return text.replaceRange(match.range, replacement)
    }

    /**
     * Lower-case hex of the bytes.
     */
    @JvmStatic
    fun byteToString(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}
