/*
 * Compares o2's totalTaskNum with o1's, so tasks with more runs come first.
 */
package com.lorvodex.thread_lib.apm.task_info

internal class TopTaskTotalNumComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T) =
        (o2 as TaskExeTimeInfo).totalTaskNum.compareTo((o1 as TaskExeTimeInfo).totalTaskNum)
}
