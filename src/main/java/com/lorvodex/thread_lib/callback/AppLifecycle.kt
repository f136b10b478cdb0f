/*
 * Tracks the app's activities to work out app-wide status. A count of created activities gives
 * APP_ENTER and APP_EXIT. A count of started activities, with configuration changes left out,
 * gives FG_TO_BG and BG_TO_FG. notifyStatus turns each change into foreground and background time
 * totals based on SystemClock.uptimeMillis, then passes it to registered listeners and
 * LightExecutor.threadLibCallback and updates LightExecutor.isAppBg. Each resume records the
 * current and previous activity names and tells FirstScreenManager when the main activity appears.
 * Android delivers these callbacks on the main thread, and the counters and flags here use no
 * locking.
 */
package com.lorvodex.thread_lib.callback

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import com.lorvodex.thread_lib.apm.ThreadApmReport
import com.lorvodex.thread_lib.apm.report_task.TaskReporter
import com.lorvodex.thread_lib.apm.task_info.TaskMonitor
import com.lorvodex.thread_lib.apm.thread_pool_info.ThreadPoolApmReport
import com.lorvodex.thread_lib.task.ThreadPoolTaskManager
import com.lorvodex.thread_lib.utils.XYThreadHelper
import com.lorvodex.thread_lib.utils.XhsThreadLog
import com.lorvodex.utils.adapter.XYUtilsCenter
import com.lorvodex.utils.async.LightExecutor
import com.lorvodex.utils.async.run.task.XYRunnable
import java.util.concurrent.ConcurrentLinkedQueue

object AppLifecycle : Application.ActivityLifecycleCallbacks {
    const val NO_ACTIVITY = "NULL"

    /**
     * Created minus destroyed activities; the step from 0 to 1 raises APP_ENTER and the step from
     * 1 to 0 raises APP_EXIT.
     */
    private var mActiveActivityCount = 0
    /**
     * Started minus stopped activities; when a stop that is not a configuration change brings this
     * to 0 or below, the app is marked as background.
     */
    private var mForegroundActivityCount = 0
    /**
     * Starts false, so the first onActivityStarted after launch raises no BG_TO_FG; launch is
     * reported only as APP_ENTER.
     */
    private var mIsBackground = false
    /**
     * Taken from the activity being stopped; while it is true, the next onActivityStarted (the
     * recreated instance) skips the background check, so a rotation is not reported as leaving and
     * coming back.
     */
    private var mIsActivityChangingConfigurations = false

    var mAppUsedTimeToLastBg = 0L //应用到上次退出页面累计使用时间间接

    var mPreviousAppTotalFgTime = 0L    // 累计前台时长
    var mPreviousAppTotalBgTime = 0L    // 累计后台时长


    var mAppBgStartTime = 0L     // 后台计时
    /**
     * Seeded from LightExecutor.appStartTime, so the first foreground span counts from that value;
     * APP_ENTER overwrites it only if it is still 0.
     */
    var mAppFgStartTime = LightExecutor.appStartTime     // 前台计时

    var mMainActivityFullName = NO_ACTIVITY   // 记录主Activity的名字, 如com.lorvodex.xhs.index.v2.IndexActivityV2
    var mCurrentActivityName = NO_ACTIVITY
    var mCurrentActivitySimpleName = NO_ACTIVITY
    var mLastActivitySimpleName = NO_ACTIVITY

    /**
     * A concurrent queue, so registering from another thread while notifyStatus iterates does not
     * throw; adding the same listener twice makes it receive each event twice.
     */
    private var mAppStatusChangedListenerList = ConcurrentLinkedQueue<AppStatusChangedListener>()

    fun registerAppStatusChangedListener(appStatusChangedListener: AppStatusChangedListener) {
        mAppStatusChangedListenerList.add(appStatusChangedListener)
    }

