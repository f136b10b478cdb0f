/*
 * Routes the app's tasks through one object: init copies flags, logging, lifecycle hooks and pool
 * settings from ThreadLibInitParams, and it must run before anything reads threadLibInitParams or
 * mainThreadQueue. The execute* overload families wrap a Runnable, lambda or callable in a named
 * task object and funnel it into one of the shared XYThreadPools pools, returning that pool's
 * future. The Rx scheduler factories wrap those same pools. Main-thread helpers post to
 * mainHandler or add idle handlers. First-screen and app-background variants hand tasks to
 * FirstScreenManager or ThreadPoolTaskManager until that moment arrives, and typed delays wait on
 * an internal HandlerThread before submission.
 */
package com.lorvodex.utils.async

import android.app.Application
import android.content.Context
import android.os.AsyncTask
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.MessageQueue
import android.os.Process
import android.os.SystemClock
import android.util.Log
import com.lorvodex.thread_lib.apm.ThreadLibCallback
import com.lorvodex.thread_lib.apm.report_task.TaskReporter
import com.lorvodex.thread_lib.apm.task_info.TaskMonitor
import com.lorvodex.thread_lib.callback.AppLifecycle
import com.lorvodex.thread_lib.callback.DefaultThreadLibCallback
import com.lorvodex.thread_lib.callback.FirstScreenManager
import com.lorvodex.thread_lib.config.ThreadPoolConfig
import com.lorvodex.thread_lib.config.ThreadPoolConfigManager
import com.lorvodex.thread_lib.model.XYTaskPriority
import com.lorvodex.thread_lib.rxjava_compat.XhsExecutorScheduler
import com.lorvodex.thread_lib.task.TaskType
import com.lorvodex.thread_lib.task.ThreadPoolTaskManager
import com.lorvodex.thread_lib.task.XYBaseTask
import com.lorvodex.thread_lib.task.XYFutureTask
import com.lorvodex.thread_lib.task.XYFutureTaskConfig
import com.lorvodex.thread_lib.task.XYScheduledFutureTask
import com.lorvodex.thread_lib.task.XYTaskCallback
import com.lorvodex.thread_lib.thread_pool.LightThreadPoolExecutor
import com.lorvodex.thread_lib.thread_pool.XYExecutors
import com.lorvodex.thread_lib.thread_pool.XYThreadPools
import com.lorvodex.thread_lib.utils.ThreadLibSp
import com.lorvodex.thread_lib.utils.XYThreadHelper
import com.lorvodex.thread_lib.utils.XYThreadUtils
import com.lorvodex.thread_lib.utils.XhsThreadLog
import com.lorvodex.utils.ProcessManager
import com.lorvodex.utils.ThreadLibInitParams
import com.lorvodex.utils.adapter.XYUtilsCenter
import com.lorvodex.utils.async.conts.RunType
import com.lorvodex.utils.async.run.task.XYCallable
import com.lorvodex.utils.async.run.task.XYCallableWrapper
import com.lorvodex.utils.async.run.task.XYLambdaCallable
import com.lorvodex.utils.async.run.task.XYLambdaRunnable
import com.lorvodex.utils.async.run.task.XYRunnable
import com.lorvodex.utils.async.run.task.XYRunnableWrapper
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.Callable
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

/**
 * 线程调度统一入口
 */
object LightExecutor {
    /**
     * 全局配置开关，默认是0
     */
    @Volatile
    @JvmField
    var configFlag = 0
    /**
     * executeWhenAppBg and executeWhenAppBgForever read this to choose between running a task now
     * and waiting for ThreadPoolTaskManager's next background event. It is volatile so that a
     * value written on one thread is seen by submitters on other threads.
     */
    @Volatile
    @JvmField
    var isAppBg = false

    /**
     * 是否启用上报线程apm
     */
    @Volatile
    var reportThreadApm = false

    /**
     * 默认禁止上报线程池apm
     */
    @Volatile
    var reportThreadPoolApm = false

    /**
     * Set only by init. Reading it before init throws UninitializedPropertyAccessException, so
     * nothing earlier in startup may touch it.
     */
    lateinit var threadLibInitParams: ThreadLibInitParams

    /**
     * Maps a Runnable given to postOnThread or postDelayedOnThread to the id of the task built for
     * it, so cancelTask(Runnable) can find that task. Keys are held weakly and compared with
     * equals, so an entry can disappear once the caller no longer references its Runnable.
     */
    private val weakTaskIdMap: WeakHashMap<Runnable, Int> = WeakHashMap()
    /**
     * WeakHashMap has no locking of its own, and posting and cancelling can happen on different
     * threads, so the code reaches the map only through this synchronized wrapper.
     */
    private val safeTaskIdMap = Collections.synchronizedMap(weakTaskIdMap)

    // 关闭上报完整的 thread_lib 信息
    var CONFIG_VALUE_DISABLE_REPORT_FULL_INFO = 100
    // 标识记录创建Task的堆栈
    var CONFIG_VALUE_RECORD_TASK_CREATE_STACK = 99
    var THREAD_LIB_VERSION_CODE = 3
    // 实验开关，默认是1
    @Volatile
    @JvmField
    var expFlag = 1

    /**
     * 是否使用新线程池, true 是,默认是true
     */
    @Volatile
    @JvmField
    var use_new_thread_lib: Boolean = true

    /**
     * Starts as DefaultThreadLibCallback so that code running before init still has a callback to
     * use; init replaces it with the one from ThreadLibInitParams.
     */
    var threadLibCallback: ThreadLibCallback = DefaultThreadLibCallback


    /** 是否启用线程名重命名 */
    internal var enableThreadRename: Boolean = true

    /** 线程池配置参数总集合 */
    internal var threadPoolConfig: ThreadPoolConfig = ThreadPoolConfig()

    /**
     * Captured when the object first loads and overwritten by init, so after init it measures from
     * init. uptimeMillis counts milliseconds since boot and excludes time spent in deep sleep.
     */
    var appStartTime = SystemClock.uptimeMillis()

    var minWaitTimeForReportSentry = 1000L

    /**
     * init sets this to the main looper's queue. postIdleOnMainThread and its delayed variants add
     * handlers here, so calling them before init throws UninitializedPropertyAccessException.
     */
    lateinit var mainThreadQueue: MessageQueue

    @Volatile
    @JvmField
    var isMainProcess = false

    @Volatile
    @JvmField
    var mainProcessPid = 0

    /**
     * Full reporting stays on while configFlag is below CONFIG_VALUE_DISABLE_REPORT_FULL_INFO.
     * With the defaults, configFlag 0 or 99 reports, while 100 or 150 does not.
     */
    fun isEnableReport(): Boolean = configFlag < CONFIG_VALUE_DISABLE_REPORT_FULL_INFO

    /**
     * True only on an exact match. Configflag 99 records creation stacks and, being below 100,
     * still reports; 98 or 100 records no stacks.
     */
    fun needRecordTaskCreateStack(): Boolean = configFlag == CONFIG_VALUE_RECORD_TASK_CREATE_STACK

    /**
     * Exact, case-sensitive comparison with the configured short-IO pool name, so a prefix or any
     * other name gives false.
     */
    fun isShortIO(threadPoolName: String): Boolean {
        return threadPoolName == ThreadPoolConfigManager.SHORT_IO_THREADPOOL_NAME
    }

