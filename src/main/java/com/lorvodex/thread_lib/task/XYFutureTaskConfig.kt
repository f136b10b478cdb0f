/*
 * Collects the settings for one task through chained setters that each return the same instance,
 * then submits a lambda to a LightThreadPoolExecutor with those settings. Each execute variant
 * resolves the pool (the stored executor first, else a lookup by name) and wraps the lambda as a
 * runnable or callable carrying the task name and priority. It passes the callback, main-thread
 * flag, reject listener and exception handler to the pool, then configTask applies the timing and
 * stack options to the returned future. The delayed and background variants defer that same path,
 * so they read the settings as they stand when they fire.
 */
package com.lorvodex.thread_lib.task

import com.lorvodex.thread_lib.callback.ExceptionHandler
import com.lorvodex.thread_lib.model.XYTaskPriority
import com.lorvodex.thread_lib.reject_policy.RejectTaskListener
import com.lorvodex.thread_lib.thread_pool.IThreadPool
import com.lorvodex.thread_lib.thread_pool.LightThreadPoolExecutor
import com.lorvodex.thread_lib.utils.XYThreadHelper
import com.lorvodex.utils.async.LightExecutor
import com.lorvodex.utils.async.run.task.XYLambdaCallable
import com.lorvodex.utils.async.run.task.XYLambdaRunnable

class XYFutureTaskConfig {

    //如果是线程池的类型，这里存下线程池，优先使用线程池对象
    private var mThreadPool: LightThreadPoolExecutor<*>? = null
    //如果线程池对象为null，就用mThreadPoolName查找
    private var mThreadPoolName: String = ""
    //task名字
    private var mTaskName: String = ""
    //task的优先级，给个默认值
    private var mTaskPriority: XYTaskPriority = XYTaskPriority.NORMAL
    //回调函数,new Callback的方式
    private var mTaskCallback: XYTaskCallback<*>? = null
    //异常回调处理
    private var mExceptionHandler: ExceptionHandler? = null
    //线程池拒绝task后的回调函数
    private var mRejectTaskListener: RejectTaskListener? = null
    //task是否造成卡顿警告的回调函数
    private var mLongTaskCallback: ((taskName: String, taskPrority: Int, taskActualDuration: Int, taskThreshold: Int, taskStackStr: String) -> Unit)? = null
    //true代表回调到主线程，false表示回调当前线程
    private var mCallbackOnMainThread: Boolean = true


    //task最长等待执行的时间
    private var mMaxWaitTimeMillis: Int = Int.MAX_VALUE
    //是否统计task从开始执行到执行完毕所花的时间
    private var mPrintStackTime: Boolean = false
    //是否记录线程池执行这个task的调用堆栈
    private var mRecordTaskStack: Boolean = false
    //这个任务的调用堆栈，默认不设置，设置堆栈后，后续判断就不会走记录堆栈的逻辑
    private var mTaskStackStr: String = "empty_stack"
    /**
     * Raised to at least 1000 ms by the setter; configTask forwards it only when positive.
     */
    private var mLongTaskThresholdInMs = XYBaseTask.DEFAULT_LONG_TASK_THRESHOLD
    //初始延时时间
    private var mInitialDelayMillis = 0
    //周期性指定的时间间隔
    private var mPeriodMillis = 0
    //固定的延时时间
    private var mFixedDelayMillis = 0

    /**
     * Holding the executor directly makes execute use it and skip the name lookup.
     */
    constructor(taskName: String, threadPool: LightThreadPoolExecutor<*>) {
        mTaskName = taskName
        mThreadPool = threadPool
    }

    /**
     * With only a name, the pool is looked up through XYThreadHelper each time a task is
     * submitted.
     */
    constructor(taskName: String, threadPoolName: String) {
        mTaskName = taskName
        mThreadPoolName = threadPoolName
    }

    fun setCallback(taskCallback: XYTaskCallback<*>): XYFutureTaskConfig{
        mTaskCallback = taskCallback
        return this
    }

    /**
     * Wraps the lambda as a callback that overrides only onSuccess, so errors reach the
     * interface's empty onError; V is chosen by the caller and is cast to the task's type in
     * execute.
     */
    fun <V> setCallback(callback: (V) -> Unit): XYFutureTaskConfig {
        mTaskCallback = object : XYTaskCallback<V>{
            override fun onSuccess(result: V) {
                callback.invoke(result)
            }
        }
        return this
    }

    fun setExceptionHandler(exceptionHandler: ExceptionHandler): XYFutureTaskConfig{
        mExceptionHandler = exceptionHandler
        return this
    }

