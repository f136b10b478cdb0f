/*
 * Adapts a plain Callable into a named, prioritized XYCallable with result type V.
 */
package com.lorvodex.utils.async.run.task

import com.lorvodex.thread_lib.model.XYTaskPriority
import java.util.concurrent.Callable

/**
 * 包装Callable，保留其泛型类型V
 */
class XYCallableWrapper<V>(
        val callable: Callable<V>,
        name: String,
        taskPriority: XYTaskPriority = XYTaskPriority.NORMAL
) : XYCallable<V>(name, taskPriority) {

    /**
     * Exceptions pass through call(), whose finally still restores the thread name.
     */
    override fun execute(): V {
        return callable.call()
    }

    override fun toString(): String {
        return "XYCallableWrapper(name='$name', taskPriority=$taskPriority"
    }
}