    /**
     * The steps run in dependency order. First come the debug flags, which the next branch reads.
     * Then the params, callback and log sink are stored before anything can report through them,
     * followed by the main queue and flags. Next come the context-dependent pieces: lifecycle
     * callbacks, shared preferences and monitors. Last, ProcessManager is initialised and pool
     * configuration is applied for this process.
     */
    fun init(application: Application, threadLibInitParams: ThreadLibInitParams) {
        XYUtilsCenter.isDebug = threadLibInitParams.isDebugMode
        XYUtilsCenter.isDebugApp = threadLibInitParams.isDebugApp
        // Debug mode logs the full params; otherwise only the two debug flags are logged, at info
        // level.
        if (XYUtilsCenter.isDebug) {
            XhsThreadLog.d("LightExecutor.init(), threadLibInitParams = $threadLibInitParams, configFlag = " +
                    "${threadLibInitParams.configFlag}, expFlag = ${threadLibInitParams.expFlag}")
        } else {
            XhsThreadLog.i("XYUtilsCenter.isDebugApp = ${XYUtilsCenter.isDebugApp}, XYUtilsCenter.isDebug = " +
                    "${XYUtilsCenter.isDebug}")
        }
        this.threadLibInitParams = threadLibInitParams
        // From here on, ThreadLibCallback users and XhsThreadLog output go to the implementations
        // the app supplied.
        threadLibCallback = threadLibInitParams.callback
        XhsThreadLog.customLog = threadLibInitParams.logImpl
        // The main looper's queue, whatever thread calls init (the app calls it from its plugin
        // thread). postIdleOnMainThread adds its handlers to this queue.
        mainThreadQueue = Looper.getMainLooper().queue
        // These copies feed isEnableReport, needRecordTaskCreateStack and expFlag readers. Until
        // this point they hold their declared defaults, 0 and 1.
        configFlag = threadLibInitParams.configFlag
        expFlag = threadLibInitParams.expFlag
        com.lorvodex.utils.XYUtilsCenter.init(application)
        // AppLifecycle receives Activity lifecycle events of this application from here on.
        XYUtilsCenter.application.registerActivityLifecycleCallbacks(AppLifecycle)
        XYUtilsCenter.callbackOpt = threadLibInitParams.expOptCallback
        AppLifecycle.mMainActivityFullName = threadLibInitParams.mainActivityFullName
        // A private SharedPreferences file named thread_lib, opened once here and held in
        // ThreadLibSp.
        ThreadLibSp.threadLibSp = application.getSharedPreferences("thread_lib", Context.MODE_PRIVATE)
        if (XYUtilsCenter.isDebugApp) {
            XhsThreadLog.d("LightExecutor.init(), threadLibInitParams = $threadLibInitParams, configFlag = " +
                    "${threadLibInitParams.configFlag}, expFlag = ${threadLibInitParams.expFlag}")
        }
        // Resets the start mark to the moment init runs, replacing the value captured when the
        // object loaded.
        appStartTime = SystemClock.uptimeMillis()
        TaskMonitor.init()
        TaskReporter.init()
        // ProcessManager is first given the package name and application, and only then asked
        // isMainProcess(), so the pool configuration applied next matches the process this init
        // runs in.
        ProcessManager.getInstance().init(application.packageName, application)
        ThreadPoolConfigManager.applyThreadPoolConfig(ProcessManager.getInstance().isMainProcess(), null, null)
        AppLifecycle.checkFirstScreen(application)
    }

    /**
     * 订阅idle事件，触发一次之后就会自动取消订阅。
     * 请慎重使用，仅在你非常确定此任务需要等待空闲时才执行的情况下，才更换这个方法。
     * 如果一直不空闲，一直得不到执行的话，就没意义了。
     *
     * 比较适合单次执行、对执行时机无感的任务。
     *
     * @return Observable<Unit> 在空闲时发出一次 Unit，dispose 时移除 idle 回调。
     */
    @Deprecated(message = "subscribeIdle方法已过时，不要使用，否则无法通过lint检测", level = DeprecationLevel.WARNING)
    @JvmStatic
    fun subscribeIdle(): Observable<Unit> {
        // PublishSubject does not replay: a subscriber that attaches after the idle callback has
        // fired receives nothing. The subject is never completed, so subscribers end their
        // subscription by disposing it.
        val observable = PublishSubject.create<Unit>()

        val runnable = Runnable {
            observable.onNext(Unit)
        }
        // Returning false tells the MessageQueue to drop this handler after one call, so each
        // subscribeIdle call emits at most one Unit.
        val idleHandler = MessageQueue.IdleHandler {
            runnable.run()
            false
        }
        // Added at call time, before anyone subscribes, to the calling thread's looper queue when
        // it has one, and otherwise to the main queue (see getQueue).
        getQueue().addIdleHandler(idleHandler)
        // Disposing before the queue goes idle removes the handler so it never fires; removing a
        // handler that has already run has no effect.
        return observable.doOnDispose {
            getQueue().removeIdleHandler(idleHandler)
        }
    }

    /**
     * 提交任务，默认执行IO任务
     *
     * 计算任务 > 短IO任务 > 长IO任务
     */
    @Deprecated(
            message = "execute方法已过时，不要使用，否则无法通过lint检测" +
                    "。请使用LightExecutor.executeXxx()方法替换，" +
                    "比如使用LightExecutor.executeComputation()，明确指明任务类型",
            level = DeprecationLevel.WARNING
    )
    @JvmStatic
    fun execute(
            task: XYRunnable,
            runType: RunType = RunType.IO
    ) {
        // XYThreadHelper picks the pool from the RunType, and the task runs with no callback at
        // NORMAL priority. The returned future is dropped, so the caller gets no handle to cancel
        // it.
        XYThreadHelper.getThreadPool(runType).execute(task, null, XYTaskPriority.NORMAL)
    }

    /**
     * 执行IO任务，一般用于长IO任务
     */
    @Deprecated(
            message = "executeIO方法已过时，不要使用，否则无法通过lint检测" +
                    "。请使用LightExecutor.executeShortIO()/LightExecutor.executeLongIO()方法替换",
            level = DeprecationLevel.WARNING
    )
    @JvmStatic
    fun executeIO(task: XYRunnable) {
        execute(task, RunType.IO)
    }
    /**
     *
     * @param runnable XYRunnable
     * @param runType RunType
     */
    @Deprecated(
            message = "submit方法已过时，不要使用，否则无法通过lint检测。请使用LightExecutor.executeXxx()方法替换",
            level = DeprecationLevel.WARNING
    )
    @JvmStatic
    fun submit(runnable: XYRunnable, runType: RunType): XYFutureTask<Unit> {
        // Like execute, but returns the future so the caller can wait on the task or cancel it.
        return XYThreadHelper.getThreadPool(runType).execute(runnable, null, XYTaskPriority.NORMAL)
    }
    @Deprecated(
            message = "submit方法已过时，不要使用，否则无法通过lint检测。请使用LightExecutor.executeXxx()方法替换",
            level = DeprecationLevel.WARNING
    )
    @JvmStatic
    fun <V> submit(callable: XYCallable<V>, runType: RunType): XYFutureTask<V> {
        // This overload takes only the callable, so whatever defaults that pool's
        // execute(callable) has apply.
        return XYThreadHelper.getThreadPool(runType).execute(callable)
    }

    /** 创建一个 HandlerThread */
    @JvmStatic
    fun createHandlerThread(threadName: String, priority: Int = Process.THREAD_PRIORITY_BACKGROUND): HandlerThread {
        // Returned unstarted: call start() before getLooper() or before building a Handler on it.
        // The priority defaults to background, which is lower than the default for app threads.
        return HandlerThread(threadName, priority)
    }

    /**
     * A thread without a looper gets the main queue instead, and idle callbacks registered through
     * it then fire on the main thread.
     */
    private fun getQueue() = Looper.myLooper()?.queue ?: mainHandler.looper.queue

    @Deprecated("single()方法已过时，不要使用，否则无法通过lint检测", level = DeprecationLevel.WARNING)
    @JvmStatic
    fun single(): Scheduler = Schedulers.single()

    /**
     * Each scheduler factory builds a new XhsExecutorScheduler on every call, but the pool
     * underneath is a shared XYThreadPools instance, so schedulers from separate calls compete for
     * the same pool.
     */
    @JvmStatic
    fun serial(): Scheduler = XhsExecutorScheduler(XYThreadPools.THREAD_POOL_EXECUTOR_FOR_SERIAL, false)