    /**
     * Null throwables are dropped, so the lambda only ever sees a non-null value.
     */
    fun setExceptionHandler(exceptionHandler: (Throwable) -> Unit): XYFutureTaskConfig{
        mExceptionHandler = object : ExceptionHandler {
            override fun handleException(throwable: Throwable?) {
                throwable?.let(exceptionHandler)
            }

        }
        return this
    }

    fun setRejectTaskListener(rejectTaskListener: RejectTaskListener): XYFutureTaskConfig{
        mRejectTaskListener = rejectTaskListener
        return this
    }

    /**
     * Likewise, a null rejected task never reaches the lambda.
     */
    fun setRejectTaskListener(rejectTaskListener: (originTask: Any) -> Unit):XYFutureTaskConfig{
        mRejectTaskListener = object : RejectTaskListener{
            override fun onRejectTask(originTask: Any?) {
                originTask?.let(rejectTaskListener)
            }
        }
        return this
    }

    fun setCallbackOnMainThread(callbackOnMainThread: Boolean): XYFutureTaskConfig{
        mCallbackOnMainThread = callbackOnMainThread
        return this
    }

    fun setTaskPriority(taskPriority: XYTaskPriority): XYFutureTaskConfig{
        mTaskPriority = taskPriority
        return this
    }


    fun setLongTaskCallback(longTaskCallback: (taskName: String, taskPrority: Int, taskActualDuration: Int, taskThreshold: Int, taskStackStr: String) -> Unit): XYFutureTaskConfig {
        mLongTaskCallback = longTaskCallback
        return this
    }

    fun setLongTaskThresholdInMs(longTaskThresholdInMs: Long): XYFutureTaskConfig {
        setMLongTaskThresholdInMs(longTaskThresholdInMs)
        return this
    }

    /**
     * Values under one second are raised to 1000 ms: 300 becomes 1000, while 2500 stays 2500.
     */
    private fun setMLongTaskThresholdInMs(vaule: Long) {
        mLongTaskThresholdInMs = if (vaule < 1000L) {
            1000L
        } else {
            vaule
        }
    }

    /**
     * Negative delays are clamped to 0, so -200 gives 0; the period and fixed delay setters below
     * clamp the same way.
     */
    fun setInitialDelayTimeMillis(delayTimeMillis: Int): XYFutureTaskConfig {
        mInitialDelayMillis = Math.max(0, delayTimeMillis)
        return this
    }

    fun setPeriodMillis(periodMillis: Int): XYFutureTaskConfig {
        mPeriodMillis = Math.max(0, periodMillis)
        return this
    }

    fun setDelayTimeInMillis(fixedDelayMillis: Int): XYFutureTaskConfig {
        mFixedDelayMillis = Math.max(0, fixedDelayMillis)
        return this
    }

    fun recordTaskStack(): XYFutureTaskConfig {
        mRecordTaskStack = true
        return this
    }

    fun setTaskStack(taskStackStr: String): XYFutureTaskConfig {
        mTaskStackStr = taskStackStr
        return this
    }

    fun printTaskTime(): XYFutureTaskConfig {
        mPrintStackTime = true
        return this
    }

    /**
     * Zero or negative input leaves the Int.MAX_VALUE default in place; positive values below 500
     * are raised to 500, so 120 gives 500 and 800 stays 800.
     */
    fun maxWaitTime(maxWaitTimeInMillis: Int): XYFutureTaskConfig {
        if (maxWaitTimeInMillis > 0) {
            mMaxWaitTimeMillis = Math.max(maxWaitTimeInMillis, 500)
        }
        return this
    }

    /**
     * 延时执行task
     * @param delayedTimeMs
     * @param task
     */
    fun executeDelayed(delayedTimeMs: Long, task: () -> Unit) {
        // A delay of zero or less submits right away on the caller's thread; otherwise the post to
        // the internal handler resolves the pool and submits only when it fires, and the caller
        // never receives the future.
        if (delayedTimeMs <= 0) {
            execute(task)
        } else {
            LightExecutor.internalThreadHandler.postDelayed(object : Runnable {
                override fun run() {
                    execute(task)
                }
            }, delayedTimeMs)
        }
    }

    /**
     * 延时执行task
     * @param delayedTimeMs
     * @param task
     */
    fun <V> executeDelayedWithResult(delayedTimeMs: Long, task: () -> V) {
        // Same deferral as executeDelayed, for a lambda with a result; the future is again not
        // returned to the caller.
        if (delayedTimeMs <= 0) {
            executeWithResult(task)
        } else {
            LightExecutor.internalThreadHandler.postDelayed(object : Runnable {
                override fun run() {
                    executeWithResult(task)
                }
            }, delayedTimeMs)
        }
    }


