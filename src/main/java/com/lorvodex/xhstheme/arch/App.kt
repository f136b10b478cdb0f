/*
 * Declares overridable no-op hooks for startup, delayed, asynchronous and termination work on the
 * Application.
 */
package com.lorvodex.xhstheme.arch

import android.app.Application

abstract class App {
    val TAG = "APP_LAUNCH"
    open fun onCreate(app:Application){}
    open fun onDelayCreate(app:Application){}
    open fun onAsynCreate(app:Application){}
    open fun onTerminate(app:Application){}
}
