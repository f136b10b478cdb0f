package com.lorvodex.thread_lib.model

/**
 * Task priority; XYFutureTask.compareTo runs the higher ordinal first.
 */
enum class XYTaskPriority {
    LOW,
    NORMAL,
    HIGH,
    EXTRA_HIGH
}