    /**
     * Does nothing while the app is in background; any exception from the APM updates is printed
     * and swallowed, so it never reaches the executor.
     */
    val mUpdateThreadApmInfoRunnable = object : XYRunnable("mThreadApmInfoRunnable") {
        override fun execute() {
            if (!mIsBackground) {
                try {
                    ThreadApmReport.tryUpdateAndSaveThreadApmInfo()
                    if (LightExecutor.reportThreadPoolApm) {
                        ThreadPoolApmReport.updateThreadPoolApmInfo()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun notifyStatus(activity: Activity, appStatus: AppStatus) {
        when (appStatus) {
            AppStatus.APP_ENTER -> {
                if (mAppFgStartTime == 0L) {
                    mAppFgStartTime = SystemClock.uptimeMillis()
                }

                for (listener in mAppStatusChangedListenerList) {
                    listener.onAppEnter()
                }
                LightExecutor.threadLibCallback.onAppEnter()
            }

            AppStatus.APP_EXIT -> {
                // Adds the time since the last foreground start; for example, a start of 20000 and
                // an exit at 95000 add 75000 ms.
                mAppUsedTimeToLastBg += (SystemClock.uptimeMillis() - mAppFgStartTime)

                for (listener in mAppStatusChangedListenerList) {
                    listener.onAppExit()
                }

                TaskMonitor.saveTaskInfo()
                TaskReporter.saveTaskInfo()
                LightExecutor.threadLibCallback.onAppExit()
            }

            AppStatus.FG_TO_BG -> {
                mAppBgStartTime = SystemClock.uptimeMillis()
                if (mAppFgStartTime > 0) {
                    // Closes the foreground span; for example, a start of 10000 and a stop at
                    // 70000 add 60000 ms; a start of 0 means no span was opened, so it is skipped.
                    mPreviousAppTotalFgTime += mAppBgStartTime - mAppFgStartTime
                }

                for (listener in mAppStatusChangedListenerList) {
                    listener.onBackground(activity)
                }
                LightExecutor.threadLibCallback.onBackground(activity)
                // isAppBg is set only after the listeners and the lib callback have run; only then
                // are the background-only tasks started through ThreadPoolTaskManager.
                LightExecutor.isAppBg = true

                ThreadPoolTaskManager.executeAppBgTaskList()
            }

            AppStatus.BG_TO_FG -> {
                mAppFgStartTime = SystemClock.uptimeMillis()
                if (mAppBgStartTime > 0) {
                    // mAppBgStartTime is 0 only before the first FG_TO_BG, so no background time
                    // is added on that path.
                    mPreviousAppTotalBgTime += mAppFgStartTime - mAppBgStartTime
                }
                for (listener in mAppStatusChangedListenerList) {
                    listener.onForeground(activity)
                }
                LightExecutor.threadLibCallback.onForeground(activity)
                LightExecutor.isAppBg = false
            }
        }
        println("notifyStatus, appStatus = $appStatus, activity = ${activity.javaClass.simpleName}, " +
                "前台时长 = ${mPreviousAppTotalFgTime / 1000}s, 后台时长 = ${mPreviousAppTotalBgTime / 1000}s")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Pre-increment, so only the first created activity triggers APP_ENTER, and it does so
        // before its name is recorded.
        if (++mActiveActivityCount == 1) {
            notifyStatus(activity, AppStatus.APP_ENTER)
        }
        mLastActivitySimpleName = mCurrentActivitySimpleName
        mCurrentActivitySimpleName = activity.javaClass.simpleName ?: NO_ACTIVITY
    }

    override fun onActivityStarted(activity: Activity) {
        mForegroundActivityCount++
        if (!mIsActivityChangingConfigurations && mIsBackground) {
            mIsBackground = false
            notifyStatus(activity, AppStatus.BG_TO_FG)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Debug builds dump thread pool, pool wait and task timing info on every resume.
        if (XYUtilsCenter.isDebug) {
            XYThreadHelper.printAllThreadPoolInfo()
            XhsThreadLog.d("----------------------------------------------------------------------------")
            XYThreadHelper.printAllThreadPoolWaitInfo()
            XhsThreadLog.d("----------------------------------------------------------------------------")
            TaskMonitor.printAllTaskExeTimeInfo()
        }

        mLastActivitySimpleName = mCurrentActivitySimpleName
        mCurrentActivitySimpleName = activity.javaClass.simpleName ?: NO_ACTIVITY
        mCurrentActivityName = activity.javaClass.name
        // Fires on the first resume of the activity whose full class name equals
        // mMainActivityFullName; later resumes see hasFirstScreenShown and skip it.
        if (mCurrentActivityName == mMainActivityFullName && !FirstScreenManager.hasFirstScreenShown) {
            FirstScreenManager.notifyFirstScreenCallback()
        }
    }

    /**
     * For an init that comes after the main activity is up (the app initialises from a plugin
     * call): the first screen has been shown when the main activity is on top of the app's task.
     */
    fun checkFirstScreen(application: Application) {
        val am = application.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing ActivityManager makes the chain null, which is not == true, so nothing fires;
        // mMainActivityFullName must already be set for any task top to match.
        if (am?.appTasks?.any { it.taskInfo.topActivity?.className == mMainActivityFullName } == true &&
            !FirstScreenManager.hasFirstScreenShown) {
            FirstScreenManager.notifyFirstScreenCallback()
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        mForegroundActivityCount--
        mIsActivityChangingConfigurations = activity.isChangingConfigurations
        if (!mIsActivityChangingConfigurations) {
            if (mForegroundActivityCount <= 0 && !mIsBackground) {
                mIsBackground = true
                notifyStatus(activity, AppStatus.FG_TO_BG)
            }

            // 应用已在后台且使用时长达到600s时，更新并保存ThreadApmInfo
            if (mIsBackground && LightExecutor.reportThreadApm && XYThreadHelper.getAppUseTimeInSeconds() >= 600L) {
                LightExecutor.executeShortIO("updateThreadApmInfo") {
                    val mainProcessThreadApmInfo = ThreadApmReport.mainProcessThreadApmInfo
                    // 更新threadApmInfo统计信息
                    ThreadApmReport.updateThreadApmInfo(mainProcessThreadApmInfo)
                    // 保存统计信息
                    ThreadApmReport.saveThreadApmInfo(ThreadApmReport.mThreadApmInfo)
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    /**
     * 1）第一个Activity创建时notifyStatus(APP_ENTER)
     * 2）最后一个Activity销毁时notifyStatus(APP_EXIT)
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (--mActiveActivityCount == 0) {  // 最后一个Activity销毁，应用退出
            notifyStatus(activity, AppStatus.APP_EXIT)
        }
    }

    /**
     * 应用前台运行时长，单位秒
     */
    fun getAppRunTimeInSec(): Int {
        // Previous foreground total plus, while in foreground, the time since the current foreground
        // start. For example, 120000 ms previous, uptime 50000 and start 20000 give 150 s. Integer
        // division drops partial seconds.
        if (mIsBackground) {
            return (mPreviousAppTotalFgTime / 1000).toInt()
        }
        return ((mPreviousAppTotalFgTime + SystemClock.uptimeMillis() - mAppFgStartTime) / 1000).toInt()
    }

    /**
     * Counts only finished background spans, so a span still in progress is not included; for
     * example, 45500 ms gives 45.
     */
    fun getAppBgTimeInSec(): Int {
        return (mPreviousAppTotalBgTime / 1000).toInt()
    }
}
