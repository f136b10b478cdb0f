package com.lorvodex.utils.adapter

import android.app.Application

/**
 * The thread library's global state, set by LightExecutor.init.
 */
object XYUtilsCenter {
    @JvmField
    @Volatile
    var isDebug = false

    @JvmField
    @Volatile
    var isDebugApp = false

    /**
     * When on, a finished task posts nothing unless it has a result callback.
     */
    @JvmField
    @Volatile
    var callbackOpt = false

    lateinit var application: Application

    fun isInitialized(): Boolean = ::application.isInitialized

    @JvmStatic
    fun getApp(): Application = application

    val app: Application
        @JvmName("app") get() = application
}
