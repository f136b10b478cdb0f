/*
 * Sorts TaskExeTimeInfo by maxExeTimeMillis, largest first, because it compares o2 against o1;
 * with 30 and 10, the 30 comes first.
 */
package com.lorvodex.thread_lib.apm.task_info

internal class TopTaskMaxExeTimeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T) =
        (o2 as TaskExeTimeInfo).maxExeTimeMillis.compareTo((o1 as TaskExeTimeInfo).maxExeTimeMillis)
}
