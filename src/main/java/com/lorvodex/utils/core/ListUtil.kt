package com.lorvodex.utils.core

object ListUtil {
    @JvmStatic
    fun isEmpty(list: List<*>?): Boolean = list == null || list.isEmpty()
}