    fun execute(task: () -> Unit): XYFutureTask<Unit> {
        // The stored executor wins over the name; a null lookup result or any pool that is not a
        // LightThreadPoolExecutor ends in a RuntimeException before anything is submitted.
        val threadPool = if (mThreadPool != null) mThreadPool as IThreadPool else XYThreadHelper.getThreadPool(mThreadPoolName)
        if (threadPool !is LightThreadPoolExecutor<*>) {
            throw RuntimeException("in execute(), threadPool with name " + "\"" + mThreadPoolName + "\"" + " is not instance of LightThreadPoolExecutor, threadPool = " + threadPool)
        }
        val taskRunnable = XYLambdaRunnable(task, mTaskName, mTaskPriority)
        val futureTask: XYFutureTask<Unit>
        // Without a callback a typed null is passed; otherwise the stored callback is cast to the
        // Unit type, a cast that is unchecked at runtime.
        futureTask = if (mTaskCallback == null) {
            threadPool.execute(taskRunnable, null, mTaskPriority, mCallbackOnMainThread, mRejectTaskListener, mExceptionHandler)
        } else {
            threadPool.execute(taskRunnable, mTaskCallback as XYTaskCallback<Unit>, mTaskPriority, mCallbackOnMainThread, mRejectTaskListener, mExceptionHandler)
        }
        // The options are applied to the future after the pool has already accepted it.
        configTask(futureTask)
        return futureTask
    }


    fun <V> executeWithResult(task: () -> V): XYFutureTask<V> {
        val threadPool = if (mThreadPool != null) mThreadPool as IThreadPool else XYThreadHelper.getThreadPool(mThreadPoolName)

        if (threadPool !is LightThreadPoolExecutor<*>) {
            throw RuntimeException("in executeWithResult(), threadPool with name " + "\"" + mThreadPoolName + "\"" + " is not instance of LightThreadPoolExecutor, threadPool = " + threadPool)
        }

        // Wraps the lambda as a callable so its return value becomes the future's result.
        val taskCallable = XYLambdaCallable<V>(task, mTaskName, mTaskPriority)

        val futureTask: XYFutureTask<V>
        futureTask = if (mTaskCallback == null) {
            threadPool.execute(taskCallable, null, mTaskPriority, mCallbackOnMainThread, mRejectTaskListener, mExceptionHandler)
        } else {
            threadPool.execute(taskCallable, mTaskCallback as XYTaskCallback<V>, mTaskPriority, mCallbackOnMainThread, mRejectTaskListener, mExceptionHandler)
        }
        configTask(futureTask)
        return futureTask
    }

    /**
     * 应用在后台时执行task，否则等到应用进入后台再执行
     * @param task
     */
    fun executeWhenAppBg(task: () -> Unit) {
        // In the background the task runs now; otherwise this config and a deferred execute go to
        // ThreadPoolTaskManager, and the settings are read only when that execute finally runs.
        if (LightExecutor.isAppBg) {
            execute(task)
        } else {
            //如果程序没在后台，就把这个请求交给后台任务管理，等应用进入后台时执行
            ThreadPoolTaskManager.addAppBackgroundTaskOnce(this) {
                execute(task)
            }
        }
    }


    private fun <V> configTask(futureTask: XYBaseTask<V>) {
        if (mPrintStackTime) {
            futureTask.printTaskTime()
        }

        //设置最大等待时间，开发者没有设置时默认值是Int.MAX_VALUE，此时不设置
        if (mMaxWaitTimeMillis > 0 && mMaxWaitTimeMillis < Int.MAX_VALUE) {
            futureTask.maxWaitTime(mMaxWaitTimeMillis)
        }
        // Once the setter has been used the value is at least 1000, so this check passes and the
        // threshold is forwarded.
        if (mLongTaskThresholdInMs > 0) {
            futureTask.setLongTaskThreshold(mLongTaskThresholdInMs)
        }

        if (mLongTaskCallback != null) {
            futureTask.setLongTaskCallback(mLongTaskCallback!!)
        }

        // An explicit stack string wins; the live call stack is recorded only when the field still
        // holds its default marker or is empty, and recordTaskStack was called.
        if (mTaskStackStr != "empty_stack" && mTaskStackStr.isNotEmpty()) {
            futureTask.setTaskStack(mTaskStackStr)
        } else if (mRecordTaskStack) {

            futureTask.recordTaskStack()
        }

    }
}