    @JvmStatic
    fun bg(): Scheduler = XhsExecutorScheduler(XYThreadPools.THREAD_POOL_EXECUTOR_FOR_BG, false)


    /**
     * Schedules onto the same short-IO pool as shortIo().
     */
    @Deprecated(message = "io()方法已过时，不要使用，否则无法通过lint检测。可以用shortIo()或者longIo()代替", level = DeprecationLevel.WARNING)
    @JvmStatic
    fun io(): Scheduler = XhsExecutorScheduler(XYThreadPools.THREAD_POOL_EXECUTOR_FOR_SHORT_IO, false)

    @JvmStatic
    fun shortIo(): Scheduler = XhsExecutorScheduler(XYThreadPools.THREAD_POOL_EXECUTOR_FOR_SHORT_IO, false)

    @JvmStatic
    fun longIo(): Scheduler = XhsExecutorScheduler(XYThreadPools.THREAD_POOL_EXECUTOR_FOR_LONG_IO, false)

    @JvmStatic
    fun computation(): Scheduler = XhsExecutorScheduler(XYThreadPools.THREAD_POOL_EXECUTOR_FOR_COMPUTE, false)

    @JvmStatic
    fun immediate(): Scheduler = XhsExecutorScheduler(XYThreadPools.THREAD_POOL_EXECUTOR_FOR_IMMEDIATE, false)

    @JvmStatic
    fun newThread(): Scheduler = XhsExecutorScheduler(XYThreadPools.THREAD_POOL_EXECUTOR_FOR_NEW_THREAD_TASK, false)

    @JvmStatic
    fun network(): Scheduler = XhsExecutorScheduler(XYThreadPools.THREAD_POOL_EXECUTOR_FOR_SKYNET, false)

    /**
     * Wraps a pool the caller supplies, the same way the fixed factories wrap the shared pools.
     */
    @JvmStatic
    fun createScheduler(threadPool: LightThreadPoolExecutor<*>): Scheduler {
        return XhsExecutorScheduler(threadPool, false)
    }

    /**
     * Also the short-IO pool, like io() and shortIo().
     */
    @Deprecated(message = "createScheduler()方法已过时，不要使用，否则无法通过lint检测", level = DeprecationLevel.WARNING)
    @JvmStatic
    fun createScheduler(): Scheduler = XhsExecutorScheduler(XYThreadPools.THREAD_POOL_EXECUTOR_FOR_SHORT_IO, false)

    /**
     * Same immediate pool as immediate().
     */
    @Deprecated(message = "createHighScheduler()方法已过时，不要使用，否则无法通过lint检测", level = DeprecationLevel.WARNING)
    @JvmStatic
    fun createHighScheduler(): Scheduler = XhsExecutorScheduler(XYThreadPools.THREAD_POOL_EXECUTOR_FOR_IMMEDIATE, false)


    /**
     * 串行执行的任务，按任务入队的顺序执行
     */
    @JvmStatic
    @JvmOverloads
    fun executeSerial(
            taskName: String,
            task: Runnable,
            callback: XYTaskCallback<Unit>? = null,
            priority: XYTaskPriority = XYTaskPriority.NORMAL,
            callbackOnMainThread: Boolean = true
    ): XYFutureTask<Unit> {
        // A plain Runnable is wrapped in XYRunnableWrapper to carry taskName. Every executeSerial
        // form ends in the XYRunnable or XYCallable overload below.
        return executeSerial(XYRunnableWrapper(task, taskName), callback, priority, callbackOnMainThread)
    }

    @JvmStatic
    fun executeSerial(taskName: String, task: () -> Unit): XYFutureTask<Unit> {
        // The defaulted lambda overload lacks @JvmOverloads, so this two-argument form gives Java
        // callers a short call. Passing null selects that overload with NORMAL priority and
        // callbackOnMainThread true.
        return executeSerial(taskName, task, null)
    }

    @JvmStatic
    fun executeSerial(
            taskName: String,
            task: () -> Unit,
            callback: XYTaskCallback<Unit>? = null,
            priority: XYTaskPriority = XYTaskPriority.NORMAL,
            callbackOnMainThread: Boolean = true
    ): XYFutureTask<Unit> {
        // Lambdas become XYLambdaRunnable, the lambda counterpart of XYRunnableWrapper.
        return executeSerial(XYLambdaRunnable(task, taskName), callback, priority, callbackOnMainThread)
    }

    @JvmStatic
    @JvmOverloads
    fun executeSerial(
            task: XYRunnable,
            callback: XYTaskCallback<Unit>? = null,
            priority: XYTaskPriority = XYTaskPriority.NORMAL,
            callbackOnMainThread: Boolean = true
    ): XYFutureTask<Unit> {
        // Funnel for serial Runnables. Defaults are no callback, NORMAL priority and
        // callbackOnMainThread true. The returned XYFutureTask carries the mTaskId that
        // cancelTask(Int) uses.
        return XYThreadPools.THREAD_POOL_EXECUTOR_FOR_SERIAL.execute(task, callback, priority, callbackOnMainThread)
    }
    @JvmStatic
    @JvmOverloads
    fun <V> executeSerial(
            task: XYCallable<V>,
            callback: XYTaskCallback<V>? = null,
            priority: XYTaskPriority = XYTaskPriority.NORMAL,
            callbackOnMainThread: Boolean = true
    ): XYFutureTask<V> {
        // Result-bearing variant: the future's type follows the callable's V, and the callback
        // receives the same V.
        return XYThreadPools.THREAD_POOL_EXECUTOR_FOR_SERIAL.execute(task, callback, priority, callbackOnMainThread)
    }

    @JvmStatic
    fun <R> executeSerialWithResult(
            taskName: String,
            task: () -> R
    ): XYFutureTask<R> {
        // Wraps the lambda as an XYLambdaCallable and keeps every default: no callback, NORMAL
        // priority.
        return executeSerial(XYLambdaCallable(task, taskName))
    }

    /**
     * 在后台线程池执行任务
     */
    @JvmStatic
    @JvmOverloads
    fun executeBackground(
            taskName: String,
            task: Runnable,
            callback: XYTaskCallback<Unit>? = null,
            priority: XYTaskPriority = XYTaskPriority.NORMAL,
            callbackOnMainThread: Boolean = true
    ): XYFutureTask<Unit> {
        return executeBackground(XYRunnableWrapper(task, taskName), callback, priority, callbackOnMainThread)
    }

    @JvmStatic
    fun executeBackground(taskName: String, task: () -> Unit): XYFutureTask<Unit> {
        return executeBackground(taskName, task, null)
    }

    @JvmStatic
    fun executeBackground(
            taskName: String,
            task: () -> Unit,
            callback: XYTaskCallback<Unit>? = null,
            priority: XYTaskPriority = XYTaskPriority.NORMAL,
            callbackOnMainThread: Boolean = true
    ): XYFutureTask<Unit> {
        return executeBackground(XYLambdaRunnable(task, taskName), callback, priority, callbackOnMainThread)
    }

    @JvmStatic
    @JvmOverloads
    fun executeBackground(
            task: XYRunnable,
            callback: XYTaskCallback<Unit>? = null,
            priority: XYTaskPriority = XYTaskPriority.NORMAL,
            callbackOnMainThread: Boolean = true
    ): XYFutureTask<Unit> {
        // Background-pool funnel. It has the same defaults and future as the serial funnel; only
        // the target pool differs.
        return XYThreadPools.THREAD_POOL_EXECUTOR_FOR_BG.execute(task, callback, priority, callbackOnMainThread)
    }
    @JvmStatic
    @JvmOverloads
    fun <V> executeBackground(
            task: XYCallable<V>,
            callback: XYTaskCallback<V>? = null,
            priority: XYTaskPriority = XYTaskPriority.NORMAL,
            callbackOnMainThread: Boolean = true
    ): XYFutureTask<V> {
        return XYThreadPools.THREAD_POOL_EXECUTOR_FOR_BG.execute(task, callback, priority, callbackOnMainThread)
    }

