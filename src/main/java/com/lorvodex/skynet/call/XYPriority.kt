package com.lorvodex.skynet.call

enum class XYPriority(val num: Int) {
    MIDDLE(5)
}
