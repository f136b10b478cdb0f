/*
 * init attaches an observer to ProcessLifecycleOwner's process-wide lifecycle, with methods bound
 * through @OnLifecycleEvent to ON_START and ON_STOP; nothing is observed until init is called.
 */
package com.lorvodex.thread_lib.callback

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

object AppStatusNotifier {
    fun init() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            private fun onAppForeground() {
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            private fun onAppBackground() {
            }
        })
    }
}