    @JvmStatic
    fun <R> executeBackgroundlWithResult(
            taskName: String,
            task: () -> R
    ): XYFutureTask<R> {
        // Background counterpart of executeSerialWithResult.
        return executeBackground(XYLambdaCallable(task, taskName))
    }

    /**
     * 短IO任务，必须是 快执行 或 不阻塞 的任务，这样可以保证重要任务的执行速度。
     * 如果任务无法保证上面中的任意一个，请使用 executeLongIO 方法，执行长IO任务。
     */
    @JvmStatic
    @JvmOverloads
    fun executeShortIO(
            taskName: String,
            task: Runnable,
            callback: XYTaskCallback<Unit>? = null,
            priority: XYTaskPriority = XYTaskPriority.NORMAL,
            callbackOnMainThread: Boolean = true
    ): XYFutureTask<Unit> {
        return executeShortIO(XYRunnableWrapper(task, taskName), callback, priority, callbackOnMainThread)
    }

    @JvmStatic
    fun executeShortIO(taskName: String, task: () -> Unit): XYFutureTask<Unit> {
        // The null callback selects the lambda overload above, with its defaults.
        return executeShortIO(taskName, task, null)
    }

    @JvmStatic
    fun executeShortIO(
            taskName: String,
            task: () -> Unit,
            callback: XYTaskCallback<Unit>? = null,
            priority: XYTaskPriority = XYTaskPriority.NORMAL,
            callbackOnMainThread: Boolean = true
    ): XYFutureTask<Unit> {
        return executeShortIO(XYLambdaRunnable(task, taskName), callback, priority, callbackOnMainThread)
    }

    @JvmStatic
    @JvmOverloads
    fun executeShortIO(
            task: XYRunnable,
            callback: XYTaskCallback<Unit>? = null,
            priority: XYTaskPriority = XYTaskPriority.NORMAL,
            callbackOnMainThread: Boolean = true
    ): XYFutureTask<Unit> {
        // Short-IO funnel with the same defaults as the other funnels.
        return XYThreadPools.THREAD_POOL_EXECUTOR_FOR_SHORT_IO.execute(task, callback, priority, callbackOnMainThread)
    }
    @JvmStatic
    @JvmOverloads
    fun <V> executeShortIO(
            task: XYCallable<V>,
            callback: XYTaskCallback<V>? = null,
            priority: XYTaskPriority = XYTaskPriority.NORMAL,
            callbackOnMainThread: Boolean = true
    ): XYFutureTask<V> {
        return XYThreadPools.THREAD_POOL_EXECUTOR_FOR_SHORT_IO.execute(task, callback, priority, callbackOnMainThread)
    }
    @JvmStatic
    fun <R> executeShortIOWithResult(taskName: String, task: () -> R): XYFutureTask<R> {
        return executeShortIO(XYLambdaCallable(task, taskName))
    }

    @JvmStatic
    @JvmOverloads
    fun executeLongIO(
            taskName: String,
            task: Runnable,
            callback: XYTaskCallback<Unit>? = null,
            priority: XYTaskPriority = XYTaskPriority.NORMAL,
            callbackOnMainThread: Boolean = true
    ): XYFutureTask<Unit> {
        return executeLongIO(XYRunnableWrapper(task, taskName), callback, priority, callbackOnMainThread)
    }

    @JvmStatic
    fun executeLongIO(taskName: String, task: () -> Unit): XYFutureTask<Unit> {
        return executeLongIO(taskName, task, null)
    }

    @JvmStatic
    fun executeLongIO(
            taskName: String,
            task: () -> Unit,
            callback: XYTaskCallback<Unit>? = null,
            priority: XYTaskPriority = XYTaskPriority.NORMAL,
            callbackOnMainThread: Boolean = true
    ): XYFutureTask<Unit> {
        return executeLongIO(XYLambdaRunnable(task, taskName), callback, priority, callbackOnMainThread)
    }

    /**
     * A Kotlin call with only an XYRunnable resolves here, because a candidate that needs no
     * defaults is preferred, and it returns no future. Its null argument then selects the
     * defaulted overload below.
     */
    @JvmStatic
    fun executeLongIO(task: XYRunnable) {
        executeLongIO(task, null)
    }

    @JvmStatic
    @JvmOverloads
    fun executeLongIO(
            task: XYRunnable,
            callback: XYTaskCallback<Unit>? = null,
            priority: XYTaskPriority = XYTaskPriority.NORMAL,
            callbackOnMainThread: Boolean = true
    ): XYFutureTask<Unit> {
        // Long-IO funnel, for work that may block or run long and so does not belong in short IO.
        return XYThreadPools.THREAD_POOL_EXECUTOR_FOR_LONG_IO.execute(task, callback, priority, callbackOnMainThread)
    }
    @JvmStatic
    @JvmOverloads
    fun <V> executeLongIO(
            task: XYCallable<V>,
            callback: XYTaskCallback<V>? = null,
            priority: XYTaskPriority = XYTaskPriority.NORMAL,
            callbackOnMainThread: Boolean = true
    ): XYFutureTask<V> {
        return XYThreadPools.THREAD_POOL_EXECUTOR_FOR_LONG_IO.execute(task, callback, priority, callbackOnMainThread)
    }
    @JvmStatic
    fun <R> executeLongIOWithResult(taskName: String, task: () -> R): XYFutureTask<R> {
        return executeLongIO(XYLambdaCallable(task, taskName))
    }

    @JvmStatic
    @JvmOverloads
    fun executeCompute(
            taskName: String,
            task: Runnable,
            callback: XYTaskCallback<Unit>? = null,
            priority: XYTaskPriority = XYTaskPriority.NORMAL,
            callbackOnMainThread: Boolean = true
    ): XYFutureTask<Unit> {
        return executeCompute(XYRunnableWrapper(task, taskName), callback, priority, callbackOnMainThread)
    }
    @JvmStatic
    fun executeCompute(taskName: String, task: () -> Unit): XYFutureTask<Unit> {
        return executeCompute(taskName, task, null)
    }
    @JvmStatic
    fun executeCompute(
            taskName: String,
            task: () -> Unit,
            callback: XYTaskCallback<Unit>? = null,
            priority: XYTaskPriority = XYTaskPriority.NORMAL,
            callbackOnMainThread: Boolean = true
    ): XYFutureTask<Unit> {
        return executeCompute(XYLambdaRunnable(task, taskName), callback, priority, callbackOnMainThread)
    }

    @JvmStatic
    @JvmOverloads
    fun executeCompute(
            task: XYRunnable,
            callback: XYTaskCallback<Unit>? = null,
            priority: XYTaskPriority = XYTaskPriority.NORMAL,
            callbackOnMainThread: Boolean = true
    ): XYFutureTask<Unit> {
        // Compute-pool funnel with the usual defaults.
        return XYThreadPools.THREAD_POOL_EXECUTOR_FOR_COMPUTE.execute(task, callback, priority, callbackOnMainThread)
    }
    @JvmStatic
    @JvmOverloads
    fun <V> executeCompute(
            task: XYCallable<V>,
            callback: XYTaskCallback<V>? = null,
            priority: XYTaskPriority = XYTaskPriority.NORMAL,
            callbackOnMainThread: Boolean = true
    ): XYFutureTask<V> {
        return XYThreadPools.THREAD_POOL_EXECUTOR_FOR_COMPUTE.execute(task, callback, priority, callbackOnMainThread)
    }
    @JvmStatic
    fun <R> executeComputeWithResult(taskName: String, task: () -> R): XYFutureTask<R> {
        return executeCompute(XYLambdaCallable(task, taskName))
    }

