package com.lorvodex.skynet.annotations

enum class Priority(val num: Int) {
    MIDDLE(5)
}
