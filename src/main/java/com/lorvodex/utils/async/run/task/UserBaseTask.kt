/*
 * Base for named tasks carrying a task priority, defaulting to NORMAL; the companion converts the
 * older thread-priority enum so subclasses can offer constructors taking either.
 */
package com.lorvodex.utils.async.run.task

import com.lorvodex.thread_lib.model.XYTaskPriority
import com.lorvodex.utils.async.run.XYThreadPriority

/**
 * @param name 任务名称
 * @param taskPriority 表示当前任务优先级
 */
abstract class UserBaseTask @JvmOverloads constructor(
        val name: String,
        val taskPriority: XYTaskPriority = XYTaskPriority.NORMAL
) {
    companion object {
        /**
         * Maps HIGH, NORMAL and LOW to the like-named task priority; any other value becomes
         * NORMAL.
         */
        fun getNewPriority(oldPriority: XYThreadPriority): XYTaskPriority {
            return when (oldPriority) {
                XYThreadPriority.HIGH -> XYTaskPriority.HIGH
                XYThreadPriority.NORMAL -> XYTaskPriority.NORMAL
                XYThreadPriority.LOW -> XYTaskPriority.LOW
                else -> XYTaskPriority.NORMAL
            }
        }
    }
}
