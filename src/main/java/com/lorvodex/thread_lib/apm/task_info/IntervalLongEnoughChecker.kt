/*
 * Decides whether enough time has passed since the last saved task-execution timestamp in
 * ThreadLibSp. It subtracts that timestamp from the current time and compares the result with a
 * threshold that depends on the build mode. In debug, with the last save 40000 ms ago, 40000 <
 * 50000 gives false, while 60000 ms would give true.
 */
package com.lorvodex.thread_lib.apm.task_info

import com.lorvodex.thread_lib.utils.ThreadLibSp
import com.lorvodex.thread_lib.utils.XhsThreadLog
import com.lorvodex.utils.adapter.XYUtilsCenter

internal object IntervalLongEnoughChecker: () -> Boolean{
    override fun invoke(): Boolean {
        // A missing timestamp reads as 0, so the first check always passes.
        val interval = System.currentTimeMillis() - ThreadLibSp.getLong("key_last_save_task_exe_info_timestamp", 0L)
        // The interval is logged only in debug builds, and the comparison below gives the same
        // result either way.
        if (XYUtilsCenter.isDebug) {
            XhsThreadLog.d("isIntervalLongEnough, interval = $interval ms")
        }
        // 正式环境间隔一天，调试环境间隔 50 秒
        return interval >= (if (!XYUtilsCenter.isDebug) 86400000L else 50000L)
    }
}
