package com.lorvodex.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * The utils' global state. The application and the debug flags are those LightExecutor.init sets
 * in adapter.XYUtilsCenter; init registers the activity lifecycle (top activity, foreground and
 * background).
 */
object XYUtilsCenter {
    @JvmField
    @Volatile
    var sEnablePermissionCache = false

    @JvmField
    @Volatile
    var sXYUtilsCallbackListener: OnXYUtilsCallbackListener? = null

    private val activityLifecycle = ActivityLifecycleImpl()
    private var lifecycleApplication: Application? = null

    @JvmStatic
    val isDebug: Boolean
        get() = com.lorvodex.utils.adapter.XYUtilsCenter.isDebug

    @JvmStatic
    val isDebugApp: Boolean
        get() = com.lorvodex.utils.adapter.XYUtilsCenter.isDebugApp

    @JvmStatic
    @Synchronized
    fun init(application: Application) {
        com.lorvodex.utils.adapter.XYUtilsCenter.application = application
        if (lifecycleApplication !== application) {
            lifecycleApplication?.unregisterActivityLifecycleCallbacks(activityLifecycle)
            application.registerActivityLifecycleCallbacks(activityLifecycle)
            lifecycleApplication = application
        }
    }

    @JvmStatic
    fun getApp(): Application = com.lorvodex.utils.adapter.XYUtilsCenter.application

    @JvmStatic
    fun getActivityLifecycle(): ActivityLifecycleImpl = activityLifecycle

    interface OnAppStatusChangedListener {
        fun onForeground(activity: Activity?)
        fun onBackground()
    }

    class ActivityLifecycleImpl : Application.ActivityLifecycleCallbacks {
        private val statusListeners = ConcurrentHashMap<Any, OnAppStatusChangedListener>()
        private var topActivityRef: WeakReference<Activity>? = null
        private var startedCount = 0

        val topActivity: Activity?
            get() = topActivityRef?.get()

        fun addOnAppStatusChangedListener(key: Any, listener: OnAppStatusChangedListener) {
            statusListeners[key] = listener
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            topActivityRef = WeakReference(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            topActivityRef = WeakReference(activity)
            if (startedCount++ == 0) {
                statusListeners.values.forEach { it.onForeground(activity) }
            }
        }

        override fun onActivityResumed(activity: Activity) {
            topActivityRef = WeakReference(activity)
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {
            if (startedCount > 0 && --startedCount == 0) {
                statusListeners.values.forEach { it.onBackground() }
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            if (topActivityRef?.get() === activity) {
                topActivityRef = null
            }
        }
    }
}
