/*
 * Orders by totalExeTimeMillis in descending order; any element that is not a TaskExeTimeInfo
 * throws ClassCastException.
 */
package com.lorvodex.thread_lib.apm.task_info

internal class TopTaskTotalExeTimeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T) =
        (o2 as TaskExeTimeInfo).totalExeTimeMillis.compareTo((o1 as TaskExeTimeInfo).totalExeTimeMillis)
}
