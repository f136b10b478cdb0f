/*
 * Ordered levels from unknown through normal, warning and critical to complete.
 */
package com.lorvodex.thread_lib.config

enum class DowngradeWaterLevel {
    WATER_LEVEL_UNKNOWN,
    WATER_LEVEL_NORMAL,
    WATER_LEVEL_WARNING,
    WATER_LEVEL_CRITICAL,
    WATER_LEVEL_COMPLETE,
}
