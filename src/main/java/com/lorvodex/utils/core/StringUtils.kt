package com.lorvodex.utils.core

object StringUtils {
    @JvmStatic
    fun isTrimEmpty(s: String?): Boolean = s == null || s.trim().isEmpty()
}
