package com.lorvodex.utils.async.run.task

/**
 * 以下信息是从thread中调用XYRunnable中提取的关键信息
 */
data class RunnableElement(
        /**
         * Runnable的名称
         */
        val name: String?,
        /**
         * 任务的优先级
         */
        val priority: String?,
        /**
         * 线程池等待时长
         */
        val waitTimes: Long,
        /**
         * 任务开始标志位
         */
        val hasStarted: Boolean,
        /**
         * 底层任务耗时
         */
        var runningTimes: Long,
        /**
         * 任务完成标志位
         */
        val hasEnded: Boolean = false,
        val extra: Map<String, String>?
)