    @JvmStatic
    @JvmOverloads
    fun executeImmediate(
            taskName: String,
            task: Runnable,
            callback: XYTaskCallback<Unit>? = null,
            priority: XYTaskPriority = XYTaskPriority.NORMAL,
            callbackOnMainThread: Boolean = true
    ): XYFutureTask<Unit> {
        return executeImmediate(XYRunnableWrapper(task, taskName), callback, priority, callbackOnMainThread)
    }

    @JvmStatic
    fun executeImmediate(taskName: String, task: () -> Unit): XYFutureTask<Unit> {
        return executeImmediate(taskName, task, null)
    }

    @JvmStatic
    fun executeImmediate(
            taskName: String,
            task: () -> Unit,
            callback: XYTaskCallback<Unit>? = null,
            priority: XYTaskPriority = XYTaskPriority.NORMAL,
            callbackOnMainThread: Boolean = true
    ): XYFutureTask<Unit> {
        return executeImmediate(XYLambdaRunnable(task, taskName), callback, priority, callbackOnMainThread)
    }
    /**
     * A Kotlin call with only an XYRunnable resolves here rather than to the defaulted overload.
     * It goes through the deprecated execute with RunType.IMMEDIATE, so XYThreadHelper picks the
     * pool and no future is returned. execute(task, TaskType.IMMEDIATE) also lands here.
     */
    @JvmStatic
    fun executeImmediate(command: XYRunnable) {
        return execute(command, RunType.IMMEDIATE)
    }

    @JvmStatic
    @JvmOverloads
    fun executeImmediate(
            task: XYRunnable,
            callback: XYTaskCallback<Unit>? = null,
            priority: XYTaskPriority = XYTaskPriority.NORMAL,
            callbackOnMainThread: Boolean = true
    ): XYFutureTask<Unit> {
        // Immediate-pool funnel, reached when a callback, priority or flag is passed.
        return XYThreadPools.THREAD_POOL_EXECUTOR_FOR_IMMEDIATE.execute(task, callback, priority, callbackOnMainThread)
    }
    @JvmStatic
    @JvmOverloads
    fun <V> executeImmediate(
            task: XYCallable<V>,
            callback: XYTaskCallback<V>? = null,
            priority: XYTaskPriority = XYTaskPriority.NORMAL,
            callbackOnMainThread: Boolean = true
    ): XYFutureTask<V> {
        return XYThreadPools.THREAD_POOL_EXECUTOR_FOR_IMMEDIATE.execute(task, callback, priority, callbackOnMainThread)
    }
    @JvmStatic
    fun <R> executeImmediateWithResult(taskName: String, task: () -> R): XYFutureTask<R> {
        return executeImmediate(XYLambdaCallable(task, taskName))
    }

    @JvmStatic
    @JvmOverloads
    fun executeOnNewThread(
            taskName: String,
            task: Runnable,
            callback: XYTaskCallback<Unit>? = null,
            priority: XYTaskPriority = XYTaskPriority.NORMAL,
            callbackOnMainThread: Boolean = true
    ): XYFutureTask<Unit> {
        return executeOnNewThread(XYRunnableWrapper(task, taskName), callback, priority, callbackOnMainThread)
    }

    @JvmStatic
    fun executeOnNewThread(taskName: String, task: () -> Unit): XYFutureTask<Unit> {
        return executeOnNewThread(taskName, task, null)
    }

    @JvmStatic
    fun executeOnNewThread(
            taskName: String,
            task: () -> Unit,
            callback: XYTaskCallback<Unit>? = null,
            priority: XYTaskPriority = XYTaskPriority.NORMAL,
            callbackOnMainThread: Boolean = true
    ): XYFutureTask<Unit> {
        return executeOnNewThread(XYLambdaRunnable(task, taskName), callback, priority, callbackOnMainThread)
    }

    @JvmStatic
    @JvmOverloads
    fun executeOnNewThread(
            task: XYRunnable,
            callback: XYTaskCallback<Unit>? = null,
            priority: XYTaskPriority = XYTaskPriority.NORMAL,
            callbackOnMainThread: Boolean = true
    ): XYFutureTask<Unit> {
        // New-thread pool funnel with the usual defaults.
        return XYThreadPools.THREAD_POOL_EXECUTOR_FOR_NEW_THREAD_TASK.execute(task, callback, priority, callbackOnMainThread)
    }
    @JvmStatic
    @JvmOverloads
    fun <V> executeOnNewThread(
            task: XYCallable<V>,
            callback: XYTaskCallback<V>? = null,
            priority: XYTaskPriority = XYTaskPriority.NORMAL,
            callbackOnMainThread: Boolean = true
    ): XYFutureTask<V> {
        Log.v("XhsThread", "executeOnNewThread-1")
        return XYThreadPools.THREAD_POOL_EXECUTOR_FOR_NEW_THREAD_TASK.execute(task, callback, priority, callbackOnMainThread)
    }
    @JvmStatic
    fun <R> executeOnNewThreadWithResult(taskName: String, task: () -> R): XYFutureTask<R> {
        return executeOnNewThread(XYLambdaCallable(task, taskName))
    }

    @JvmStatic
    fun executeDelay(
            taskName: String,
            task: Runnable,
            delayMillis: Long
    ): XYScheduledFutureTask<Unit> {
        return executeDelay(XYRunnableWrapper(task, taskName), delayMillis)
    }

    @JvmStatic
    fun executeDelay(
            taskName: String,
            delayMillis: Long,
            task: () -> Unit
    ): XYScheduledFutureTask<Unit> {
        return executeDelay(XYLambdaRunnable(task, taskName), delayMillis)
    }

    @JvmStatic
    @JvmOverloads
    fun executeDelay(
            task: XYRunnable,
            delayMillis: Long = 0
    ): XYScheduledFutureTask<Unit> {
        // Scheduled pool: the task is handed over now and runs after delayMillis, which defaults
        // to 0. The XYScheduledFutureTask can be cancelled before it fires. The TaskType-based
        // executeDelay below works differently: it submits only after the delay.
        return XYThreadPools.THREAD_POOL_EXECUTOR_FOR_SCHEDULED.schedule(task, delayMillis, TimeUnit.MILLISECONDS)
    }

    @JvmStatic
    fun executeAtFixedRate(
            taskName: String,
            task: Runnable,
            initialDelayMillis: Long,
            periodMillis: Long
    ): XYScheduledFutureTask<Unit> {
        return executeAtFixedRate(XYRunnableWrapper(task, taskName), initialDelayMillis, periodMillis)
    }

    @JvmStatic
    fun executeAtFixedRate(
            taskName: String,
            initialDelayMillis: Long,
            periodMillis: Long,
            task: () -> Unit
    ): XYScheduledFutureTask<Unit> {
        return executeAtFixedRate(XYLambdaRunnable(task, taskName), initialDelayMillis, periodMillis)
    }

    @JvmStatic
    fun executeAtFixedRate(
            task: XYRunnable,
            initialDelayMillis: Long,
            periodMillis: Long
    ): XYScheduledFutureTask<Unit> {
        // Repeating task on the scheduled pool; both times are in milliseconds. Stop it through
        // the returned task or its mTaskId.
        return XYThreadPools.THREAD_POOL_EXECUTOR_FOR_SCHEDULED.scheduleAtFixedRate(task, initialDelayMillis, periodMillis, TimeUnit.MILLISECONDS)
    }
    @JvmStatic
    @JvmOverloads
    fun executeWithFixedDelay(
            taskName: String,
            task: Runnable,
            initialDelayMillis: Long,
            delayMillis: Long = 0
    ): XYScheduledFutureTask<Unit> {
        // Here delayMillis defaults to 0, while initialDelayMillis has no default.
        return executeWithFixedDelay(XYRunnableWrapper(task, taskName), initialDelayMillis, delayMillis)
    }
    @JvmStatic
    @JvmOverloads
    fun executeWithFixedDelay(
            taskName: String,
            initialDelayMillis: Long,
            delayMillis: Long = 0,
            task: () -> Unit
    ): XYScheduledFutureTask<Unit> {
        return executeWithFixedDelay(XYLambdaRunnable(task, taskName), initialDelayMillis, delayMillis)
    }

