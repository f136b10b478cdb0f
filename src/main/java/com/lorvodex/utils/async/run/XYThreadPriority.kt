package com.lorvodex.utils.async.run

/**
 * The older task priority, mapped onto XYTaskPriority by UserBaseTask.getNewPriority.
 */
enum class XYThreadPriority {
    HIGH,
    NORMAL,
    LOW
}
