/*
 * Hook that ComponentLog.Log calls for each entry before formatting it and writing it to logcat.
 */
package com.lorvodex.component.common

interface LogProxy {
    fun onLogTriggered(log: ComponentLog.Log)
}