    @JvmStatic
    fun executeWithFixedDelay(
            task: XYRunnable,
            initialDelayMillis: Long,
            delayMillis: Long
            ): XYScheduledFutureTask<Unit> {
        return XYThreadPools.THREAD_POOL_EXECUTOR_FOR_SCHEDULED.scheduleWithFixedDelay(task, initialDelayMillis, delayMillis, TimeUnit.MILLISECONDS)
    }

    fun executeOnThreadPool(
            taskName: String,
            threadPool: LightThreadPoolExecutor<*>,
            task: () -> Unit
    ): XYFutureTask<Unit> = threadPool.execute(XYLambdaRunnable(task, taskName), null, XYTaskPriority.NORMAL)

    fun executeOnThreadPool(
            taskName: String,
            threadPool: LightThreadPoolExecutor<*>,
            r: Runnable
    ): XYFutureTask<Unit> = threadPool.execute(XYRunnableWrapper(r, taskName), null, XYTaskPriority.NORMAL)
    /**
     * Only this form takes a callback. A plain Callable is wrapped by XYCallableWrapper to carry
     * taskName.
     */
    fun <V> executeOnThreadPool(
            taskName: String,
            threadPool: LightThreadPoolExecutor<*>,
            callable: Callable<V>,
            callback: XYTaskCallback<V>? = null
    ): XYFutureTask<V>  = threadPool.execute(XYCallableWrapper(callable, taskName), callback, XYTaskPriority.NORMAL)

    /**
     * Builds a fresh fixed pool through XYExecutors on every call, sized by coreThreadPoolSize,
     * and submits one task to it.
     */
    fun executeOnFixedThreadPoolOnlyForTest(taskName: String, coreThreadPoolSize: Int, task: () -> Unit): XYFutureTask<Unit> =
            XYExecutors.newFixedThreadPoolOnlyForTest("aaaa", coreThreadPoolSize)
            .execute(
                    XYLambdaRunnable(task, taskName), null, XYTaskPriority.NORMAL
            )

    @Deprecated(message = "executeSerial方法已过时，不要使用，否则无法通过lint检测。可以使用其它LightExecutor.executeSerial()方法替换", level = DeprecationLevel.WARNING)
    @JvmStatic
    fun executeSerial(taskName: String, task: XYRunnable) {
        executeSerial(task)
    }

    /**
     * 若 App 已在后台，立即在后台线程池执行 [task]，否则在 App 进入后台时执行一次。
     */
    @JvmStatic
    fun executeWhenAppBg(
            taskName: String,
            task: () -> Unit
    ) {
        // isAppBg is read once. If the app is already in background, the task goes straight to the
        // background pool. Otherwise a one-shot XYRunnable is registered, and its execute()
        // submits the task to the background pool when that event fires.
        if (isAppBg) {
            executeBackground(taskName, task)
        } else {
            ThreadPoolTaskManager.addAppBackgroundTaskOnce(object : XYRunnable(taskName) {
                override fun execute() {
                    executeBackground(taskName, task)
                }
            })
        }
    }

    /**
     * 若 App 已在后台，立即按 [taskType] 执行 [task]，否则在 App 进入后台时执行一次。
     */
    @JvmStatic
    fun executeWhenAppBg(
            taskName: String,
            taskType: TaskType,
            task: () -> Unit
    ) {
        // Same decision as above, but the lambda is converted to a Runnable, wrapped with
        // taskName, and dispatched by taskType through execute(XYRunnable, TaskType). That call
        // throws for an unlisted type.
        if (isAppBg) {
            execute(XYRunnableWrapper(task, taskName), taskType)
        } else {
            ThreadPoolTaskManager.addAppBackgroundTaskOnce(object : XYRunnable(taskName) {
                override fun execute() {
                    execute(XYRunnableWrapper(task, taskName), taskType)
                }
            })
        }
    }

    /**
     * 若 App 已在后台，立即在后台线程池执行 [task]，并且之后每次 App 进入后台时都会执行。
     *
     * @see [executeWhenAppBgForever] 与 [executeWhenAppBg] 的区别，后者的任务只会执行一次，
     * [executeWhenAppBgForever] 的任务会一直执行
     */
    @JvmStatic
    fun executeWhenAppBgForever(
            taskName: String,
            task: () -> Unit
    ) {
        // There is no else here. When the app is already in background, the task runs now and is
        // also registered, so it runs again at every later move to background. For example, called
        // while backgrounded, then foregrounded and backgrounded twice, the task runs three times.
        if (isAppBg) {
            executeBackground(taskName, task)
        }

        ThreadPoolTaskManager.addAppBackgroundTaskForever(object : XYRunnable(taskName) {
            override fun execute() {
                executeBackground(taskName, task)
            }
        })
    }
    /**
     * 若 App 已在后台，立即按 [taskType] 执行 [task]，并且之后每次 App 进入后台时都会执行。
     *
     * @see [executeWhenAppBgForever] 与 [executeWhenAppBg] 的区别，后者的任务只会执行一次，
     * [executeWhenAppBgForever] 的任务会一直执行
     */
    @JvmStatic
    fun executeWhenAppBgForever(
            taskName: String,
            taskType: TaskType,
            task: () -> Unit
    ) {
        // Same run-now-and-register pattern, with dispatch by taskType.
        if (isAppBg) {
            execute(XYRunnableWrapper(task, taskName), taskType)
        }

        ThreadPoolTaskManager.addAppBackgroundTaskForever(object : XYRunnable(taskName) {
            override fun execute() {
                execute(XYRunnableWrapper(task, taskName), taskType)
            }
        })
    }


    /**
     * 在主线程执行，延时请使用 [postDelayed]
     */
    @JvmStatic
    fun post(r: Runnable) {
        // Thin alias over postOnMainThread; postDelayed and postIdle below are aliases in the same
        // way.
        postOnMainThread(r)
    }

    @JvmStatic
    fun postDelayed(r: Runnable, delayMillis: Long) {
        postDelayedOnMainThread(r, delayMillis)
    }

    @JvmStatic
    fun postIdle(r: Runnable) {
        postIdleOnMainThread(r)
    }

    @JvmStatic
    fun postOnMainThread(r: Runnable) {
        // Always posts, even from the main thread, so r runs on a later turn of the loop and never
        // inline. runOnMainThread, by contrast, runs inline there.
        mainHandler.post(r)
    }

    @JvmStatic
    fun postDelayedOnMainThread(r: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(r, delayMillis)
    }
    @JvmStatic
    fun postDelayedOnMainThread(delayMillis: Long, r: () -> Unit) {
        // Wraps r in a new Runnable, so mainHandler.removeCallbacks cannot target this post
        // afterwards.
        mainHandler.postDelayed({r()}, delayMillis)
    }


    @JvmStatic
    fun postAfterFirstScreen(r: Runnable) {
        // hasFirstScreenShown is read once. When true, the task is posted now. Otherwise
        // FirstScreenManager keeps it as a MAIN_THREAD task with zero delay, under the name
        // mainTask.
        if (FirstScreenManager.hasFirstScreenShown) {
            postOnMainThread(r)
        } else {
            FirstScreenManager.addPendingTask(XYRunnableWrapper(r, "mainTask"), TaskType.MAIN_THREAD, 0L)
        }
    }
    @JvmStatic
    fun postAfterFirstScreen(r: () -> Unit) {
        if (FirstScreenManager.hasFirstScreenShown) {
            postOnMainThread(XYLambdaRunnable(r, "mainTask"))
        } else {
            FirstScreenManager.addPendingTask(XYLambdaRunnable(r, "mainTask"), TaskType.MAIN_THREAD, 0L)
        }
    }


