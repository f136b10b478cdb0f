/*
 * Holds one pool's wait statistics as mutable fields and renders them as a single comma-separated
 * line. Every field is a constructor property, so a caller fills all fourteen at construction and
 * may overwrite any of them later; toString only reads them.
 */
package com.lorvodex.thread_lib.debug

class ThreadPoolWaitInfo(var threadPoolName:String,
                         //总任务数
                         var totalTaskNum:Int,
                         //等待任务数
                         var waitTaskNum:Int,
                         //超过预期等待时间中位数的任务数
                         var longWaitTaskNum:Int,
                         //超过预期等待时间最差情况的任务数
                         var veryLongWaitTaskNum:Int,
                         //队列中最大任务数
                         var largestTaskNumInQueue:Int,
                         //等待任务的平均等待时间
                         var avgWaitTime:Int,
                         //所有任务的平均等待时间(包括从提交到开始执行)
                         var avgWaitTimeForAllTask:Int,
                         //某个任务最长等待时间(比如遇到超时的阻塞任务，这个会比较长)
                         var longestWaitTime:Int,
                         //等待任务的比例
                         var waitRatio:Float,
                         //超过预期等待时间中位数的任务数的比例
                         var longWaitRatio:Float,
                         //超过预期等待时间最差情况的任务数的比例
                         var veryLongWaitRatio:Float,
                         //最小线程数
                         var corePoolSize: Int,
                         //最大线程数
                         var largestThreadNum: Int) {
    /**
     * Output order differs from parameter order: name first, then corePoolSize and
     * largestThreadNum without labels, then the labelled counts, times and ratios.
     */
    override fun toString(): String {
        val stringBuffer=StringBuilder()
        // For a pool p with 2 core threads and 4 largest threads, the line starts "p, 2, 4,
        // totalNum=…". The two thread numbers carry no key, so readers must rely on their
        // position.
        stringBuffer.append(threadPoolName)
            .append(", ")
            .append(corePoolSize)
            .append(", ")
            .append(largestThreadNum)
            .append(", totalNum=")
            .append(totalTaskNum)
            .append(", waitNum=")
            .append(waitTaskNum)
            .append(", longNum=")
            .append(longWaitTaskNum)
            .append(", veryLongNum=")
            .append(veryLongWaitTaskNum)
            .append(", largestNum=")
            .append(largestTaskNumInQueue)
            .append(", avgTime=")
            .append(avgWaitTime)
            .append(", avgAllTask=")
            .append(avgWaitTimeForAllTask)
            .append(", longestTime=")
            .append(longestWaitTime)
            .append(", ratio=")
            .append(waitRatio)
        // The ratios are Floats, so they print in float form, such as 0.25 or 1.0.
        stringBuffer.append(", longRatio=")
            .append(longWaitRatio)
            .append(", veryLongRatio=")
            .append(veryLongWaitRatio)
        return stringBuffer.toString()
    }

}