    @JvmStatic
    fun postDelayedAfterFirstScreen(r: () -> Unit, delayMillis: Long) {
        // Same as postAfterFirstScreen, but delayMillis is passed on: the task is either posted
        // now with that delay or stored with it until first screen.
        if (FirstScreenManager.hasFirstScreenShown) {
            postDelayedOnMainThread(XYLambdaRunnable(r, "mainTask"), delayMillis)
        } else {
            FirstScreenManager.addPendingTask(XYLambdaRunnable(r, "mainTask"), TaskType.MAIN_THREAD, delayMillis)
        }
    }

    @JvmStatic
    fun postDelayedAfterFirstScreen(r: Runnable, delayMillis: Long) {
        if (FirstScreenManager.hasFirstScreenShown) {
            postDelayedOnMainThread(r, delayMillis)
        } else {
            FirstScreenManager.addPendingTask(XYRunnableWrapper(r, "mainTask"), TaskType.MAIN_THREAD, delayMillis)
        }
    }


    @JvmStatic
    fun postIdleOnMainThread(r: () -> Unit): MessageQueue.IdleHandler {
       // The idle handler goes onto the main queue from whatever thread calls this;
       // MessageQueue.addIdleHandler accepts calls from any thread. init must have set
       // mainThreadQueue first.
       val idleHandler =  MessageQueue.IdleHandler {
            r()
            // return false 意味着只触发一次，return true，意味着无后续任务时会继续多次触发
            false
        }
        mainThreadQueue.addIdleHandler(idleHandler)
        // Returned so the caller can pass it to mainThreadQueue.removeIdleHandler before it fires.
        return idleHandler
    }

    @JvmStatic
    fun postIdleOnMainThread(r: Runnable): MessageQueue.IdleHandler {
        val idleHandler = MessageQueue.IdleHandler {
            r.run()
            false
        }
        mainThreadQueue.addIdleHandler(idleHandler)
        return idleHandler
    }


    @JvmStatic
    fun postIdleDelayedOnMainThread(delayMillis: Long, r: () -> Unit) {
        // After delayMillis, the idle handler is registered from the main thread. The handler that
        // call returns is discarded, so a handler registered this way cannot be removed.
        mainHandler.postDelayed({
            postIdleOnMainThread(r)
        }, delayMillis)
    }

    @JvmStatic
    fun postIdleDelayed(r: Runnable, delayMillis: Long) {
        // Resolves to the Runnable overload of postIdleDelayedOnMainThread.
        postIdleDelayedOnMainThread(r, delayMillis)
    }

    @JvmStatic
    fun postIdleDelayedOnMainThread(r: Runnable, delayMillis: Long) {
        mainHandler.postDelayed({
            postIdleOnMainThread(r)
        }, delayMillis)
    }


    /**
     * 在短IO线程池执行，延时请使用 postDelayedOnThread
     */
    fun postOnThread(taskName: String, r: Runnable) {
        // Stores the new task's id under r. Posting the same r twice keeps only the latest id, so
        // cancelTask(r) then reaches only the second task.
        safeTaskIdMap[r] = executeShortIO(taskName, r).mTaskId
    }
    fun postDelayedOnThread(taskName: String, r: Runnable, delayMillis: Long) {
        // Same bookkeeping for the scheduled-pool variant, keyed by r.
        executeDelay(taskName, r, delayMillis).also {
            safeTaskIdMap[r] = it.mTaskId
        }
    }

    fun removeTask(r: Runnable) {
        cancelTask(r)
    }
    /**
     * Reads and removes r's entry, then cancels by id without interrupting. An r that was never
     * posted, was already cancelled or whose entry was cleared does nothing. Entries are removed
     * only here or when the weak key is collected, not when a task finishes.
     */
    fun cancelTask(r: Runnable) {
        val taskId = safeTaskIdMap[r]
        safeTaskIdMap.remove(r)
        if (taskId != null) cancelTask(taskId)
    }

    /**
     * Each newXxxTask only builds an XYFutureTaskConfig that names the target pool by its
     * configured name; nothing runs until that config is used.
     */
    fun newSerialTask(taskName: String): XYFutureTaskConfig = XYFutureTaskConfig(taskName, ThreadPoolConfigManager.SERIAL_THREADPOOL_NAME)

    fun newBgTask(taskName: String): XYFutureTaskConfig = XYFutureTaskConfig(taskName, ThreadPoolConfigManager.BG_THREADPOOL_NAME)

    fun newComputeTask(taskName: String): XYFutureTaskConfig = XYFutureTaskConfig(taskName, ThreadPoolConfigManager.COMPUTE_THREADPOOL_NAME)

    fun newShortIOTask(taskName: String): XYFutureTaskConfig = XYFutureTaskConfig(taskName, ThreadPoolConfigManager.SHORT_IO_THREADPOOL_NAME)

    fun newLongIOTask(taskName: String): XYFutureTaskConfig = XYFutureTaskConfig(taskName, ThreadPoolConfigManager.LONG_IO_THREADPOOL_NAME)

    fun newImmediateTask(taskName: String): XYFutureTaskConfig = XYFutureTaskConfig(taskName, ThreadPoolConfigManager.IMMEDIATE_THREADPOOL_NAME)

    fun newThreadTask(taskName: String): XYFutureTaskConfig = XYFutureTaskConfig(taskName, ThreadPoolConfigManager.NEW_THREAD_THREADPOOL_NAME)

    /**
     * Variant that carries the pool object itself instead of a pool name.
     */
    fun newTaskOnThreadPool(taskName: String, threadPool: LightThreadPoolExecutor<*>) = XYFutureTaskConfig(taskName, threadPool)

    @JvmStatic
    @JvmOverloads
    fun cancelTask(taskId: Int, mayInterruptIfRunning: Boolean = false) {
        // getTask returns null for an id it does not hold, and then nothing happens. With
        // mayInterruptIfRunning at its default of false, cancel is asked not to interrupt a
        // running task.
        val task = ThreadPoolTaskManager.getTask(taskId)
        task?.cancel(mayInterruptIfRunning)
    }
    @JvmStatic
    fun cancelTask(task: XYBaseTask<*>) {
        // Cancels through the task's mTaskId, so it goes through ThreadPoolTaskManager like the id
        // form.
        cancelTask(task.mTaskId)
    }
    /**
     * Created when the object initialises and bound to the main looper, so its posts run on the
     * main thread whichever thread uses it.
     */
    @JvmStatic
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * The same instance as mainHandler, under another name.
     */
    @JvmStatic
    val UIHandler: Handler = mainHandler

    /**
     * Compares loopers. A thread without a looper yields null, and so false.
     */
    fun isMainThread(): Boolean {
        return Looper.getMainLooper() == Looper.myLooper()
    }
    @JvmStatic
    fun ui(body: () -> Unit) {
        // Runs body inline on the main thread; from any other thread it is posted and runs later.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            mainHandler.post { body() }
        } else {
            body()
        }
    }
    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
        if (isMainThread()) {
            runnable.run()
        } else {
            // Posts through XYThreadUtils.mainThreadHandler rather than this object's mainHandler.
            XYThreadUtils.mainThreadHandler.post(runnable)
        }
    }
    @JvmStatic
    fun <T> runOnMainThread(result: T, task: (T) -> Unit) {
        if (isMainThread()) {
            task(result)
        } else {
            // result is captured at call time and delivered to task when the post runs.
            XYThreadUtils.mainThreadHandler.post {
                task(result)
            }
        }
    }
    @JvmStatic
    fun executeOnMainThread(runnable: Runnable) {
        // The executeOnMainThread forms are aliases of runOnMainThread.
        runOnMainThread(runnable)
    }
    @JvmStatic
    fun <T> executeOnMainThread(result: T, task: (T) -> Unit) {
        runOnMainThread(result, task)
    }

    /**
     * Two HandlerThreads, started in the init block below and never quit by this object. The
     * internal one carries typed delays and delayed new-thread submissions; the common one is
     * exposed through commonThreadHandler.
     */
    private val internalHandlerThread = HandlerThread("internal_handlerthread")
    private val commonHandlerThread = HandlerThread("common_handlerthread")
    /**
     * Declared without initialisers and assigned in the init block after each thread starts. A
     * Handler needs the thread's looper, and getLooper() returns it only once the thread is
     * running.
     */
    @JvmStatic
    val commonThreadHandler: Handler
    @JvmStatic
    internal val internalThreadHandler: Handler

    /**
     * Object initialisers run in textual order, so this block runs after every property declared
     * above it, and both HandlerThreads and mainHandler already exist.
     */
    init {
        internalHandlerThread.start()
        internalThreadHandler = Handler(internalHandlerThread.looper)
        commonHandlerThread.start()
        commonThreadHandler = Handler(commonHandlerThread.looper)

        // 允许 AsyncTask 线程池的核心线程超时释放
        val executor = AsyncTask.THREAD_POOL_EXECUTOR as ThreadPoolExecutor
        // allowCoreThreadTimeOut(true) throws IllegalArgumentException when the keep-alive time is
        // not positive, hence the check. With it set, idle core threads of the AsyncTask pool can
        // exit.
        if (executor.getKeepAliveTime(TimeUnit.SECONDS) > 0) executor.allowCoreThreadTimeOut(true)
    }

    /**
     * 延时后在新线程池执行任务
     */
    @JvmStatic
    fun executeDelayOnNewThread(runnable: XYRunnable, delayMillis: Long) {
        // The handler thread only waits. At the deadline it submits to the new-thread pool, so
        // nothing enters the pool before then, and no future is returned for cancelling.
        internalThreadHandler.postDelayed({
            executeOnNewThread(runnable)
        }, delayMillis)
    }

    @JvmStatic
    fun executeDelayOnNewThread(delayMillis: Long, taskName: String, block: () -> Unit) {
        internalThreadHandler.postDelayed({ executeOnNewThread(taskName, block)}, delayMillis)
    }

    /**
     * Same as the previous overload, with delayMillis and taskName swapped in the parameter list.
     */
    @JvmStatic
    fun executeDelayOnNewThread(taskName: String, delayMillis: Long, block: () -> Unit) {
        internalThreadHandler.postDelayed({ executeOnNewThread(taskName, block)}, delayMillis)
    }


    @JvmStatic
    fun executeDelayOnNewThread(taskName: String, delayMillis: Long, runnable: Runnable) {
        // The Runnable is wrapped with taskName only when the delay expires.
        internalThreadHandler.postDelayed({ executeOnNewThread(XYRunnableWrapper(runnable, taskName)) }, delayMillis)
    }


    fun execute(taskName: String, taskType: TaskType, task: () -> Unit) {
        execute(XYLambdaRunnable(task, taskName), taskType)
    }
    /**
     * Dispatches by taskType to the matching method with its defaults. MAIN_THREAD posts to
     * mainHandler instead of a pool, and any value not listed throws IllegalArgumentException.
     * Nothing is returned, so callers that need a future use the pool-specific methods.
     */
    fun execute(task: XYRunnable, taskType: TaskType) {
        when (taskType) {
            // Each one-argument call picks the XYRunnable overload that needs no defaults where
            // one exists. LONG_IO passes through executeLongIO(XYRunnable) on its way to the
            // funnel. IMMEDIATE takes the RunType path and ends without a future. The other types
            // go straight to their defaulted funnels.
            TaskType.SERIAL -> executeSerial(task)
            TaskType.BG -> executeBackground(task)
            TaskType.SHORT_IO -> executeShortIO(task)
            TaskType.LONG_IO -> executeLongIO(task)
            TaskType.COMPUTE -> executeCompute(task)
            TaskType.IMMEDIATE -> executeImmediate(task)
            TaskType.NEW_THREAD -> executeOnNewThread(task)
            TaskType.MAIN_THREAD -> postOnMainThread(task)
            else -> throw IllegalArgumentException("taskType = $taskType, 不是指定的7种taskType中的一种，不符合要求")
        }
    }
    fun executeDelay(taskName: String, taskType: TaskType, delayTimeInMs: Long, task: () -> Unit) {
        executeDelay(XYLambdaRunnable(task, taskName), taskType, delayTimeInMs)
    }
    fun executeDelay(task: XYRunnable, taskType: TaskType, delayTimeInMs: Long) {
        // A delay of zero or less dispatches at once. For example, 0 or -5 submits immediately,
        // while 200 waits 200 ms on the internal handler thread and then dispatches by type.
        if (delayTimeInMs <= 0L) {
            execute(task, taskType)
        } else {
            internalThreadHandler.postDelayed({ execute(task, taskType) }, delayTimeInMs)
        }
    }

    @JvmStatic
    fun executeAfterFirstScreen(taskName: String, taskType: TaskType, task: () -> Unit) {
        // hasFirstScreenShown is read once. After first screen, the task dispatches now by
        // taskType; before it, FirstScreenManager holds the task with its type and no delay.
        if (FirstScreenManager.hasFirstScreenShown) {
            execute(taskName, taskType, task)
        } else {
            FirstScreenManager.addPendingTask(XYLambdaRunnable(task, taskName), taskType)
        }
    }

    @JvmStatic
    fun executeAfterFirstScreen(task: XYRunnable, taskType: TaskType) {
        if (FirstScreenManager.hasFirstScreenShown) {
            execute(task, taskType)
        } else {
            // 直接添加已实现Runnable协议的任务
            FirstScreenManager.addPendingTask(task, taskType)
        }
    }

    @JvmStatic
    fun executeDelayedAfterFirstScreen(taskName: String, taskType: TaskType, delayTimeInMs: Long, task: () -> Unit) {
        // After first screen, this is executeDelay by type, so the delay runs on the internal
        // handler thread. Before first screen, the delay is handed to FirstScreenManager along
        // with the pending task.
        if (FirstScreenManager.hasFirstScreenShown) {
            executeDelay(taskName, taskType, delayTimeInMs, task)
        } else {
            FirstScreenManager.addPendingTask(XYLambdaRunnable(task, taskName), taskType, delayTimeInMs)
        }
    }

    @JvmStatic
    fun executeDelayedAfterFirstScreen(task: XYRunnable, taskType: TaskType, delayTimeInMs: Long) {
        if (FirstScreenManager.hasFirstScreenShown) {
            executeDelay(task, taskType, delayTimeInMs)
        } else {
            FirstScreenManager.addPendingTask(task, taskType, delayTimeInMs)
        }
    }

    @JvmStatic
    fun addFirstScreenCallback(callback: () -> Unit) {
        FirstScreenManager.addFirstScreenCallback(callback)
    }

    @JvmStatic
    fun addFirstScreenCallback(runnable: Runnable) {
        // Adapts the Runnable to a Kotlin function so that both forms reach the same
        // FirstScreenManager call.
        val callback = { runnable.run() }
        FirstScreenManager.addFirstScreenCallback(callback)
    }

    /**
     * Looks the pool up by name; an unknown name logs a warning and changes nothing. Otherwise the
     * name is added to XYThreadPools.mDisabledThreadCreatePoolSet, and then the pool's
     * setThreadCreationOpt is called.
     */
    fun disableThreadCreateOpt(threadName: String) {
        val executor = XYThreadHelper.getThreadPool(threadName)
        if (executor == null) {
            Log.w("XhsThread", "disableThreadCreateOpt: threadName = $threadName, 线程池不存在，无法关闭线程创建优化")
            return
        }

        XYThreadPools.mDisabledThreadCreatePoolSet.add(threadName)
        executor.setThreadCreationOpt()
    }
}
